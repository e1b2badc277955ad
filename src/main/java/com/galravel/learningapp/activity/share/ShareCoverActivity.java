/*
 * Shows a grid of share cover images and, when one is tapped, opens ShareShowCoverPagerView on
 * that cover with the whole list. onCreate binds the views, then fills shareCoverList from
 * Constant.shareCoverMap, then builds the adapter. The adapter reads shareCoverList, so loadData
 * must run before initAdapter. When the pager returns RESULT_OK for the Constant.shareShowCover
 * request, this screen closes as well.
 */
package com.galravel.learningapp.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareWindowCoverAdapter;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.view.image.ShareShowCoverPagerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享封面板文件
 *
 */
public class ShareCoverActivity extends Activity {

    private ImageView shareCoverCloseBtn;

    private GridView shareCoverGrid;

    private List<Integer> shareCoverList;

    private ShareWindowCoverAdapter coverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects them once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_cover_change);
        initView();// 初始化视图
        loadData();// 加载数据
        initAdapter();// 初始化适配器
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(newBase);
        // The override has to be applied here, before the activity's resources are first used, or
        // applyOverrideConfiguration fails.
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration with fontScale forced to 1.0, so this screen's text ignores
     * the user's system font size setting.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        shareCoverCloseBtn = (ImageView) findViewById(R.id.share_cover_close_btn);
        shareCoverGrid = (GridView) findViewById(R.id.share_cover_gridview);

        shareCoverCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareCoverGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                Intent intent = new Intent(ShareCoverActivity.this, ShareShowCoverPagerView.class);
                // The list is an ArrayList, so the cast to Serializable holds. The grid position
                // equals the position in shareCoverList, so the pager starts on the tapped cover.
                intent.putExtra("image_lists", (Serializable) shareCoverList);
                intent.putExtra("image_index", index);
                startActivityForResult(intent, Constant.shareShowCover);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the cover pager closes this screen; a cancel leaves the
        // grid open.
        if (requestCode == Constant.shareShowCover && Activity.RESULT_OK == resultCode) {
            finish();
        }
    }

    /**
     * 初始化加载数据
     */
    private void loadData() {
        shareCoverList = new ArrayList<Integer>();
        // Keys are read from 1 up to size(), so the map is expected to hold consecutive integer
        // keys starting at 1. For a map of size 3, the list becomes the values at keys 1, 2 and 3,
        // in that order; a missing key adds null.
        for (int i = 1; i <= Constant.shareCoverMap.size(); i++) {
            shareCoverList.add(Constant.shareCoverMap.get(i));
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        coverAdapter = new ShareWindowCoverAdapter(this, 0, shareCoverList);
        shareCoverGrid.setAdapter(coverAdapter);
    }

}
