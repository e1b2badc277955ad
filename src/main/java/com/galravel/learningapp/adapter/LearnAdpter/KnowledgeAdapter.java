/*
 * Shows Knowledge names as a list with one highlighted entry and, when the list is longer than
 * Constant.showSize, a row that expands or collapses it. getCount picks the mode and records it in
 * IsShowMore, and getView then reads that flag with IsMore and mPosition to choose each row's text
 * and colours. Changes made through setIsMore, setmPosition or setmData appear only once the list
 * asks for its count and rows again.
 */
package com.galravel.learningapp.adapter.LearnAdpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.global.Constant;

import java.util.List;

public class KnowledgeAdapter extends ArrayAdapter<Knowledge> {

    private int mResource;
    private List<Knowledge> mData = null;
    /**
     * Written only by getCount, so isIsShowMore reflects the list size as of the last getCount
     * call.
     */
    private boolean IsShowMore=false;
    /**
     * True while collapsed, when the last visible row reads "more" instead of a name.
     */
    private boolean IsMore=true;
    private int mPosition=0;
    public KnowledgeAdapter(Context context, int resource,List<Knowledge> data){
        super(context, resource,data);
        mResource=resource;
        mData=data;
    }
    @Override
    public int getCount() {
        // Example with a showSize of 8 and 12 items: collapsed returns 8, so rows 0 to 6 show
        // names and row 7 shows "more". Expanded returns 13, so rows 0 to 11 show names and row 12
        // shows the shrink-up text. With 8 items or fewer, the count is the list size and no extra
        // row appears.
        if(mData.size()>Constant.showSize){
            IsShowMore=true;
            if(IsMore){
                return Constant.showSize;
            }
            else{
                return mData.size()+1;
            }
        }else{
            IsShowMore=false;
            return mData.size();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(mResource, null);
            holder=new ViewHolder();
            holder.classifyName=(TextView)convertView.findViewById(R.id.video_classify_name);
            // The colours and background of the freshly inflated view are kept so that a recycled
            // row that was highlighted can be reset.
            holder.defaultTextColors=holder.classifyName.getTextColors();
            holder.defaultBackground=holder.classifyName.getBackground();
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Both branches run on every call, because a recycled view may still carry another row's
        // highlight.
        if(position==mPosition){
            holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.white));
            holder.classifyName.setBackground(getContext().getResources().getDrawable(R.drawable.top_rb_background));
        }else{
            holder.classifyName.setTextColor(holder.defaultTextColors);
            holder.classifyName.setBackground(holder.defaultBackground);
        }
        if(IsShowMore){
            if(IsMore){
                if(position==Constant.showSize-1){
                    holder.classifyName.setText(getContext().getResources().getString(R.string.more));
                    // This colour replaces any highlight colour set above, so the "more" row keeps
                    // its own colour even when it is the selected position.
                    holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                }else{
                    Knowledge knowledge=mData.get(position);
                    holder.classifyName.setText(knowledge.getName());
                }
            }else{
                if(position==mData.size()){
                    holder.classifyName.setText(getContext().getResources().getString(R.string.desc_shrinkup));
                    holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                }else{
                    Knowledge knowledge=mData.get(position);
                    holder.classifyName.setText(knowledge.getName());
                }
            }
        }else{
            Knowledge knowledge=mData.get(position);
            holder.classifyName.setText(knowledge.getName());
        }
        return convertView;
    }
    class ViewHolder{
        TextView classifyName;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }

    public boolean isIsShowMore() {
        return IsShowMore;
    }

    public boolean isIsMore() {
        return IsMore;
    }

    public void setIsMore(boolean isMore) {
        IsMore = isMore;
    }


    public List<Knowledge> getmData() {
        return mData;
    }

    public void setmData(List<Knowledge> mData) {
        this.mData = mData;
    }

    public void setmPosition(int mPosition){
        this.mPosition=mPosition;
    }
    public int getmPosition(){
        return mPosition;
    }
}
