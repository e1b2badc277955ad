/*
 * Fills list rows with document entries from a DocList list, inflating each row once and reusing
 * its cached child views when the list recycles it.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.DocList;

import java.util.List;

public class DocListAdapter extends ArrayAdapter<DocList> {
    /**
     * Kept so getView can inflate the same row layout that was given to the superclass.
     */
    private int resourceId;

    public DocListAdapter(Context context, int textViewResourceId, List<DocList> docLists) {
        super(context, textViewResourceId, docLists);
        resourceId = textViewResourceId;
    }
    /**
     * 为了增加ListView的滚动效率，创建ViewHolder来启动ListView的缓存机制
     * @param position 位置
     * @param convertView 可重用的视图
     * @param parent 父容器
     * @return 返回视图数据
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        //判断当前是否有可以重用的布局
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            //新建一个标签持有者对象，用于缓存控件
            holder = new ViewHolder();
            holder.docType = view.findViewById(R.id.docType);
            holder.titleFirst = view.findViewById(R.id.docTitleFirst);
            holder.content = view.findViewById(R.id.docContent);
            holder.count = view.findViewById(R.id.docCount);
            /*
             * 给view视图设置标签tag
             */
            view.setTag(holder);
        } else {
            // 反之，直接加载缓存视图
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        DocList doc = getItem(position);
        // The type field is always blanked, whatever the item holds.
        holder.docType.setText("");
        // Prefixing "" turns any value into text, so a null field shows as the word "null" rather
        // than throwing an exception.
        holder.titleFirst.setText("" + doc.getTitleFirst());
        holder.content.setText("" + doc.getContent());
        holder.count.setText("" + doc.getCount());
        return view;
    }

    /**
     * Holds one row's four views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        /**
         * 文档类型
         */
        TextView docType;
        /**
         * 文档标题
         */
        TextView titleFirst;
        /**
         * 文档内容
         */
        TextView content;
        /**
         * 数量
         */
        TextView count;
    }
}
