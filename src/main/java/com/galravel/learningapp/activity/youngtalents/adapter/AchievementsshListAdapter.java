/*
 * Binds each PerDetail to a recycled list row of four text views, found once through the view-id
 * array and kept in a ViewHolder stored as the row's tag. On every bind the third text view's font
 * is reset, then shrunk until its text fits a fixed width. The fourth text view shows a review
 * status only for active types 3 and 4.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.List;

/**
 * 类描述:个人三级档案成绩适配器
 */
public class AchievementsshListAdapter extends ArrayAdapter<PerDetail> {
    private int resourceId;
    private int[] viewIds;

    private Context mContext;

    /**
     * The ids array must hold at least four view ids, in the order name, time, score, state,
     * because getView reads indexes 0 to 3.
     */
    public AchievementsshListAdapter(Context context, int textViewResourceId, int[] ids, List<PerDetail> objects) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        resourceId = textViewResourceId;
        this.viewIds = ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.itemsName = (TextView) convertView.findViewById(viewIds[0]);
            holder.itemsTime = (TextView) convertView.findViewById(viewIds[1]);
            holder.itemsScore = (TextView) convertView.findViewById(viewIds[2]);
            // Read once, when the row is inflated, from the layout's own size, so every later bind
            // can start again from it.
            holder.scoreTextSize = holder.itemsScore.getTextSize();
            holder.itemsState = (TextView) convertView.findViewById(viewIds[3]);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PerDetail datato = getItem(position);
        if (datato == null) {
            return null;
        }
        holder.itemsName.setText(datato.getPerAllName());
        holder.itemsTime.setText(datato.getSubmit_time());
        holder.itemsScore.setText(datato.getSubmit_user());
        if (datato.getActive_type() == 4) {
            holder.itemsState.setText("审核驳回");
            holder.itemsState.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.itemsState.setVisibility(View.VISIBLE);
        } else if (datato.getActive_type() == 3) {
            holder.itemsState.setText("审核通过");
            holder.itemsState.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.itemsState.setVisibility(View.VISIBLE);
        } else {
            // Any other type hides the status. The explicit GONE is needed because a recycled row
            // may still show the status of the item bound before it.
            holder.itemsState.setVisibility(View.GONE);
        }
        // shrink the score text until it fits into 40dp
        final int desireWidth = GlobalUtils.dipToPixel(mContext, 40);
        // Reset before measuring, since a recycled row may carry a size that was shrunk for an
        // earlier, longer text.
        holder.itemsScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.scoreTextSize);
        while (holder.itemsScore.getPaint().measureText(holder.itemsScore.getText().toString()) > desireWidth) {
            // The cast drops the fraction, so 29.5px becomes 29 and then 27. Each pass shrinks the
            // size by 2px until the measured text width is no more than desireWidth.
            int textSize = (int) holder.itemsScore.getTextSize();
            textSize = textSize - 2;
            holder.itemsScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView itemsName;
        TextView itemsTime;
        TextView itemsScore;
        TextView itemsState;
        float scoreTextSize;

    }
}
