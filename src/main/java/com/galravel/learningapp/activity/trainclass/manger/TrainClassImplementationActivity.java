/*
 * Lists a training class's implementation materials, loaded one server page at a time into a
 * ListView. Pulling the header reloads page 1, pulling the footer asks for the next page, and an
 * RxBus event with code 20005 also reloads page 1. Each successful page goes through initAdapter
 * into the shared list behind ImplementAdapter. Tapping a row opens a document, video or audio
 * viewer chosen by the row's type. The "发布" button opens a popup to take a photo or pick from the
 * gallery. A captured photo is added to the static Bimp.drr list, capped at nine, before
 * ShareTxtActivity opens. initView must run before initData, because it sets the context, page
 * number, class id and views that the request uses.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ImageBucketActivity;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.activity.ShareTxtActivity;
import com.galravel.learningapp.activity.trainclass.TrainClassVideoActivity;
import com.galravel.learningapp.activity.trainclass.adpter.ImplementAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassImplBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainImplItem;
import com.galravel.learningapp.activity.trainclass.util.AudioUtilActivity;
import com.galravel.learningapp.activity.trainclass.util.DocImageSimpleActivity;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.view.Bimp;
import com.galravel.learningapp.view.share.ImagePopupWindow;
import com.galravel.tools.GlideEngine;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.galravel.learningapp.global.Constant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, list item taps and both pull directions, so each
 * registration in initView passes this.
 */
