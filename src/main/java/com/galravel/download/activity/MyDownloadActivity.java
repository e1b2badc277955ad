/*
 * A download manager screen with two tabs that share one list view. The in-progress tab polls
 * GlobalApplication's download list every 1500 ms through a Handler runnable and shows it with a
 * DownloadAdapter. If that list is null or empty when the screen opens, DownloadService is first
 * started with servicetype 10. The finished tab queries DownloadInsideDao for rows whose
 * downloadState is "6", converts each row into a DownloadLesson and shows them with a
 * DownloadFinishAdapter. An edit toggle shows a button bar and passes the edit flag to whichever
 * adapter is active. Polling is stopped when the finished tab is chosen and when the activity is
 * destroyed.
 */
package com.galravel.download.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.download.adapter.DownloadAdapter;
import com.galravel.download.adapter.DownloadFinishAdapter;
import com.galravel.download.bean.DownloadLesson;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.table.DownloadTaskinfo;
import com.galravel.learningapp.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理
 */
public class MyDownloadActivity extends Activity implements View.OnClickListener {

    private ImageView goback;
    private TextView download_edit;
    private TextView all_download;
    private TextView del_download;

    private RadioButton dl_now;
    private RadioButton dl_finish;
    private ListViewForScrollView downloadListView;
    /**
     * A single flag shared by both tabs. Switching tabs always resets it to false.
     */
    private boolean isEdit = false;
    /**
     * Reassigned on every polling tick to whatever list object the application currently holds.
     */
    private List<DownloadLesson> downloadNowList;
    private List<DownloadLesson> downloadFinishLists;

    private DownloadAdapter downloadNowListAdapter;
    private DownloadFinishAdapter downloadFinishListAdapter;
    private RelativeLayout dl_btn_layout;
    private GlobalApplication myApp;

    //0:正在下载 1：下载完成
    private int downloadTab = 0;
    /**
     * Defaults to 2 when it is not supplied. It is only handed on to the finished-list adapter.
     */
    private int from;//判断是哪个页面进来

