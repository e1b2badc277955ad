/*
 * Lets the user sort stations between two grids. The top DragGrid holds the selected list and the
 * bottom OtherGridView holds the rest, and initData loads both from StationDataUtils. The "next"
 * button toggles edit mode, and a tap moves a station only while edit mode is on. A move snapshots
 * the tapped cell, adds the station hidden to the other adapter, and slides the snapshot over an
 * overlay on the window's decor view; when the slide ends it reveals the new item and removes the
 * source entry. The isMove flag lets only one move run at a time, and both lists are written to
 * the database when edit mode is switched off.
 */
package com.galravel.learningapp.activity.index.station;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.GestureDetectorActivity;
import com.galravel.learningapp.bean.station.StationBean;
import com.galravel.learningapp.view.index.DragGrid;
import com.galravel.learningapp.view.index.OtherGridView;
import com.galravel.tools.StationDataUtils;

import java.util.ArrayList;
import java.util.List;

public class StationManagerActivity extends GestureDetectorActivity implements
        AdapterView.OnItemClickListener {
    private DragGrid userGridView;
    private OtherGridView otherGridView;
    DragAdapter userAdapter;
    OtherAdapter otherAdapter;
    List<StationBean> otherChannelList = new ArrayList<StationBean>();
    List<StationBean> userChannelList = new ArrayList<StationBean>();
    /**
     * True from a tap until its move animation ends. onItemClick ignores taps then, so two moves cannot
     * overlap.
     */
    boolean isMove = false;
    private TextView tip_text;
    /**
     * True while edit mode is on. It gates moves in onItemClick, the grid's drag mode and the
     * adapters' edit look, and it is changed only through IsCheckMoveChannel.
     */
    private boolean isCheckMove = false;

    private TextView nextTextVIew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index_a_station_manager);
        // initView runs first because initData sets adapters and listeners on the grid fields that
        // initView fills.
        initView();
        initData();
    }

    /**
     * Both grids send their taps to this activity, and onItemClick tells them apart by the parent
     * view's id.
     */
    private void initData() {
        userChannelList = StationDataUtils.getInstance(this).loadSelectLoaclStationList();
        otherChannelList =StationDataUtils.getInstance(this).loadNoSelectLoaclStationList();
        userAdapter = new DragAdapter(this, userChannelList);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new OtherAdapter(this, otherChannelList);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);
    }

    private void initView() {
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
        TextView title = (TextView) findViewById(R.id.top_center_txt);
        title.setText("");
        tip_text = (TextView) findViewById(R.id.my_category_tip_text);
        // The tip stays hidden until edit mode is turned on, and the click handler toggles it from
        // then on.
        tip_text.setVisibility(View.GONE);
        nextTextVIew = (TextView) findViewById(R.id.next);
        nextTextVIew.setText(getResources().getString(R.string.edit));
        nextTextVIew.setOnClickListener(new CustomOnClickLisener());
        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(new CustomOnClickLisener());
        RelativeLayout titleView = (RelativeLayout) findViewById(R.id.top);
        titleView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
        View top_line = findViewById(R.id.top_line);
        top_line.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        back();
    }

    private class CustomOnClickLisener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goback:
                    back();
                    break;
                // One button both enters and leaves edit mode, and its label switches to the
                // action the next tap will perform.
                case R.id.next:
                    if (isCheckMove) {
                        //完成
                        tip_text.setVisibility(View.GONE);

                        IsCheckMoveChannel(false,getResources().getString(R.string.edit));
                    } else {
                        //编辑
                        tip_text.setVisibility(View.VISIBLE);
                        IsCheckMoveChannel(true,getResources().getString(R.string.complete));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Always reports RESULT_OK to the caller. Nothing is saved here, because the lists are stored
     * only when IsCheckMoveChannel switches edit mode off.
     */
    private void back() {
        setResult(RESULT_OK);
        finish();
    }


    private void IsCheckMoveChannel(boolean isTag,String nextStr) {
        isCheckMove = isTag;
        userGridView.setIsCheckMove(isTag);
        nextTextVIew.setText(nextStr);
        // Leaving edit mode is the point where both lists are stored, with their current order and
        // members; entering edit mode stores nothing.
        if (!isCheckMove) {
            StationDataUtils.getInstance(this).inertSelectedStationBeanTodatabase(userChannelList);
            StationDataUtils.getInstance(this).inertNoSelectStationBeanTodatabase(otherChannelList);
        }
        // The adapters refresh after the flag is set, so their cells redraw in the new mode.
        userAdapter.setIsCheckMove(isCheckMove);
        userAdapter.notifyDataSetChanged();
        otherAdapter.setIsCheckMove(isCheckMove);
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // A tap that arrives while a move is running is dropped, not queued.
        if (isMove) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                //位置为0的不可以进行任何操作
                if (position != 0 && isCheckMove) {
                    // The snapshot is taken from the tapped cell before either list changes, so
                    // the moving copy matches what the user touched.
                    final ImageView moveImageView = getView(view);
                    if (moveImageView != null) {
                        isMove = true;
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        // The window position of the cell's label becomes the animation's starting
                        // offset.
                        newTextView.getLocationInWindow(startLocation);
                        final StationBean channel = ((DragAdapter) parent.getAdapter()).getItem(position);
                        // The station is added to the target grid hidden, so a slot exists to
                        // measure before the item becomes visible.
                        otherAdapter.setVisible(false);
                        otherAdapter.addItem(channel);
                        // The 50 ms delay gives the grid time to lay out the new cell; its last
                        // visible child is then measured as the destination.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    otherGridView.getChildAt(otherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    MoveAnim(moveImageView, startLocation, endLocation, channel, userGridView);
                                    // This only marks the source position; userAdapter.remove()
                                    // deletes the entry when the animation ends.
                                    userAdapter.setRemove(position);
                                } catch (Exception e) {
                                    isMove = false;
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            // Mirrors the selected-grid case but locks no position: a station moves from the
            // unselected grid to the end of the selected one.
            case R.id.otherGridView:
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    if (isCheckMove) {
                        isMove = true;
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        final StationBean channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
                        userAdapter.setVisible(false);
                        userAdapter.addItem(channel);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    MoveAnim(moveImageView, startLocation, endLocation, channel, otherGridView);
                                    // Removal is deferred in the same way and completed by
                                    // otherAdapter.remove() in MoveAnim's end callback.
                                    otherAdapter.setRemove(position);
                                } catch (Exception e) {
                                    isMove = false;
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the 300 ms slide of the snapshot over an overlay, then finishes the move on both
     * adapters when it ends. clickGridView tells which grid the station left.
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final StationBean moveChannel,
                          final GridView clickGridView) {
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // The deltas are window coordinates, so the copy travels end minus start. For example,
        // from (30, 250) to (210, 900) it slides 180 px right and 650 px down.
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The copy and its overlay are detached first, which returns the window to its
                // normal view tree.
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);
                // A DragGrid source means the station went from the selected grid to the
                // unselected one. The other adapter reveals its new item, and the user adapter
                // drops the entry marked by setRemove.
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                // The flag is cleared only after both adapters are updated, so the next tap sees
                // consistent lists.
                isMove = false;
            }
        });
    }

    /**
     * Places the view inside the overlay at initLocation, using those coordinates as the left and
     * top margins of LinearLayout params.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Adds a new full-size LinearLayout to the decor view so the moving copy draws above the
     * activity's content. onAnimationEnd removes it again.
     */
    private ViewGroup getMoveViewGroup() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    private ImageView getView(View view) {
        // The old cache is discarded first, so the bitmap shows the cell as it looks now and not
        // an earlier render.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        // The bitmap is taken before the next line turns the drawing cache off, because turning it
        // off releases the cache.
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

}