public class TrainClassImplementationActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    private Context mContext;
    private ListView listView; // 滚动区域
    private AbHttpUtil mAbHttpUtil = null;
    private boolean mIsRemoving = false;
    /**
     * Rows behind the adapter: a page-1 load clears it first, and any later page is appended.
     */
    List<TrainImplItem> list = new ArrayList<TrainImplItem>();
    private ImplementAdapter implementAdapter;
    /**
     * One-based page number sent to the server. The footer raises it, the header and the RxBus
     * event reset it to 1, and a failed request lowers it again.
     */
    private int pageNow;
    private String trainclassId;
    private ImagePopupWindow imagePopupWindow;
    private String cameraPhotoPath;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private TextView loadingview;
    /**
     * Total pages from the last successful non-empty response. It stays 0 until the first such
     * response arrives.
     */
    private int pageCount;


    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_activity;
    }

    @Override
    public void initData() {
        // Stops a footer load past the last page, e.g. pageCount 3 and pageNow 4 toasts, ends the
        // footer animation and sends nothing. The pageNow != 1 test lets the first load through
        // while pageCount is still 0.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        // 获取Http工具类
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // Ten-second timeout for the request.
        mAbHttpUtil.setTimeout(10 * 1000);

        // 请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", "" + pageNow);
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classImpMaterial/getTrainImplList", params,
                new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                loadingview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The shared result check runs first; if it rejects the content, nothing below
                // updates the list or the loading label.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassImplBean trainclass = GsonUtils.fromJson(content,
                            TrainClassImplBean.class);
                    if (trainclass != null) {
                        if (trainclass.isSuccess()) {
                            if (trainclass.getData() != null) {
                                if (trainclass.getData().getRecords() != null) {
                                    if (trainclass.getData().getRecords().size() > 0) {
                                        // pageCount is refreshed only when the page actually has
                                        // records.
                                        pageCount = trainclass.getData().getPages();
                                        initAdapter(trainclass.getData().getRecords());
                                        // The loading label is hidden only on this path, when rows
                                        // were added.
                                        loadingview.setVisibility(View.GONE);
                                    } else {
                                        // An empty page clears old rows only when it is page 1; an
                                        // empty later page keeps the rows already shown but still
                                        // shows the empty label.
                                        if (pageNow == 1) {
                                            list.clear();
                                        }
                                        if (implementAdapter != null) {
                                            implementAdapter.notifyDataSetChanged();
                                        }
                                        loadingview.setVisibility(View.VISIBLE);
                                        loadingview.setText("暂无数据");
                                    }
                                } else {
                                    // A null record list is handled the same way as an empty one.
                                    if (pageNow == 1) {
                                        list.clear();
                                    }
                                    if (implementAdapter != null) {
                                        implementAdapter.notifyDataSetChanged();
                                    }
                                    loadingview.setVisibility(View.VISIBLE);
                                    loadingview.setText("暂无数据");
                                }
                            } else {
                                // With no data object the list is left unchanged, and the server's
                                // error text is toasted next to the empty label.
                                loadingview.setVisibility(View.VISIBLE);
                                loadingview.setText("暂无数据");
                                AbToastUtil.showToast(mContext, trainclass.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, trainclass.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both animations end whichever pull started the load, because one request path
                // serves header and footer alike.
                mAbPullToRefreshView.onFooterLoadFinish();
                mAbPullToRefreshView.onHeaderRefreshFinish();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // Rolls back the footer increment so the next footer pull asks for the same page
                // again, e.g. a failed request for page 3 leaves pageNow at 2; page 1 is never
                // lowered.
                if (pageNow > 1) {
                    pageNow--;
                }
                mAbPullToRefreshView.onFooterLoadFinish();
                mAbPullToRefreshView.onHeaderRefreshFinish();
                AbToastUtil.showToast(mContext, error.getMessage());

            }

        });
    }


    /**
     * Merges one page into the list: page 1 replaces the contents, any other page appends. The
     * adapter is created on the first page that has rows and is only notified afterwards.
     */
    private void initAdapter(List<TrainImplItem> records) {
        if (pageNow == 1) {
            list.clear();
        }
        list.addAll(records);
        if (implementAdapter == null) {
            // Row layout plus the view ids the adapter is given for each row's title, name, time,
            // type and delete views.
            implementAdapter = new ImplementAdapter(this, list, R.layout.trainclass_implementation_item, new int[]{
                    R.id.trainclass_title, R.id.tv_name, R.id.tv_time, R.id.tv_type, R.id.tv_delete
            });
            listView.setAdapter(implementAdapter);
        } else {
            implementAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initView() {
        // initData reads mContext, so this assignment must come before any load.
        mContext = this;
        pageNow = 1;
        // Class id read from the launching intent; it is posted with every page request and passed
        // on to the publishing screens.
        trainclassId = getIntent().getStringExtra("trainclass_id");
        // Registers this activity so rxBusEvent receives code 20005 events.
        RxBus.get().register(this);
        findViewById(R.id.goback).setOnClickListener(this);
        loadingview = findViewById(R.id.train_timetable_loading);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        listView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        listView.setOnItemClickListener(this);

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // The layout's search view is reused as the publish button, and its id is routed in
        // onClick.
        TextView releaseTV = (TextView)findViewById(R.id.searchView);
        releaseTV.setText("发布");
        releaseTV.setOnClickListener(this);
        ((TextView) findViewById(R.id.topTextView)).setText("培训实施材料");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView:
                // A fresh popup is built on each tap of the publish button and stored in the field
                // the item handlers dismiss.
                imagePopupWindow = ImagePopupWindow.getImagePopupWindow(this, listView,
                        R.layout.send_select_type);
                imagePopupWindow.showAtLocation(listView, Gravity.CENTER_VERTICAL, 0, 0);
                View view = imagePopupWindow.getContentView();
                RelativeLayout relative_content = (RelativeLayout) view
                        .findViewById(R.id.send_select_type_relative_content);
                RelativeLayout itemPopupwindowsCamera = (RelativeLayout) view
                        .findViewById(R.id.item_popupwindows_camera);
                RelativeLayout itemPopupwindowsPhoto = (RelativeLayout) view
                        .findViewById(R.id.item_popupwindows_Photo);
                RelativeLayout itemPopupwindowsCancel = (RelativeLayout) view
                        .findViewById(R.id.item_popupwindows_cancel);
                LinearLayout ll_send_text = (LinearLayout) view.findViewById(R.id.ll_send_text);
                // Hides the text-send option and the first image, so only camera, photo and cancel
                // remain.
                ll_send_text.setVisibility(View.GONE);
                ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
                imageView1.setVisibility(View.GONE);
                // The content box consumes its touches so they never reach the outer listener
                // below, which would dismiss the popup.
                relative_content.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return true;
                    }
                });
                // A touch outside the content box dismisses the popup; returning false lets the
                // event continue.
                view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        imagePopupWindow.dismiss();
                        return false;
                    }
                });
                itemPopupwindowsCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera opens only if camera, read and write storage are all granted.
                        // Otherwise all three are requested under code 100 and this tap does not
                        // open the camera.
                        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                        } else {
                            ActivityCompat
                                    .requestPermissions(
                                            TrainClassImplementationActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA}, 100);
                        }
                        // The popup is dismissed and the field cleared in both branches.
                        imagePopupWindow.dismiss();
                        imagePopupWindow = null;
                    }
                });
                itemPopupwindowsPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The gallery gets the "release" type and the class id.
                            Intent intent = new Intent(TrainClassImplementationActivity.this
                                    , ImageBucketActivity.class);
                            intent.putExtra("imageType", "release");
                            intent.putExtra("trainclassid", trainclassId);
                            // Request code shareImageTxt has an empty case in onActivityResult, so nothing
                            // is done when the gallery returns.
                            startActivityForResult(intent, Constant.shareImageTxt);
                        } else {
                            ActivityCompat
                                    .requestPermissions(
                                            TrainClassImplementationActivity.this,
                                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA}, 100);
                        }
                        imagePopupWindow.dismiss();
                        imagePopupWindow = null;
                    }
                });
                itemPopupwindowsCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only dismisses the popup and keeps the field.
                        imagePopupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Reloads from page 1, but only for code 20005 with a non-null message.
     */
    @Subscribe(code = 20005)
    public void rxBusEvent(Entity messageEvent) {
        if (messageEvent != null && messageEvent.getMsg() != null) {
            pageNow = 1;
            initData();
        }
    }

    /**
     * Request code 909 is matched in onActivityResult, which adds the captured image to Bimp.drr.
     */
    public void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(909);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    // Only the first captured item is used below; an empty result makes get(0)
                    // throw, which lands in the catch and shows the cancel toast.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String version = ShareIndexActivity.getSystemVersion();
                    // The version string becomes a number to choose the path getter, e.g. "9"
                    // gives 9 and getPath, while "11" gives 11 and getAndroidQToPath.
                    int num = NumberHelper.stringToInt(version);
                    try {
                        // Bimp.drr is a static list shared with the share screens, held to nine
                        // entries. When it is full only a toast is shown, and the share screen
                        // still opens.
                        if (Bimp.drr.size() < 9) {
                            if (num < 10) {
                                Bimp.drr.add(selectList.get(0).getPath());
                            } else {
                                Bimp.drr.add(selectList.get(0).getAndroidQToPath());
                            }
                        } else {
                            Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent();
                        intent.setClass(this, ShareTxtActivity.class);
                        // ShareTxtActivity is opened with name "1" and the class id, under the
                        // same request code used by the gallery path.
                        intent.putExtra("name", "1");
                        intent.putExtra("trainclassid", trainclassId);
                        startActivityForResult(intent, Constant.shareImageTxt);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "取消发布", Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            case Constant.openCamera:
                if (resultCode == RESULT_OK) {
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 8;
                        // The picture's rotation is read before scaling so the smaller bitmap can
                        // be turned upright.
                        int degree = FileUtils.readPictureDegree(new File(cameraPhotoPath
                        ).getAbsolutePath());
                        Bitmap bm = FileUtils.getSmallBitmap(cameraPhotoPath);
                        bm = FileUtils.rotaingImageView(degree, bm);
                        // The counter is raised before saving, so each saved copy gets a new
                        // number in its file name.
                        Bimp.imagePathNum++;
                        String path = FileUtils.getShareImagePath();
                        String path2 = FileUtils.SavePicInLocalToNum(path, bm,
                                Bimp.imagePathNum);
                        // The full-size capture is deleted once the scaled, rotated copy is saved.
                        FileUtils.delFile(cameraPhotoPath);
                        if (Bimp.drr.size() < 9) {
                            Bimp.drr.add(path2);
                        } else {
                            // Over the nine-image cap the just-saved copy is deleted, so no orphan
                            // file is left.
                            FileUtils.delFile(path2);
                            Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent();
                        intent.setClass(this, ShareTxtActivity.class);
                        intent.putExtra("name", "1");
                        startActivityForResult(intent, Constant.shareImageTxt);
                    } catch (Exception e) {
                        Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A cancelled capture removes the file reserved for the photo.
                    FileUtils.delFile(cameraPhotoPath);
                }
                break;
            case Constant.shareImageTxt:
                break;
            case Constant.shareTxt:
                break;
            case Constant.ShareExLinkRquestCode:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // The type passes through Double, so a value such as 2.0 selects case 2.
        int type = new Double(list.get(position).getType()).intValue();
        switch (type) {
            // Types 1 and 2 open the same document viewer with the media host, the path and the
            // image prefix joined into one address, plus the page image count.
            case 2: {
                intent.setClass(this, DocImageSimpleActivity.class);
                intent.putExtra("name", "https://media.example:18501" + list.get(position).getPath() + list.get(position).getImgPrefix());
                intent.putExtra("num", list.get(position).getImgcount());
                break;
            }
            case 1: {
                intent.setClass(this, DocImageSimpleActivity.class);
                intent.putExtra("name", "https://media.example:18501" + list.get(position).getPath() + list.get(position).getImgPrefix());
                intent.putExtra("num", list.get(position).getImgcount());
                break;
            }
            // Types 3 and 4 send the item name and the media address built from the path alone to
            // the video or the audio player.
            case 3: {
                intent.setClass(this, TrainClassVideoActivity.class);
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("url", "https://media.example:18501" + list.get(position).getPath());
                break;
            }
            case 4: {
                intent.setClass(this, AudioUtilActivity.class);
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("url", "https://media.example:18501" + list.get(position).getPath());
                break;
            }
        }
        startActivity(intent);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull always restarts at page 1, so initAdapter clears the old rows.
        pageNow = 1;
        initData();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page is raised before loading; initData's guard stops the request once pageNow
        // passes pageCount.
        pageNow++;
        initData();
    }
}
