/*
 * Callback that SingleAdapter invokes when an answer checkbox is tapped, with the row view, its
 * current adapter position and the bound item.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.view.View;

import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;

public interface OnItemClickLitener {
    void onItemClick(View view, int position, TrainAssessItem answer);
    void onItemLongClick(View view, int position);
}
