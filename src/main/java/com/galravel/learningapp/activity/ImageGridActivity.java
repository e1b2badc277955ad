/*
 * Shows one album's images in a grid, lets the user pick up to a maximum number, then saves
 * downscaled copies of the picks and either finishes or hands over to ShareTxtActivity. The image
 * list arrives serialized in the launching intent and is kept, with the grid and its adapter, in
 * static fields. The adapter reports the pick count through a text callback that drives the
 * counter badge, and it is given the handler whose message 0 shows the "at most N images" toast.
 * Closing or pressing back returns to the bucket list with result code 2. A result from
 * ShareTxtActivity is passed straight back to this screen's caller.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.ImageGridAdapter;
import com.galravel.learningapp.bean.ImageItem;
import com.galravel.learningapp.support.utils.AlbumHelper;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.view.Bimp;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.util.List;

public class ImageGridActivity extends Activity {

    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Static, so it is shared by every instance and outlives this screen. It is filled in onCreate
     * before initView hands it to the adapter.
     */
    public static List<ImageItem> dataList;
    public static GridView gridView;
    public static ImageGridAdapter gridadapter;
    private AlbumHelper helper;
    private TextView complete;
    private ImageView btnClose;
    /**
     * Stops a second tap on the complete button from saving the same picks twice. It is reset only
     * when nothing was picked.
     */
    private boolean Iscomplete;
    private TextView complete_num;
    private LinearLayout complete_num_liner;
    public static Bitmap bimap;
    private int selectMaxNum;

    private String imageType;//图片来源

    /**
     * Runs on the main thread. Message 0 is the only one handled; it shows a toast saying at most
     * selectMaxNum images may be picked.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case 0:
                    AbToastUtil.showToast(ImageGridActivity.this, "最多选择" + selectMaxNum + "张图片");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_grid);

        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        Iscomplete = false;
        // Unchecked cast of the serialized extra. It must be read before initView, which passes it
        // to the adapter.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);

        //获取来源
        imageType = getIntent().getStringExtra("imageType");
        // Defaults to 9 when "max" is absent, but the intent must still carry an extras bundle
        // because getExtras() is dereferenced directly.
        selectMaxNum = getIntent().getExtras().getInt("max", 9);
        // Must run after dataList and selectMaxNum are set, because the adapter is built from
        // both.
        initView();
        complete = (TextView) findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Iscomplete) {
                    Iscomplete = true;
                    // The adapter's map holds the file paths of the picked images.
                    List<String> lists = gridadapter.map;
                    if (lists != null && lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            // The counter advances for every picked path, even when the add below
                            // is skipped. For example, with a max of 9, 8 paths already saved and
                            // 3 picks, the counter rises by 3 but only the first pick is added.
                            Bimp.imagePathNum++;
                            if (Bimp.drr.size() < selectMaxNum) {
                                // Each pick is decoded small by getSmallBitmap, saved under the
                                // share image path with a name numbered by imagePathNum, and the
                                // returned path is appended to Bimp.drr.
                                Bimp.drr.add(FileUtils.SavePicInLocalToNum((FileUtils.getShareImagePath()), FileUtils.getSmallBitmap(lists.get(i)), Bimp.imagePathNum));
                            }
                        }
                    } else {
                        // The toast says at least one image must be picked. Clearing the flag lets
                        // the user pick and tap again.
                        AbToastUtil.showToast(ImageGridActivity.this, "至少选择一张图片");
                        Iscomplete = false;
                        return;
                    }

                    // When shreTxt is "shreTxt", or materialTag is "material", the screen only
                    // finishes and leaves the saved paths in Bimp.drr. Any other case opens
                    // ShareTxtActivity.
                    if (StringHelper.toTrim(getIntent().getStringExtra("shreTxt")).equals("shreTxt")) {
                        finish();
                    } else {
                        if ("material".equals(getIntent().getStringExtra("materialTag"))) {
                            finish();
                        } else {
                            Intent intent = new Intent(ImageGridActivity.this,
                                    ShareTxtActivity.class);
                            // A "release" value sends name "1" together with the trainclassid; any
                            // other value sends name "0".
                            if (StringHelper.toTrim(getIntent().getStringExtra("shreTxt")).equals("release")) {
                                intent.putExtra("name", "1");
                                intent.putExtra("trainclassid", getIntent().getStringExtra("trainclassid"));
                            } else {
                                intent.putExtra("name", "0");
                            }
                            // The answer comes back to onActivityResult under this request code.
                            startActivityForResult(intent, Constant.ImageGridRquestCode);
                        }
                    }
                }
            }

        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Pins fontScale to 1, so the system font size setting does not resize this screen. The
     * configuration is copied rather than changed in place, and it is applied from
     * attachBaseContext because applyOverrideConfiguration throws once this context's resources
     * have been created.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }


    private void initView() {
        complete_num = (TextView) findViewById(R.id.complete_num);
        complete_num_liner = (LinearLayout) findViewById(R.id.image_complete_num_liner);
        gridView = (GridView) findViewById(R.id.image_gridview);
        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridadapter = new ImageGridAdapter(this, dataList, mHandler);
        gridadapter.setSelectMax(selectMaxNum);
        gridView.setAdapter(gridadapter);
        gridadapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public void onListen(int count) {
                // The badge is shown only while at least one image is picked in this grid.
                if (count > 0) {
                    complete_num_liner.setVisibility(View.VISIBLE);
                } else {
                    complete_num_liner.setVisibility(View.GONE);
                }
                if (Bimp.drr != null && Bimp.drr.size() > 0) {
                    // The badge shows paths saved earlier plus current picks: 2 saved and 3 picked
                    // displays 5.
                    complete_num.setText(Bimp.drr.size() + count + "");
                } else {
                    complete_num.setText(count + "");
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // Redraws the grid after each tap so the selection marks match the adapter's
                // state.
                gridadapter.notifyDataSetChanged();
            }
        });
        btnClose = (ImageView) findViewById(R.id.image_grid_close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                backBucketList();
            }
        });
    }

    /**
     * Back goes to the bucket list. Returning false leaves the key unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backBucketList();
        }
        return false;
    }

    /**
     * 返回到图片文件夹列表(ImageBucketActivity)
     */
    public void backBucketList() {
        Intent intent = new Intent(ImageGridActivity.this, ImageBucketActivity.class);
        intent.putExtra("imageType", imageType);
        // Sends imageType back to the caller with result code 2.
        setResult(2, intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Passes ShareTxtActivity's outcome up the chain: RESULT_OK forwards its data,
            // anything else reports RESULT_CANCELED. Either way this screen closes.
            case Constant.ImageGridRquestCode:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
