/*
 * Builds the view for one performance category: its name, its score formatted by
 * StringHelper.doubleTrans, and a flow layout of sub-category chips. Each chip opens
 * DetailListActivity for that sub-category, passing its id and name as extras. getView fills
 * content only when the object was built with a PerTypeScore.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.entity.PerTypeScore;
import com.galravel.learningapp.activity.youngtalents.widget.FlowLayout;
import com.galravel.tools.StringHelper;

import java.util.List;
import java.util.Map;

public class AchievementTypeView {

    private Context mContext;
    private LinearLayout root;
    private Map<String, Object> dataObject;
    private PerTypeScore data;

    public AchievementTypeView(Context context, Map<String, Object> dataObject) {
        this.mContext = context;
        this.dataObject = dataObject;
    }

    public AchievementTypeView(Context context, PerTypeScore data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Inflates a new layout on every call, so each call returns a separate view tree and root
     * holds only the latest one.
     */
    public View getView() {
        root = (LinearLayout) View.inflate(mContext, R.layout.qnyc_yeji_detail_itemtype, null);
        TextView type = (TextView) root.findViewById(R.id.typeName);
        TextView score = (TextView) root.findViewById(R.id.typeScore);
        FlowLayout flowLayout = (FlowLayout) root.findViewById(R.id.typeFlow);

        // With no PerTypeScore, the inflated layout is returned with its default texts and no
        // chips.
        if (data != null) {
            type.setText(data.getPerName());
            score.setText(StringHelper.doubleTrans(data.getScore()));
            createFlowItem(data.getSecondPerList(), flowLayout);
        }
        return root;
    }

    /**
     * The list must not be null; an empty list adds no chips. Chip scores use the same formatter
     * as the header, with 分 appended.
     */
    private void createFlowItem(List<PerTypeScore> objectsList, FlowLayout layout) {
        for (final PerTypeScore data : objectsList) {
            View view = View.inflate(mContext, R.layout.qnyc_yeji_detail_item, null);
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
            TextView type = (TextView) view.findViewById(R.id.typeName);
            TextView score = (TextView) view.findViewById(R.id.score);
            type.setText(data.getPerName());
            score.setText(StringHelper.doubleTrans(data.getScore()) + "分");
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the loop's final data, so each chip launches with its
                    // own perId and perName rather than the last item's.
                    Intent intent = new Intent(mContext, DetailListActivity.class);
                    intent.putExtra("perId", data.getPerid());
                    intent.putExtra("perName", data.getPerName());
                    mContext.startActivity(intent);
                }
            });
            layout.addView(view);
        }
    }
}
