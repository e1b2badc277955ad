/*
 * Shows locally stored share-reply messages. onCreate loads them through ShareMessageService, sets
 * msgFlag to "1" on each row by id, and then binds them to a list with a ShareMessageAdapter.
 * Tapping a message opens ShareDetailActivity for its share. Only the close image deletes rows,
 * removing every row flagged "1" before finishing. The font scale is pinned to standard size
 * whatever the system setting, and image loading is paused and resumed with the activity
 * lifecycle.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareMessageAdapter;
import com.galravel.learningapp.bean.message.MessageBean;
import com.galravel.learningapp.dao.share.ShareMessageDao;
import com.galravel.learningapp.dao.share.service.ShareMessageService;
import com.galravel.learningapp.table.share.ShareMessageTable;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class MessageReplyListActivity extends Activity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    private ShareMessageService shareMessageService;
    private List<MessageBean> messageList;
    private ShareMessageAdapter messageAdapter;
    private ListView messageListView;
    private ImageLoader imageLoader;
    private ImageView messageClose;
    private ShareMessageDao messageDao;

    /**
     * The DAO must exist before initData updates rows, and the image loader and list view must
     * exist before initAdapter hands them to the adapter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_reply_list);
        messageDao=new ShareMessageDao(this);
        initImageLoaderConfig();
        initData();
        initListView();
        initAdapter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before any resources are loaded, which applyOverrideConfiguration requires.
        overrideFontScale(newBase);
    }

    private  void overrideFontScale(Context context) {
        if (context == null) return;
        // Copies the current configuration so that only the font scale differs from the system
        // values.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1;// 0.85 small size, 1 standard size,1.15 //big size,1.3 extra big size
        applyOverrideConfiguration(configuration);
    }

    /**
     * Copies the service's beans into a new list owned by this screen, then writes msgFlag "1" for
     * each message's _id inside one open and close of the database.
     */
    private void initData(){
        shareMessageService=new ShareMessageService(this);
        messageList=new ArrayList<>();
        messageList.addAll(shareMessageService.getMessageBeanList());
        /*修改状态*/
        messageDao.startReadableDatabase();
        for (int i=0;messageList != null && i<messageList.size();i++){
            ShareMessageTable table=new ShareMessageTable();
            table.set_id(messageList.get(i).get_id());
            table.setMsgFlag("1");
            messageDao.update(table);
        }
        messageDao.closeDatabase();
    }

    /**
     * 图片缓存处理
     */
    public void initImageLoaderConfig() {
        // Configures the shared loader with a 10 MB disk cache of at most 100 MD5-named files, 3
        // threads and LIFO order so the latest requests load first.
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(10 * 1024 * 1024); //磁盘缓存大小
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(100); //缓存文件数量
        config.threadPoolSize(3);
        ImageLoader.getInstance().init(config.build());
    }

    private void initListView(){
        messageListView=(ListView) findViewById(R.id.message_list_new);
        // Uses a selector drawable without a press background for list items.
        messageListView.setSelector(this.getResources().getDrawable(R.drawable.gridview_nobg_selector));
        messageListView.setOnItemClickListener(this);
        messageClose=(ImageView) findViewById(R.id.message_goback);
        messageClose.setOnClickListener(this);
    }

    private void initAdapter(){
        messageAdapter=new ShareMessageAdapter(this,R.layout.message_reply_list_item,
                new int[]{R.id.img_reply,R.id.level,R.id.name_reply,R.id.message_content_reply,
                        R.id.time_reply,R.id.share_content_img,R.id.share_con},messageList,imageLoader);
        messageListView.setAdapter(messageAdapter);
    }

    /**
     * Passes the tapped message's share id under the extra key "shareBeanId".
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == messageListView){
            Intent intent=new Intent();
            intent.setClass(this,ShareDetailActivity.class);
            intent.putExtra("shareBeanId",messageList.get(position).getShareId());
            startActivity(intent);
        }
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_goback:
                messageDao.startReadableDatabase();
                // Deletes every row flagged "1", which includes every message this screen flagged
                // in initData.
                messageDao.delete(" msgFlag = ? ", new String[]{"1"});
                messageDao.closeDatabase();
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Resumes image loading that onPause stopped, so thumbnails load only while the screen is
        // in front.
        imageLoader.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        imageLoader.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
