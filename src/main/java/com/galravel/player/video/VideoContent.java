/*
 * A composite view that inflates a tab bar and a content container, then builds the introduction,
 * catalog, related and comment panels, plus a download bar that sits in an outside layout.
 * Constructors only inflate the base layout. initParame must run next to create the panels,
 * because the tab listener, loadIntroduce, loadCatalog and refreshCatalog all use them. Tab
 * changes swap which panel is visible and toggle the bottom bar. Catalog clicks go out through
 * MItemClickListener and then re-highlight the chosen lesson.
 */
package com.galravel.player.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.VideoBottomView;
import com.galravel.learningapp.activity.VideoCatalogView;
import com.galravel.learningapp.activity.VideoContentView;
import com.galravel.learningapp.activity.VideoIntroduceView;
import com.galravel.learningapp.activity.VideoRelateView;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.List;

/**
 *底部详情页
 */
public class VideoContent extends LinearLayout{
    /** 上下文对象*/
    private Context mContext;
    /** xml配置文件*/
    private RadioGroup mRadioGroup;
    /**
     * Holds the four tab panels. Tab switches keep only one of them visible at a time.
     */
    private LinearLayout mItemContainer;
    /** 视频底部4个选项卡view*/
    private VideoIntroduceView introduceView;
    private VideoCatalogView catalogView;
    private VideoRelateView relateView;
    private VideoContentView contentView;
    /** 视频底部教学类别 控制下载选项卡的消失与展现*/
    private VideoBottomView bottomView;
    /** 用户id 课程id 课程名称*/
    private String user_id,learn_id,learn_name;
    /**
     * Layout supplied by the caller, outside this view. The download bar is added to it so it can
     * be pinned to that layout's bottom.
     */
    private RelativeLayout videoLayout;
    /**
     * Receives catalog clicks. It must be set before a catalog row can be tapped, because the
     * click handler calls it without a check.
     */
    private MItemClickListener mItemClickListener;

