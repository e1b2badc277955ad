/*
 * Binds PerDetail rows into three text views for the name, the time and a "+" score. The score
 * font is shrunk until the text fits within 40dp. A ViewHolder keeps the looked-up views and the
 * layout's original score size on each reused row.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.StringHelper;

import java.util.List;

public class AchievementsListAdapter extends ArrayAdapter<PerDetail> {

    private int resourceId;
    /**
     * viewIds must hold at least three ids, in the order name, time, score.
     */
    private int[] viewIds;

    private Context mContext;

    public AchievementsListAdapter(Context context, int resource, int[] viewIds, List<PerDetail> objects) {
        super(context, resource, objects);
        mContext = context;
        this.resourceId = resource;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(this.resourceId, null);
            viewHolder.itemsName = convertView.findViewById(this.viewIds[0]);
            viewHolder.itemsTime = convertView.findViewById(this.viewIds[1]);
            viewHolder.itemsScore = convertView.findViewById(this.viewIds[2]);
            // The layout's score size is saved once per inflated row, so every reuse starts from
            // that size and not from a size shrunk for an earlier item.
            viewHolder.scoreTextSize = viewHolder.itemsScore.getTextSize();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PerDetail item = this.getItem(position);
        if (null == item) {
            // A null item gets a null view, with no row built for it.
            return null;
        }

        viewHolder.itemsName.setText(item.getPerAllName());
        viewHolder.itemsTime.setText(item.getOpr_time());
        // The score is turned to text by StringHelper.doubleTrans and prefixed with "+".
        viewHolder.itemsScore.setText("+" + StringHelper.doubleTrans(item.getScore()));


        //分数过宽时缩小字号，直到宽度不超过40dp
        int hightPixel = GlobalUtils.dipToPixel(mContext, 40);

        // Shrinks the score text by 2 px per pass until its width is at most 40dp. For example, at
        // density 2 the limit is 80 px. Each row starts again from the layout's original size.
        viewHolder.itemsScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.scoreTextSize);
        // Both sides are in pixels. For example, with a 30 px font, text measuring 90 px and an 80
        // px limit, the loop runs twice: 28 px gives about 84 px, then 26 px gives about 78 px,
        // which fits.
        while (viewHolder.itemsScore.getPaint().measureText(viewHolder.itemsScore.getText().toString()) > hightPixel) {
            // The cast drops any fractional pixel before 2 is subtracted.
            int textSize = (int) viewHolder.itemsScore.getTextSize() - 2;
            viewHolder.itemsScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView itemsName;
        TextView itemsTime;
        TextView itemsScore;
        float scoreTextSize;
    }
}
