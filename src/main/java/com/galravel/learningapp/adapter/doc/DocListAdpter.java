/*
 * Fills course-document list rows from Learn items: title, view count, document type and summary,
 * each placed in the TextView whose id sits at the matching index of mTo. A row is reused when the
 * list offers one and inflated from the given layout otherwise.
 */
package com.galravel.learningapp.adapter.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocListAdpter extends ArrayAdapter<Learn> {
    /**
     * The layout used to create the view.
     */
    private int mResource;
    private LayoutInflater mInflater;
    /**
     * Contains all data.
     */
    private List<Learn> mData;
    /**
     * Output TextViews, where adapted data should be placed/shown
     */
    private int[] mTo;
    public DocListAdpter(Context context, List<Learn> data, int resource, int[] to) {
        super(context, resource, data);
        mResource = resource;
        mData = data;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView= mInflater.inflate(mResource, parent, false);
        }

        final Learn item = mData.get(position);
        //课件标题
        final TextView tv_doc_name = (TextView)AbViewHolder.get(convertView, mTo[0]);
        //课件下载量
        final TextView tv_doc_downcounts= (TextView)AbViewHolder.get(convertView, mTo[1]);
        //课件类型
        final TextView tv_doc_type = (TextView)AbViewHolder.get(convertView, mTo[2]);
        //课件摘要
        final TextView tv_doc_abstract= (TextView)AbViewHolder.get(convertView, mTo[3]);

        tv_doc_name.setText(item.getName_front());
        //转换为字符串
        tv_doc_downcounts.setText(item.getView_nums()+"");
        // Type and summary pass through StringHelper.toTrim, while the title is set exactly as the
        // item returns it.
        tv_doc_type.setText(StringHelper.toTrim(item.getDoc_type()));
        tv_doc_abstract.setText(StringHelper.toTrim(item.getContent()));

        return convertView;
    }
}