    /**
     * Each constructor only inflates the base layout and wires the tabs; the tab panels stay null
     * until initParame is called.
     */
    public VideoContent(Context context) {
        super(context);
        mContext = context;
        initBaseView();
    }
    public VideoContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initBaseView();
    }
    public VideoContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initBaseView();
    }

    /**
     * 初始化最基本视图
     */
    private void initBaseView() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below can find them.
        inflate(mContext, R.layout.video_content_layout, this);
        mRadioGroup =  (RadioGroup) findViewById(R.id.video_detail_btgroup);
        mRadioGroup.setOnCheckedChangeListener(new mCheckedChangeListener());
        mItemContainer = (LinearLayout)findViewById(R.id.play_content);
    }

    /**
     * 使用前调用
     */
    public void initParame(String user_id, String learn_id, String learn_name, RelativeLayout layout){
        // Stores the ids and the host layout, then builds the panels. Each call creates a fresh
        // set of panels and adds them again.
        this.user_id = user_id;
        this.learn_id = learn_id;
        this.learn_name = learn_name;
        this.videoLayout = layout;
        initContentView();
    }

    /**
     * 初始化4个选项卡
     */
    private void initContentView() {
        //4个选项卡
        introduceView = new VideoIntroduceView(mContext);
        // The catalog panel is the only one not set to GONE below, so it is the panel shown before
        // any tab is checked.
        catalogView = new VideoCatalogView(mContext);
        relateView = new VideoRelateView(mContext,learn_id);
        contentView = new VideoContentView(mContext,learn_id,user_id);
        //固定在底部 下载
        bottomView = new VideoBottomView(mContext,learn_id,learn_name);
        // Hidden until loadCatalog receives a non-empty lesson list and makes it visible.
        bottomView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                ,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_LEFT);
        bottomView.setLayoutParams(layoutParams);
        introduceView.setVisibility(View.GONE);
        relateView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        //加载到显示容器里面
        mItemContainer.addView(introduceView);
        mItemContainer.addView(catalogView);
        mItemContainer.addView(relateView);
        mItemContainer.addView(contentView);
        // Added to the caller's layout rather than this container, so it stays anchored at that
        // layout's bottom.
        videoLayout.addView(bottomView);
    }
    /**
     * 选项卡切换监听
     */
    private class mCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each known tab shows exactly one panel. The net effect leaves the bottom bar visible
            // for the introduction, catalog and related tabs, and hidden for the comment tab.
            // Unknown ids change nothing.
            switch (checkedId){
                case R.id.video_tab_brif:
                    introduceView.setVisibility(View.VISIBLE);
                    relateView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    catalogView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                    break;
                case R.id.video_tab_catalog:
                    introduceView.setVisibility(View.GONE);
                    relateView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                    catalogView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    break;
                case R.id.video_tab_comment:
                    introduceView.setVisibility(View.GONE);
                    relateView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    catalogView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    break;
                case R.id.video_tab_relate:
                    introduceView.setVisibility(View.GONE);
                    relateView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    catalogView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 视频简介数据加载
     */
    public void loadIntroduce(Learn learn){
        // Fills the introduction panel's text fields from the given Learn. The title is only
        // overwritten when a name is present, and a blank teacher falls back to the "无" label.
        TextView title = (TextView) introduceView.findViewById(R.id.video_introduct_title);
        if(learn.getName_front() != null) title.setText(learn.getName_front());
        TextView type = (TextView) introduceView.findViewById(R.id.video_introduct_type);
        type.setText("类别："+learn.getKnowledge_id());
        TextView teacher = (TextView) introduceView.findViewById(R.id.video_introduct_teacher);
        teacher.setText((!StringUtils.isBlank(learn.getTeacher()) ? "讲师："+learn.getTeacher()  : "讲师：无"));
        TextView score = (TextView) introduceView.findViewById(R.id.video_introduct_socre);
        score.setText("奖学金："+ learn.getRewards());
        TextView introudce = (TextView) introduceView.findViewById(R.id.video_introduct_introduce);
        introudce.setText("简介：" + learn.getContent());
    }

    /**
     * 视频目录数据加载
     */
    public boolean loadCatalog(List<Lesson> lessons, int lesson_id){
        // Returns false for a null or empty list and leaves every view unchanged. An index past
        // the end is reset to 0. For example, with 3 lessons and lesson_id 5, the first lesson is
        // highlighted.
        if(lessons != null && lessons.size() > 0){
            if(lesson_id >= lessons.size())   lesson_id = 0;
            catalogView.setLessonList(lessons);
            catalogView.initAdapter(lesson_id);
            // A new click handler replaces any previous one on every successful load.
            catalogView.getListView().setOnItemClickListener(new mCatalogItemClick());
            bottomView.setLessonList(lessons);
            bottomView.setVisibility(View.VISIBLE);
            return  true;
        }else{
            return  false;
        }
    }

    /**
     * 目录列表点击事件
     */
    private class mCatalogItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Notifies the owner with the clicked row position first, then moves the catalog
            // highlight to that same row.
            mItemClickListener.onItemClick(position);
            refreshCatalog(position);
        }
    }

    /**
     * 刷新目录数据
     */
    public void refreshCatalog(int lessonPosition){
        // Resets the adapter's list state, marks the given position as the start, and redraws. It
        // requires loadCatalog to have created the adapter.
        catalogView.getLessonAdapter().initCatalogList();
        catalogView.getLessonAdapter().setStartSort(lessonPosition);
        catalogView.getLessonAdapter().notifyDataSetChanged();
    }

    /**
     * 定义点击目录传值接口
     */
    public interface MItemClickListener{
        /**
         * Receives the zero-based position of the tapped catalog row.
         */
        void onItemClick(int id);
    }

    public void setmItemClickListener(MItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
