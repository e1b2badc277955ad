/*
 * Builds the top of an audio learning screen: a search entry, a classify link, an auto-scrolling
 * image banner with a dot row, and a grid of hot items. Callers feed data through initHotAdapter
 * and initBigImgAdapter. The first call to each keeps the given list by reference and creates the
 * adapter; later calls replace that list's contents and notify the adapter. The page-change
 * listener keeps the dot row in step with the banner through the shared positon index, and taps on
 * banner pages or grid items open AudioDetailActivity with a learn_id extra.
 */
package com.galravel.learningapp.view.learnview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AudioClassifyActivity;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.adapter.ImagerRecyclingAdapter;
import com.galravel.learningapp.adapter.LearnAdpter.LearnAudioAdapter;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.ListUtils;
import com.galravel.learningapp.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LearnAudioLayout extends LinearLayout  {
    private Context mContext;
    private TextView classifyTextView;
    private LinearLayout hotlayout;
    private LinearLayout sLinearLayout;
    private LearnAudioAdapter hotAdapter;
    private ImagerRecyclingAdapter bigImgAdapter;
    private AutoScrollViewPager images_ga = null;
    private GridView hotView;
    /**
     * Holds the first list passed to initHotAdapter; later calls clear and refill that same
     * object, so the grid item click can index it directly.
     */
    private List<Learn> hotList;
    private List<Learn> bigImgList;
    private LinearLayout pointLinear;
    /**
     * Index of the dot currently drawn as selected; reset to 0 whenever the dots are rebuilt.
     */
    private int positon = 0;

    public LinearLayout getHotlayout() {
        return hotlayout;
    }

    public void setHotlayout(LinearLayout hotlayout) {
        this.hotlayout = hotlayout;
    }

    public LearnAudioLayout(Context context) {
        super(context, null);
        initConfig(context);
    }

    public LearnAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initConfig(context);
    }

    public LearnAudioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfig(context);
    }

    private void initConfig(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_audio_top, null);
        this.addView(view);
        initView(view);
    }

    private void initView(View view) {
        classifyTextView = (TextView)view.findViewById(R.id.audioClassify);
        classifyTextView.setOnClickListener(new LearnOnClickListener());
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear_audio);
        images_ga = (AutoScrollViewPager) view.findViewById(R.id.image_wall_gallery_audio);
        sLinearLayout=(LinearLayout) view.findViewById(R.id.search_audio);
        sLinearLayout.setOnClickListener(new LearnOnClickListener());
        hotlayout = (LinearLayout)view.findViewById(R.id.index_audio_hot);
        hotView = (GridView)view.findViewById(R.id.hot_audio);
        hotView.setOnItemClickListener(new LearnOnItemClickListener());
    }

    /**
     * One listener class is shared by the search row and the classify label, so the clicked view
     * is compared by reference to pick the screen to open.
     */
    private class LearnOnClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            if(v == sLinearLayout){
                Intent intent = new Intent(mContext,SearchActivity.class);
                mContext.startActivity(intent);
            }else if(v == classifyTextView){
                Intent intent = new Intent(mContext,AudioClassifyActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    private class LearnOnItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            if(parent == hotView){
                Intent intent = new Intent();
                // position indexes hotList directly, which matches the grid because the adapter
                // was built over this same list.
                intent.putExtra("learn_id", hotList.get(position).getId());
                intent.setClass(mContext, AudioDetailActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Empty or null input never hides the grid; a non-empty list makes it visible.
     */
    public  void initHotAdapter(List<Learn> hotList_ ) {
        if (hotList_ != null && hotList_.size() > 0) {
            if(hotList == null){
                hotList = hotList_;
                hotAdapter = new LearnAudioAdapter(mContext,
                        hotList, R.layout.audio_hot_recommend_list, new int[]{
                        R.id.imgId, R.id.firstTitle,R.id.count,R.id.resourceType
                });
                hotView.setAdapter(hotAdapter);
                hotView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
            }else{
                hotList.clear();
                hotList.addAll(hotList_);
                hotAdapter.notifyDataSetChanged();
            }
            hotView.setFocusableInTouchMode(false);
            // This replaces the item listener set in initView with a fresh instance of the same
            // class.
            hotView.setOnItemClickListener(new LearnOnItemClickListener());
            hotlayout.setVisibility(View.VISIBLE);
        }else{
            // With no new data, an earlier list is emptied and the grid left visible; adding the
            // empty list changes nothing. If nothing was shown before, the call does nothing.
            if(hotList != null && hotList.size() > 0){
                hotList.clear();
                List<Learn> learnLists = new ArrayList<Learn>();
                hotList.addAll(learnLists);
                hotAdapter.notifyDataSetChanged();
                hotlayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public  void initBigImgAdapter(List<Learn> bigImgList_) {
        // The listener must be set before the adapter is created, because the constructor is
        // handed images_ga.getOnPageItemClickListener(); it is set again once data arrives.
        images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
        // Null or empty input leaves the banner, its dots and its adapter untouched, though the
        // listener above has already been replaced.
        if (bigImgList_ != null && bigImgList_.size() > 0) {
            if(bigImgList == null){
                bigImgList = bigImgList_;
                bigImgAdapter = new ImagerRecyclingAdapter(mContext, bigImgList,
                        R.layout.image_focus_item, new String[] { "imageView", "name_front" }, new int[] { R.id.gallery_image,R.id.gallery_text},images_ga.getOnPageItemClickListener());
                bigImgAdapter.setInfiniteLoop(true);
                images_ga.setAdapter(bigImgAdapter);
            }else{
                bigImgList.clear();
                bigImgList.addAll(bigImgList_);
                bigImgAdapter.setInfiniteLoop(true);
                bigImgAdapter.notifyDataSetChanged();
            }
            if (bigImgList != null && bigImgList.size() > 0) {
                images_ga.setOnPageItemClickListener(new MyOnpageItemClickListener());
                images_ga.setOnPageChangeListener(new MyOnPageChangeListener());
                // Auto scrolling is restarted with the same interval and duration factor on each
                // call that has data.
                images_ga.setInterval(5000);
                images_ga.setAutoScrollDurationFactor(5.0);
                images_ga.startAutoScroll();
            }
            // One dot is made per banner item, with the first marked selected, matching positon
            // being reset to 0.
            pointLinear.removeAllViews();
            positon = 0;
            for (int i = 0; i < bigImgList.size(); i++) {
                ImageView bottomVie = new ImageView(mContext);
                if(i == 0){
                    bottomVie.setBackgroundResource(R.drawable.image_focus_select);
                }else{
                    bottomVie.setBackgroundResource(R.drawable.image_focus_point);
                }
                pointLinear.addView(bottomVie);
            }
        }
    }

    /**
     * Moves the selected dot to the page the banner lands on; only onPageSelected does any work.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Pager positions are folded onto dot indices; for example, with 3 images, position 7
            // gives dot 1.
            position = position % ListUtils.getSize(bigImgList);
            View oldView = pointLinear.getChildAt(LearnAudioLayout.this.positon);
            View newView = pointLinear.getChildAt(position);
            // If either dot is missing, nothing changes and positon keeps the old index.
            if (oldView == null || newView == null) {
                return;
            }
            ImageView oldImgView = (ImageView) oldView;
            ImageView newImgView = (ImageView) newView;
            oldImgView.setBackgroundResource(R.drawable.image_focus_point);
            newImgView.setBackgroundResource(R.drawable.image_focus_select);
            // Saving the new index lets the next page change clear this dot.
            LearnAudioLayout.this.positon = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    }

    public AutoScrollViewPager getImages_ga() {
        return images_ga;
    }

    public void setImages_ga(AutoScrollViewPager images_ga) {
        this.images_ga = images_ga;
    }

    /**
     * Receives taps from banner pages, passed both through setOnPageItemClickListener and into the
     * adapter constructor.
     */
    public class MyOnpageItemClickListener implements AutoScrollViewPager.OnPageItemClickListener {
        @Override
        public void onPageItemClickListener(TopImageItem item) {
            // Only items with a non-empty id open the detail screen; other taps are ignored.
            if (item != null && !item.getId().equals("")) {
                String learnId = item.getId();
                Intent intent = new Intent();
                intent.putExtra("learn_id", learnId);
                intent.setClass(mContext, AudioDetailActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

}
