/*
 * Lists the device's image folders in a grid. When one is tapped, it opens the picker or
 * head-image screen for that folder's images, chosen by the imageType string from the launching
 * intent. AlbumHelper supplies the folder list, which the adapter displays and the click handler
 * indexes by grid position. The next screen is started for a result with
 * Constant.ImageBuckRquestCode. onActivityResult then passes a successful selection back to this
 * screen's caller, adopts a changed image type, or cancels.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.usersetting.ImageHeadActivity;
import com.galravel.learningapp.adapter.ImageBucketAdapter;
import com.galravel.learningapp.bean.ImageBucket;
import com.galravel.learningapp.support.utils.AlbumHelper;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * 这个类主要是用来进行显示包含图片的文件夹
 *
 */
public class ImageBucketActivity extends Activity {

    // 显示手机里的所有图片的列表控件
    private GridView gridView;
    private ImageBucketAdapter adapter;// 自定义的适配器
    AlbumHelper helper;
    public static final String EXTRA_IMAGE_LIST = "imagelist";

    // 关闭按钮
    private ImageView btnClose;
    /**
     * Public static bitmap of the add_img drawable, decoded in initData and reachable from other
     * classes without an instance.
     */
    public static Bitmap bimap;
    private List<ImageBucket> dataList;
    /**
     * Set from the imageType extra in onCreate and possibly replaced by a result with code 2; it
     * picks the target screen on each tap.
     */
    private String imageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_bucket);
        helper = AlbumHelper.getHelper();
        // init must run before getImagesBucketList is called from initData.
        helper.init(this);
        imageType = getIntent().getStringExtra("imageType");

        // initData must run before initView, because the adapter is built from dataList.
        initData();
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
        configuration.fontScale = 1.0f; //1表示标准字体，1.1和0.9分别表示大字体和小字体
        applyOverrideConfiguration(configuration);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        dataList = helper.getImagesBucketList(false);
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.add_img);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.ImageBuckRquestCode:
                // RESULT_OK forwards the child's data intent unchanged to this activity's caller
                // and closes, so a selection travels back two screens in one step. Result code 2
                // keeps this screen open and only adopts the imageType returned in data.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                } else if (resultCode == 2) {
                    imageType = data.getStringExtra("imageType");
                } else {
                    // Any other result is reported as RESULT_CANCELED, and the screen closes.
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 初始化view视图
     */
    private void initView() {
        btnClose = (ImageView) findViewById(R.id.image_bucket_close_btn);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBucketActivity.this.finish();
            }
        });

        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ImageBucketAdapter(ImageBucketActivity.this, dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // The target depends on imageType: share, release and material all use
                // ImageGridActivity with different extras, while personal uses ImageHeadActivity.
                if (imageType.equals("share")) {
                    // 用户图片上传
                    intent.setClass(ImageBucketActivity.this, ImageGridActivity.class);
                    String shareId = StringHelper.toTrim(getIntent().getStringExtra("shreTxt"));
                    intent.putExtra("shreTxt", shareId);
                } else if (imageType.equals("personal")) {
                    // 头像上传
                    intent.setClass(ImageBucketActivity.this, ImageHeadActivity.class);
                } else if (imageType.equals("release")) {
                    // 协同学习loadding图片放作业上传
                    intent.setClass(ImageBucketActivity.this, ImageGridActivity.class);
                    // The release path reuses the shreTxt extra with the fixed value release and
                    // forwards trainclassid from this screen's own intent.
                    intent.putExtra("shreTxt", "release");
                    String trainclassid = getIntent().getStringExtra("trainclassid");
                    intent.putExtra("trainclassid", trainclassid);
                } else if (imageType.equals("material")) {
                    // 发布素材
                    intent.setClass(ImageBucketActivity.this, ImageGridActivity.class);
                    // Material uploads pass a max extra of 12 to the grid screen, along with the
                    // materialTag received here.
                    int max = 12;
                    intent.putExtra("max", max);
                    String materialTag = getIntent().getStringExtra("materialTag");
                    intent.putExtra("materialTag", materialTag);
                }

                // Every branch also receives imageType and the tapped folder's image list under
                // EXTRA_IMAGE_LIST; position indexes dataList because the adapter was built from
                // the same list.
                Bundle bundle = new Bundle();
                bundle.putString("imageType", imageType);
                bundle.putSerializable(ImageBucketActivity.EXTRA_IMAGE_LIST, (Serializable) dataList.get(position).getImageList());
                intent.putExtras(bundle);
                // The request code lets onActivityResult recognise the reply from the screen
                // opened here.
                ImageBucketActivity.this.startActivityForResult(intent, Constant.ImageBuckRquestCode);
            }
        });

    }

}