    private DownloadInsideDao downloadDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_download);
        downloadDao = new DownloadInsideDao(this);
        Bundle b = getIntent().getExtras();
        from = b != null ? b.getInt("from", 2) : 2;
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        //1为默认字体大小
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onDestroy() {
        // Removes any queued tick, because the runnable re-posts itself and would otherwise keep
        // touching this activity's views after destroy.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * initView
     */
    private void initView() {
        goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);
        download_edit = findViewById(R.id.download_edit);
        download_edit.setOnClickListener(this);
        dl_now = findViewById(R.id.download_now);
        dl_now.setOnClickListener(this);
        dl_finish = findViewById(R.id.download_finish);
        dl_finish.setOnClickListener(this);
        dl_btn_layout = findViewById(R.id.dl_btn_relayout);
        all_download = findViewById(R.id.all_download);
        all_download.setOnClickListener(this);
        del_download = findViewById(R.id.del_download);
        del_download.setOnClickListener(this);

        myApp = (GlobalApplication) getApplication();
        downloadListView = findViewById(R.id.download_list);

        // The service is only asked to scan when the application has no download entries yet.
        // Otherwise the existing list is used as it stands.
        if (myApp.getDownloadList() == null || myApp.getDownloadList().size() <= 0) {
            //开启service 扫描数据
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("servicetype", 10);
            startService(intent);
        }

        // The first refresh comes 1500 ms after the screen opens, so the list view has no adapter
        // until then.
        handler.postDelayed(runnable, 1500);

    }

    /**
     * Created during activity construction on the main thread, so every posted tick runs on the UI
     * thread and may update views directly.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While the application list is null, nothing is drawn, but polling keeps going.
            downloadNowList = myApp.getDownloadList();
            if (downloadNowList != null) {
                if (downloadNowListAdapter != null && downloadListView != null) {
                    // The existing adapter gets the current list and is set on the list view again
                    // on each tick.
                    downloadNowListAdapter.setmData(downloadNowList);
                    downloadListView.setAdapter(downloadNowListAdapter);
                } else {
                    // The delete and select-all views are passed in so that the adapter can update
                    // them.
                    downloadNowListAdapter = new DownloadAdapter(MyDownloadActivity.this, R.layout.personal_download_list_item, downloadNowList,
                            del_download, all_download);
                    downloadListView.setAdapter(downloadNowListAdapter);
                }
            }

            // Re-posting itself makes the refresh repeat every 1500 ms until removeCallbacks is
            // called.
            handler.postDelayed(this, 1500);
        }
    };


    /**
     * 已完成任务
     */
    private void initFinishData() {
        // Builds a new list on every call, so rows deleted since the last visit do not linger. The
        // database is opened just for this query and then closed.
        downloadFinishLists = new ArrayList<>();
        downloadDao.startReadableDatabase();
        List<DownloadTaskinfo> tmpList = downloadDao.queryList("downloadState = ?", new String[]{"6"});
        for (int i = 0; i < tmpList.size(); i++) {
            DownloadTaskinfo dt = tmpList.get(i);
            downloadFinishLists.add(setDownloadLesson(dt));
        }
        downloadDao.closeDatabase();
    }

    /**
     * 已完成任务列表的adapter
     */
    private void initFinishAdapter() {
        // The first call creates the adapter. Later calls reuse it, refresh its user id, from
        // value and data, and then notify it. Either way getUserBean() must not return null.
        if (downloadFinishListAdapter == null) {
            downloadFinishListAdapter = new DownloadFinishAdapter(this, R.layout.personal_download_list_item,
                    downloadFinishLists, del_download, all_download);
            downloadFinishListAdapter.setUser_id(myApp.getUserBean().getId());
            downloadFinishListAdapter.setFrom(from);
            downloadListView.setAdapter(downloadFinishListAdapter);
        } else {
            downloadFinishListAdapter.setUser_id(myApp.getUserBean().getId());
            downloadFinishListAdapter.setFrom(from);
            downloadFinishListAdapter.setmData(downloadFinishLists);
            downloadListView.setAdapter(downloadFinishListAdapter);
            downloadFinishListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.download_edit:
                updateIsEdit();
                // On the finished tab the adapter is sure to exist, because downloadTab only
                // becomes 1 in the branch that calls initFinishAdapter. On the in-progress tab the
                // edit flag is skipped when nothing has loaded yet.
                if (downloadTab == 0) {
                    if (downloadNowListAdapter != null && downloadNowList != null && downloadNowList.size() != 0) {
                        downloadNowListAdapter.setEdit(isEdit);
                    }
                } else {
                    downloadFinishListAdapter.setEdit(isEdit);
                    downloadFinishListAdapter.notifyDataSetChanged();
                }
                del_download.setText("删除");
                break;
            case R.id.download_now:
                //显示正在下载
                downloadTab = 0;
                isEdit = false;
                download_edit.setText(getResources().getString(R.string.edit));
                dl_btn_layout.setVisibility(View.GONE);
                // Any pending tick is removed before posting, so returning to this tab never
                // leaves two copies of the runnable polling at once.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1500);
                // The adapter may be built here around a null list. The next tick then feeds it
                // data and attaches it to the list view.
                if (downloadNowListAdapter == null) {
                    downloadNowListAdapter = new DownloadAdapter(this, R.layout.personal_download_list_item,
                            downloadNowList, del_download, all_download);
                }
                downloadNowListAdapter.setEdit(isEdit);
                break;
            case R.id.download_finish:
                //显示已下载
                downloadTab = 1;
                isEdit = false;
                // Polling must stop here, or the next tick would put the in-progress adapter back
                // on the shared list view.
                handler.removeCallbacks(runnable);
                download_edit.setText(getResources().getString(R.string.edit));
                dl_btn_layout.setVisibility(View.GONE);
                initFinishData();
                initFinishAdapter();
                downloadFinishListAdapter.setEdit(isEdit);
                break;
        }
    }


    /**
     * Toggles edit mode and keeps the button bar and the edit label in step with it. The cancel
     * label comes from the XPopup library's string resources.
     */
    private void updateIsEdit() {
        if (isEdit) {
            isEdit = false;
            dl_btn_layout.setVisibility(View.GONE);
            download_edit.setText(getResources().getString(R.string.edit));
        } else {
            isEdit = true;
            dl_btn_layout.setVisibility(View.VISIBLE);
            download_edit.setText(getResources().getString(com.lxj.xpopup.R.string.cancel));
        }
    }

    /**
     * Copies a table row into a DownloadLesson one field at a time. The row's _id becomes the
     * lesson id, so each finished entry stays linked to its database row.
     */
    private DownloadLesson setDownloadLesson(DownloadTaskinfo dt) {
        DownloadLesson dl = new DownloadLesson();
        dl.setId(dt.get_id());
        dl.setLearnid(dt.getLearnid());
        dl.setLessonid(dt.getLessonid());
        dl.setLearnTitle(dt.getLearnTitle());
        dl.setLessonTitle(dt.getLessonTitle());
        dl.setType(dt.getType());
        dl.setSuffix(dt.getSuffix());
        dl.setFileSize(dt.getFileSize());
        dl.setProgressCount(dt.getProgressCount());
        dl.setCurrentProgress(dt.getCurrentProgress());
        dl.setDownloadState(dt.getDownloadState());
        dl.setDownUrl(dt.getDownUrl());
        dl.setDownPath(dt.getDownPath());
        dl.setUuid(dt.getUuid());
        dl.setPosition(dt.getPosition());
        return dl;
    }


}
