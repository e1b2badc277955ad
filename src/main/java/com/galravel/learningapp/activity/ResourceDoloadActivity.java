/*
 * Shows a grid of the lessons passed in through the intent, each marked with a download state
 * taken from the local download-task table, along with the free space on the chosen storage. On
 * every resume it recomputes the free space, rereads the intent and reads all tasks. It then
 * builds a new adapter with the marked lessons, learn id, title, user id and byte count. Font
 * scale is pinned to 1 before any resources are used.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.down.activity.DownloadTabActivity;
import com.galravel.download.adapter.DownLoadLessonAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.Storage;
import com.galravel.learningapp.table.DownloadTaskinfo;

import java.util.List;

public class ResourceDoloadActivity extends Activity implements View.OnClickListener {

    private GridView downloadGridView;
    private TextView btnClose;
    private TextView downloadList;

    private DownLoadLessonAdapter downListAdapter;
    private String learnid;
    private String learnTitle;
    private List<Lesson> lessonList;

    /**
     * Replaced in onCreate by the application's current user; getStorageUsefull reads its
     * save_path on each resume.
     */
    private User userBean = new User();//当前用户
    private DownloadInsideDao downloadDao;
    /**
     * 当前可用空间大小
     */
    private long usefullSize = 0;
    private TextView storage_usefull;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_download);
        downloadDao = new DownloadInsideDao(this);
        initView();
        // Runs before onResume, so the user is in place when getStorageUsefull first runs.
        this.userBean = ((GlobalApplication) getApplication()).getUserBean();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    // 固定字体缩放为 1，不随系统字体大小变化
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration and changes only fontScale. applyOverrideConfiguration
        // must be called before resources are first fetched, which is why this runs from
        // attachBaseContext.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }

    private void parseIntent(Intent intent) {
        // getExtras must not be null. A missing learnid keeps the previous value, and a missing
        // lessonList leaves null for the loop in onResume.
        learnid = intent.getExtras().getString("learnid", learnid);
        lessonList = (List<Lesson>) intent.getExtras().getSerializable("lessonList");
        learnTitle = intent.getExtras().getString("learnTitle");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStorageUsefull();
        parseIntent(this.getIntent());

        // 根据已有下载任务标记每个课程的下载状态
        downloadDao.startReadableDatabase();
        List<DownloadTaskinfo> taskList = downloadDao.queryList();
        for (Lesson lesson : lessonList) {
            // Each lesson starts at 2. A task with the same lesson id sets 4 when its state is 6
            // and 3 otherwise, and a later matching task overwrites an earlier one.
            lesson.setDown_status(2);
            for (DownloadTaskinfo downloadTaskinfo : taskList) {
                if (downloadTaskinfo.getLessonid().equals(lesson.getId())) {
                    if (downloadTaskinfo.getDownloadState() == 6) {
                        lesson.setDown_status(4);
                    } else {
                        lesson.setDown_status(3);
                    }
                }
            }
        }
        // Closed before the adapter is built, because the task list has already been read into
        // memory.
        downloadDao.closeDatabase();
        initDownloadAdapter();
    }

    /**
     * 计算当前存储位置的可用空间并显示
     */
    private void getStorageUsefull() {
        // A save_path of 1 scans the storage volumes; any other value takes the internal available
        // size from Storage.
        if (userBean.getSave_path() == 1) {
            Storage storage = new Storage();
            String[] paths = storage.getVolumePaths(this);
            if (paths.length > 1) {
                // 从第二个卷开始查找可用的 SD 卡
                for (int i = 1; i < paths.length; i++) {
                    String path = paths[i];
                    StatFs sf = new StatFs(path);
                    long blockSize = sf.getBlockSize();
                    long blockCount = sf.getBlockCount();
                    long availCount = sf.getAvailableBlocks();
                    // A volume with zero total bytes is skipped. The first one with a nonzero size
                    // gives the available bytes; for example, 250000 free blocks of 4096 bytes
                    // yield 1,024,000,000.
                    if (blockCount * blockSize > 0) {
                        usefullSize = availCount * blockSize;
                        break;
                    }
                    // The toast fires only after the last volume also reports zero size;
                    // usefullSize then keeps its previous value.
                    if (i == paths.length - 1) AbToastUtil.showToast(this, "找不到SD存储卡");
                }
            } else {
                AbToastUtil.showToast(this, "找不到SD存储卡");
            }
        } else {
            usefullSize = Storage.getInnerSDAvailableSize();
        }
        String fileSize = Formatter.formatFileSize(this, usefullSize);
        storage_usefull.setText("可用空间 " + fileSize);
    }

    private void initDownloadAdapter() {
        // A fresh adapter on each resume picks up the statuses and free space just computed; it
        // also receives the storage text view.
        downListAdapter = new DownLoadLessonAdapter(this, R.layout.resource_download_item, lessonList, usefullSize, storage_usefull);
        downListAdapter.setLearnid(learnid);
        downListAdapter.setLearnTitle(learnTitle);
        downListAdapter.setUser_id(userBean.getId());
        downloadGridView.setAdapter(downListAdapter);
    }

    public void initView() {
        downloadGridView = (GridView) findViewById(R.id.audio_download);
        btnClose = (TextView) findViewById(R.id.download_close_btn);
        downloadList = (TextView) findViewById(R.id.public_downloadList);

        btnClose.setOnClickListener(this);
        downloadList.setOnClickListener(this);
        storage_usefull = (TextView) findViewById(R.id.storage_usefull);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_close_btn:
                this.finish();
                break;
            case R.id.public_downloadList:
                Intent intent = new Intent();
                intent.setClass(this, DownloadTabActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
