/*
 * Binds lessons to rows of a catalogue list, one row per lesson. getView reuses or inflates the
 * row layout, picks a status icon from the lesson's play status, numbers the name by its place in
 * the list, and shows a marker for one download status. The ids in mTo must come in the order
 * status image, name text, marker.
 */
package com.galravel.learningapp.adapter.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocCataAdapter extends ArrayAdapter<Lesson>{
    /**
     * Output view ids, where adapted data should be placed/shown
     */
    private int[] mTo;

    private LayoutInflater mInflater;

    /**
     * Contains all data.
     */
    private List<Lesson> mData;

    /**
     * View resource that represents one data item.
     */
    private int mResource;
    public DocCataAdapter(Context context, List<Lesson> data, int resource, int[] to) {

        super(context, resource, data);

        mResource = resource;

        mData = data;

        mTo = to;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
        }

        // This is the same list given to the superclass, so positions match the superclass count.
        final Lesson item = mData.get(position);

        final ImageView tv_lesson_status = (ImageView)AbViewHolder.get(convertView, mTo[0]);
        final TextView tv_name = (TextView)AbViewHolder.get(convertView, mTo[1]);
        final TextView tv_doc_down_status = (TextView)AbViewHolder.get(convertView,mTo[2]);


        int play_status = item.getPlay_status();

        // Statuses 1 to 3 set both the icon and black text, and 4 sets only the icon. Any other
        // value leaves the icon as the inflated or reused row already has it.
        if(play_status == 1){
            //未开始
            tv_lesson_status.setImageResource(R.drawable.item_blank);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(play_status == 2){
            //播放到一半
            tv_lesson_status.setImageResource(R.drawable.item_half);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(play_status == 3){
            //完成
            tv_lesson_status.setImageResource(R.drawable.item_over);
            tv_name.setTextColor(getContext().getResources().getColor(R.color.black));
        }else if(play_status == 4){
            //正在播放
            tv_lesson_status.setImageResource(R.drawable.item_listening);

        }

        // The number is built from the 1-based position, so the row at position 0 is labelled as
        // item 1, followed by the lesson name.
        tv_name.setText(StringHelper.getMenuNameNum(Integer.valueOf(position+1)) + item.getName());

        int down_status = NumberHelper.getNull(Integer.valueOf(item.getDown_status()));
        // Only a status of exactly 6 shows the marker. The else branch hides it again on a reused
        // row that showed it for an earlier lesson.
        if(6 == down_status){
            tv_doc_down_status.setVisibility(View.VISIBLE);
        }else{
            tv_doc_down_status.setVisibility(View.GONE);
        }
        return convertView;
    }
}
