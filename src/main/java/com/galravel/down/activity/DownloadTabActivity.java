/*
 * Hosts a two-tab download manager. The first tab holds in-progress downloads and the second holds
 * finished ones, both in a sliding tab view. The activity keeps track of the visible tab and sends
 * the edit, select-all and delete buttons to that tab's fragment. Both fragments report selection
 * changes back through one shared listener, which updates the select-all and delete labels.
 */
package com.galravel.down.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.galravel.down.adapter.OnDownloadCheckedListener;
import com.galravel.learningapp.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadTabActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private  AbSlidingTabView mAbSlidingTabView;

    private FragmentLoad fragmentLoad;
    private FragmentFinish fragmentFinish;

    private RelativeLayout delete_relayout;
    private TextView editTextView,deleteTextView,allTextView;
    private ImageView goBack;

    /**
     * The index of the visible tab, set in onPageSelected. 0 is the downloading tab and 1 is the
     * finished tab. It starts at 0, which matches the first page shown.
     */
    private int tab_index;//当前下载显示状态

    private int from;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_tab);

        mAbSlidingTabView = findViewById(R.id.mAbSlidingTabView);
        editTextView = findViewById(R.id.download_edit);
        delete_relayout = findViewById(R.id.dl_btn_relayout);
        deleteTextView = findViewById(R.id.del_download);
        allTextView = findViewById(R.id.all_download);

        goBack = findViewById(R.id.goback);

        deleteTextView.setOnClickListener(this);
        editTextView.setOnClickListener(this);
        allTextView.setOnClickListener(this);
        goBack.setOnClickListener(this);

        // The caller may pass a source code under "from". When it is missing the value is 2, and
        // it is passed only to the finished fragment.
        from = getIntent().getIntExtra("from", 2);

        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(1);//设置缓存数量


        // Both fragments get the same mCheckedListener, so selection counts from either list drive
        // the same delete bar.
        fragmentLoad = new FragmentLoad(mCheckedListener);

        fragmentFinish = new FragmentFinish(this,mCheckedListener);
        fragmentFinish.setFrom(from);

        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(fragmentLoad);
        fragmentList.add(fragmentFinish);

        List<String> listString = new ArrayList<String>();
        listString.add("正在下载");
        listString.add("已下载");
        mAbSlidingTabView.setTabTextColor(Color.GRAY);
        mAbSlidingTabView.setTabSelectColor(Color.BLACK);
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        mAbSlidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        // The fragment order must match the title order, because tab_index 0 and 1 are later used
        // to pick fragmentLoad and fragmentFinish.
        mAbSlidingTabView.addItemViews(listString, fragmentList);

        // This listener keeps tab_index in step with the page. Without it, the bottom buttons
        // would always act on the first tab.
        mAbSlidingTabView.getViewPager().setOnPageChangeListener(this);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * The font scale is pinned to 1.0 so the system text-size setting does not change this
     * screen's layout. The override has to be applied while the base context is attached.
     */
    private void overrideFontScale(Context context) {
        if (context==null)
        {
            return;
        }
        Configuration configuration =
                new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The finished list is reloaded from the database every time its tab is shown, so
        // downloads completed in the meantime appear.
        if(position==1) {//已下载刷新数据
           fragmentFinish.initAdapter();
        }
        tab_index = position;
        mAbSlidingTabView.setCurrentItem(position);
        mAbSlidingTabView.notifyTabDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_edit:
                updateEditView();
                break;
            case R.id.goback:
                finish();
                break;
            default:
                break;
            case R.id.all_download:
                updateCheckedView();
                break;
            case R.id.del_download:
                deleteDownload();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        fragmentLoad.removeAdapterHandler();
    }

    /**
     * 按钮编辑，取消
     */
    private void updateEditView() {
        // The delete bar's visibility is used as the edit-mode flag. Entering edit mode hides the
        // tabs, so the user cannot switch pages while items are selected. Leaving edit mode resets
        // the button labels.
        if(delete_relayout.getVisibility()==View.GONE){
            editTextView.setText("取消");
            mAbSlidingTabView.setTabLayoutVisible(View.GONE);
            delete_relayout.setVisibility(View.VISIBLE);
            updateAdapterEdit(true);
        }else {
            editTextView.setText("编辑");
            mAbSlidingTabView.setTabLayoutVisible(View.VISIBLE);
            delete_relayout.setVisibility(View.GONE);
            updateAdapterEdit(false);
            initDeleteLayout();	//初始化按钮状态
        }
    }

    /**
     * 按钮全选 全不选
     */
    private void updateCheckedView(){
        // The toggle reads its own label. Any text other than these two, such as a count written
        // by the listener, leaves it unchanged.
        String text = allTextView.getText().toString();
        if("全选".equals(text)){
            allTextView.setText("全不选");
            updateAdapterCheckedAll(true);
        }else if("全不选".equals(text)){
            allTextView.setText("全选");
            updateAdapterCheckedAll(false);
        }
    }

    /**
     * 改变当前编辑状态
     * @param isEdit
     */
    private void updateAdapterEdit(boolean isEdit){
        // Values of tab_index other than 0 and 1 do nothing here, and the same holds for the
        // select-all and delete methods below.
        if(tab_index==0){
            fragmentLoad.changeDownloadEdit(isEdit);
        }else if(tab_index==1){
            fragmentFinish.changeDownloadEdit(isEdit);
        }
    }

    private void updateAdapterCheckedAll(boolean isAllChecked){
        if(tab_index==0){
            fragmentLoad.changeChecked(isAllChecked);
        }else if(tab_index==1){
            fragmentFinish.changeChecked(isAllChecked);
        }
    }

    /**
     * 初始化删除按钮布局
     */
    private void initDeleteLayout(){
        allTextView.setText("全选");
        deleteTextView.setText("删除");
    }

    /**
     * 删除下载
     */
    private void deleteDownload(){
        if(tab_index==0){
            fragmentLoad.deleteCheckedDownload();
        }else if(tab_index==1){
            fragmentFinish.deleteCheckedDownload();
        }
    }

    /**
     * 接口回调，用于接收ListView选择信息的回调 ,
     * 此接口在activity和fragment种都有用到
     */
    private OnDownloadCheckedListener mCheckedListener=new OnDownloadCheckedListener() {

        @Override
        public void updateDeleteView(int allSize, int selectSize) {

            if(selectSize > 0){
                if(selectSize==allSize){
                    allTextView.setText("全不选");
                }else{
                    allTextView.setText("全选");
                }

                deleteTextView.setText("删除("+selectSize+")");
            }else{
                initDeleteLayout();
            }
        }
    };
}
