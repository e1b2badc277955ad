/*
 * Lets a user review an existing achievement application and submit it again with supporting
 * images. The screen receives a `PerformanceApply` under the "apply" extra and walks up the
 * category tree in the local `PerformanceService` database from the application's category,
 * filling the level, point and score pickers. It also reveals the extra fields that the
 * application's `unique_type` codes ask for. Chosen image paths live in the static `Bimp.drr`
 * list, which the grid, the camera flow and the picker screens read and write, and which is
 * cleared on destroy. Submitting validates the visible fields, then uploads through
 * `AchievementsUploadHttpServer`, which reports back through `doStart`, `doSuccess` and
 * `doFailure`.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.ImageBucketActivity;
import com.galravel.learningapp.activity.PhotoActivity;
import com.galravel.learningapp.activity.youngtalents.adapter.ImageSelectedAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseUploadHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceApplyBean;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsUploadHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DatePickDialog;
import com.galravel.learningapp.activity.youngtalents.widget.MyWheelView;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.Bimp;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.share.ShareImagePopupWindow;
import com.galravel.tools.GlideEngine;
import com.galravel.tools.OnSucessParamTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles image-grid item clicks, button and row clicks, wheel-picker confirmations through
 * `sure`, and upload callbacks, all in this one class.
 */
public class AchievementsReviewActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener, MyWheelView.WheelViewClickListener,IBaseUploadHttpService
{
    //图片展示
    private ImageSelectedAdapter adapter;
    /**
     * Grid of selected images; in `onItemClick` the cell whose id equals the number of paths in
     * `Bimp.drr` opens the add-image popup.
     */
    private ItemGridView noScrollgridview;
    /**
     * Replaced by each camera result (request 909) before its items are copied into `Bimp.drr`.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ShareImagePopupWindow selectPopupWindow;
    /**
     * Set only by `createImageFile` and read by `saveCameraPhotoToMemory`; while it is null, `new
     * File(null)` throws and that method shows its cancel toast.
     */
    private String cameraPhotoPath;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; a
     * message with `what` 1 refreshes the grid, and any other code goes only to the base handler.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    private CustomDialog dialog;
    private EditText codeView,nameView;
    private TextView scoreView,yearView,starttimeView,endtimeView;
    private RelativeLayout yearLayout;
    private MyWheelView wheelView;
    private RelativeLayout levelLayout,pointLayout,jifenLayout;
    private TextView levelView,pointView,jifenView;
    private List<PerformanceTable> levellist,pointlist,jifenlist;
    private PerformanceService dbService;
    private PerformanceApply apply;
    /**
     * The three sort fields hold the 1-based position of the prefilled choice, and `onClick`
     * passes sort minus 1 as the wheel index, so sort 3 selects index 2. `flag` comes from the
     * intent and decides the flag sent on success.
     */
    private int pointSort =0,levelSort=0,jifenSort = 0,flag;
    /**
     * `performanceId` is the id of the chosen leaf category; changing level or point clears it,
     * picking a score sets it again, and submission is refused while it is blank.
     */
    private String performanceId,pid,material;
    private DatePickDialog datePickDialog;
    private InputMethodManager inputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before `setContentView`, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.qnyc_yeji_add);
        // The intent must carry extras with a serializable "apply"; otherwise this line or the
        // next throws.
        apply = (PerformanceApply) getIntent().getExtras().getSerializable("apply");
        performanceId= apply.getPer_id();
        // `initView` must run first because `initParameter` and `initBaseInfo` write into the view
        // fields it assigns.
        initView();
        initParameter(performanceId);
        initBaseInfo(apply);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before `onCreate`, which is the point at which an override configuration can still
        // be applied.
        overrideFontScale(newBase);
    }

    /**
     * Applies a copy of the current configuration with font scale 1.0, so the system font-size
     * setting does not change this screen's layout.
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
     * Starts at the given category id and recurses through each parent while the node exists and
     * its `lv` is above 1. A node with a score fills the score row, a node whose `second_lv_id`
     * equals its parent fills the level row, a node whose `second_lv_id` equals its own id fills
     * the requirement text and title, and any other node fills the point row. For example, a leaf
     * with score 5 shows "5分" plus its siblings, then its parent becomes the point row, and so on
     * upward.
     */
    private void initParameter(String child_id){
        dbService = new PerformanceService(this);
        PerformanceTable pt = dbService.getPerformance(child_id);
        if( pt  != null  && pt.getLv()> 1) {
            if(pt.getScore()>0){
                jifenSort = pt.getSort();
                // The picker list for each row is the set of siblings, meaning the children of
                // this node's parent.
                jifenlist = dbService.getSecondPerformance(pt.getPid());
                jifenView.setText(pt.getName());
                jifenLayout.setVisibility(View.VISIBLE);
                scoreView.setText(pt.getScore()+"分");
            }else if (pt.getSecond_lv_id().equals(pt.getPid())) {
                levelSort = pt.getSort();
                levellist = dbService.getSecondPerformance(pt.getPid());
                levelView.setText(pt.getName());
                levelLayout.setVisibility(View.VISIBLE);
            }else if(pt.getSecond_lv_id().equals(pt.getId())){
                material = pt.getMaterial();
                ((TextView)findViewById(R.id.reqView)).setText(material);
                ((TextView)findViewById(R.id.typeTitle)).setText(pt.getName());
            }else{
                pointSort = pt.getSort();
                pointlist = dbService.getSecondPerformance(pt.getPid());
                pointView.setText(pt.getName());
                pointLayout.setVisibility(View.VISIBLE);
            }

            // Recursion stops when the parent is missing or has `lv` of 1 or less, so the top node
            // is never classified.
            initParameter(pt.getPid());
        }
    }

    /**
     * `unique_type` is a comma-separated list of codes that must match exactly; for example, "1,3"
     * reveals name and year. Unknown codes and codes with spaces are ignored, and a blank value
     * shows nothing.
     */
    private void initBaseInfo(PerformanceApply apply){
        if (StringUtils.isBlank(apply.getUnique_type())){
            return;
        }
        String[] types = apply.getUnique_type().split(",");
        for(String type:types){
            if(type.equals("1")){
                nameView.setText(apply.getName());
                findViewById(R.id.nameLayout).setVisibility(View.VISIBLE);
            }else if(type.equals("2")){
                codeView.setText(apply.getCode());
                findViewById(R.id.codeLayout).setVisibility(View.VISIBLE);
            }else if(type.equals("3")){
                // The year is shown with the 年度 suffix, and this same text is later sent as
                // "year".
                yearView.setText(apply.getYear()+"年度");
                findViewById(R.id.yearLayout).setVisibility(View.VISIBLE);
            }else if(type.equals("4")){
                starttimeView.setText(apply.getPinqi_start());
                endtimeView.setText(apply.getPinqi_end());
                findViewById(R.id.dateLayout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds and wires all views and reads `flag`. One `MyWheelView` is shared by the year, level,
     * point and score rows, and one `DatePickDialog` is shared by the start and end dates, so each
     * click retargets them.
     */
    private void initView(){
        findViewById(R.id.goback).setOnClickListener(this);
        flag = getIntent().getExtras().getInt("flag");
        wheelView = new MyWheelView(this);
        wheelView.setWheelViewClickListener(this);
        levelLayout = (RelativeLayout) findViewById(R.id.levelLayout);
        levelView = (TextView) findViewById(R.id.levelView);
        pointLayout = (RelativeLayout) findViewById(R.id.pointLayout);
        pointView = (TextView) findViewById(R.id.pointsView);
        jifenLayout = (RelativeLayout) findViewById(R.id.jifenLayout);
        jifenView = (TextView) findViewById(R.id.jifenView);
        levelLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        jifenLayout.setOnClickListener(this);

        codeView = (EditText) findViewById(R.id.codeView);
        nameView = (EditText) findViewById(R.id.nameView);
        yearView = (TextView) findViewById(R.id.yearView);
        yearLayout = (RelativeLayout) findViewById(R.id.yearLayout);
        yearLayout.setOnClickListener(this);
        datePickDialog = new DatePickDialog(this);
        starttimeView = (TextView) findViewById(R.id.starttime);
        endtimeView = (TextView) findViewById(R.id.endtime);
        starttimeView.setOnClickListener(this);
        endtimeView.setOnClickListener(this);
        scoreView = (TextView) findViewById(R.id.socreView);
        findViewById(R.id.submitView).setOnClickListener(this);

        noScrollgridview = (ItemGridView) findViewById(R.id.noScrollgridview);
        adapter = new ImageSelectedAdapter(this, R.layout.share_image_grid_item);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(this);
    }

    /**
     * The cell whose id equals `Bimp.drr.size()` is the add cell; any other cell opens
     * `PhotoActivity` with its position as "ID".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(parent == noScrollgridview){
            if(id == Bimp.drr.size()){
                // Focus is cleared from both edit fields before the popup is shown over the grid.
                codeView.clearFocus();
                nameView.clearFocus();
                selectPopupWindow = ShareImagePopupWindow.getImagePopupWindow(this, noScrollgridview, R.layout.send_image_select_type);
                selectPopupWindow.showAtLocation(noScrollgridview, Gravity.CENTER_VERTICAL, 0, 0);
                initSelectPopupWindow();
            }else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        }
    }

    /**
     * Wires the camera, album and cancel buttons of the popup. Every button dismisses the popup,
     * so when a permission is missing the tap only requests it (code 100) and nothing opens until
     * the user taps again.
     */
    private void initSelectPopupWindow() {
        View contentView = selectPopupWindow.getContentView();
        ImageView item_image_popupwindows_camera = (ImageView) contentView.findViewById(R.id.item_image_popupwindows_camera);
        ImageView item_image_popupwindows_Photo = (ImageView) contentView.findViewById(R.id.item_image_popupwindows_Photo);
        RelativeLayout item_image_popupwindows_cancel = (RelativeLayout) contentView.findViewById(R.id.item_image_popupwindows_cancel);

        item_image_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(AchievementsReviewActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                }
                selectPopupWindow.dismiss();
            }
        });

        item_image_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // 打开相册
                    Intent intent = new Intent(AchievementsReviewActivity.this, ImageBucketActivity.class);
                    // `ImageBucketActivity` receives "material" under both keys; its picks reach
                    // this screen through `Bimp.drr` rather than through a result.
                    intent.putExtra("imageType", "material");
                    intent.putExtra("materialTag", "material");
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(AchievementsReviewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                selectPopupWindow.dismiss();
            }
        });

        item_image_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the `PictureSelector` camera for images; its result arrives in `onActivityResult` with
     * request code 909.
     */
    public void openCamera(){
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(909);
    }

    /**
     * Builds a path named temp_ plus a yyyyMMdd_HHmmss stamp and .jpg inside the share-image
     * directory, and stores it in `cameraPhotoPath`. The empty file is created only in the branch
     * where the parent directory did not yet exist.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String name = "temp" + "_" + timeStamp + ".jpg";
        File imgFile = new File(FileUtils.getShareImagePath(), name);

        File parentFile = imgFile.getParentFile();
        if (!parentFile.exists()){
            parentFile.mkdirs();
            imgFile.createNewFile();
        }
        cameraPhotoPath = imgFile.getAbsolutePath();
        return imgFile;
    }

    /**
     * Request 251 post-processes a captured photo. Request 909 appends the selected media paths to
     * `Bimp.drr` with a cap of 12. For example, with 10 paths already held and 4 newly picked, 2
     * are added and the toast is shown twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Any other result leaves the captured file untouched.
            case 251:
                if (resultCode == RESULT_OK)
                {
                    saveCameraPhotoToMemory();
                }
                break;
            case 909:
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (Bimp.drr.size() < 12){
                        // When the major version parsed from the release string is below 10, the
                        // plain path is used; otherwise the Android Q copy path from `LocalMedia`
                        // is used.
                        if(NumberHelper.stringToInt(getSystemVersion())<10) {
                            Bimp.drr.add(media.getPath());
                        }else{
                            Bimp.drr.add(media.getAndroidQToPath());
                        }
                    }else {
                        AbToastUtil.showToast(this,"最多选择12张图片");
                    }
                }
                // Redraws the grid so the added paths appear.
                adapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * Returns the OS release string, such as "10", which `onActivityResult` converts to a number.
     */
    public static String getSystemVersion() {

        return Build.VERSION.RELEASE;

    }

    /**
     * Reads the photo's EXIF rotation, loads a reduced bitmap, rotates it upright, and saves it
     * under the next number. It then deletes the camera original and keeps the copy only while
     * `Bimp.drr` holds fewer than 9 paths; otherwise the copy is deleted and a toast is shown. Any
     * exception shows the cancel toast.
     */
    private void saveCameraPhotoToMemory() {
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            //设置缩放比例
            newOpts.inSampleSize = 8;
            File f = new File(cameraPhotoPath);
            int cameraFlag = FileUtils.readPictureDegree(f.getAbsolutePath());
            Bitmap imgBitmap = FileUtils.getSmallBitmap(cameraPhotoPath);
            Bitmap roImgBitmap = FileUtils.rotaingImageView(cameraFlag, imgBitmap);

            // The shared counter is incremented before saving, so each saved copy gets a new
            // numbered name.
            ++Bimp.imagePathNum;
            String filePath = FileUtils.SavePicInLocalToNum(FileUtils.getShareImagePath(), roImgBitmap, Bimp.imagePathNum);
            FileUtils.delFile(cameraPhotoPath);
            if (Bimp.drr.size() < 9){
                Bimp.drr.add(filePath);
            } else{
                FileUtils.delFile(filePath);
                AbToastUtil.showToast(this, "最多选择9张图片");
            }
        } catch (Exception e) {
            AbToastUtil.showToast(this, "取消证明材料");
        }
    }
    /**
     * Refreshes the grid on return from another screen, so it reflects any change to `Bimp.drr`
     * made while that screen was in front.
     */
    @Override
    protected void onRestart() {
        adapter.notifyDataSetChanged();
        super.onRestart();
    }
    /**
     * Back opens the exit confirmation; every key, including back, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAchievements();
        }
        return false;
    }

    /**
     * 退出编辑
     */
    private void backAchievements() {
        // Confirming deletes each path in `Bimp.drr` from disk, empties the list and finishes;
        // cancelling only closes the dialog.
        final com.galravel.learningapp.view.UserSetting.CustomDialog.Builder builder = new com.galravel.learningapp.view.UserSetting.CustomDialog.Builder(
                this);
        builder.setTitle(getResources().getString(R.string.dconfirm_tips));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        //清除之前选择的图片
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            //读取内存中临时图片集合，删除图片
                            for (String path : Bimp.drr) {
                                FileUtils.deleteDir(path);
                            }
                        }
                        // The list is cleared after the files are deleted, so no later screen sees
                        // paths whose files are gone.
                        cleanMemoryPhoto();

                        finish();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.dcancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the in-memory list is cleared here; files are deleted only through the back
        // confirmation.
        cleanMemoryPhoto();
    }
    private void cleanMemoryPhoto() {
        //清除已选图片集合
        Bimp.drr.clear();
        // Also resets the shared `Bimp.max` counter.
        Bimp.max = 0;
    }

    /**
     * The goback button finishes directly, with no confirmation and no file deletion. Each picker
     * row first points the shared wheel at its own TextView and list before showing it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.starttime:
                datePickDialog.setTextView(starttimeView);
                // Both date rows use the same dialog and arguments; only the target TextView
                // differs.
                datePickDialog.show(1,2,4);
                break;
            case R.id.endtime:
                datePickDialog.setTextView(endtimeView);
                datePickDialog.show(1,2,4);
                break;
            case R.id.yearLayout:
                wheelView.setTextView(yearView);
                // The year picker is given the score list together with year mode.
                wheelView.setDataSets(jifenlist);
                wheelView.setYear(true);
                wheelView.show();
                break;
            case R.id.levelLayout:
                wheelView.setTextView(levelView);
                wheelView.setDataSets(levellist);
                wheelView.setYear(false);
                // A sort of 0, meaning nothing was prefilled, gives index -1.
                wheelView.setSelectItem(levelSort-1);
                wheelView.show();
                break;
            case R.id.pointLayout:
                wheelView.setTextView(pointView);
                wheelView.setDataSets(pointlist);
                wheelView.setYear(false);
                wheelView.setSelectItem(pointSort-1);
                wheelView.show();
                break;
            case R.id.jifenLayout:
                wheelView.setTextView(jifenView);
                wheelView.setDataSets(jifenlist);
                wheelView.setYear(false);
                wheelView.setSelectItem(jifenSort-1);
                wheelView.show();
                break;
            case R.id.submitView:
                submitData();
                break;
        }
    }
    /**
     * Called when the wheel confirms a choice; `view` is the TextView last set through
     * `setTextView`, and `selectIndex` indexes the list last given to `setDataSets`. Changing
     * level or point clears every row below it, the score and `performanceId`, then loads the
     * children of the chosen item.
     */
    @Override
    public void sure(View view, String value,int selectIndex) {
        switch (view.getId()){
            case R.id.yearView:
                yearView.setText(value);
                break;
            case R.id.levelView:
                levelView.setText(value);
                pointView.setText("");
                jifenView.setText("");
                performanceId = null;
                scoreView.setText("");
                selectLevelLayout(levellist.get(selectIndex).getId());
                break;
            case R.id.jifenView:
                jifenView.setText(value);
                selectJifenLayout(jifenlist.get(selectIndex).getId());
                break;
            case R.id.pointsView:
                pointView.setText(value);
                jifenView.setText("");
                performanceId = null;
                scoreView.setText("");
                selectPointLayout(pointlist.get(selectIndex).getId());
                break;
        }
    }

    /**
     * The first child's score decides the next row: if it is above 0, the children are scores,
     * otherwise they are points. An empty or null child list reveals nothing, and rows that are
     * already visible stay visible.
     */
    private void selectLevelLayout(String id){
        List<PerformanceTable> templist = dbService.getSecondPerformance(id);
        if(templist != null && templist.size()>0){
            if(templist.get(0).getScore() > 0){
                jifenLayout.setVisibility(View.VISIBLE);
                jifenlist = templist;
            }else{
                pointLayout.setVisibility(View.VISIBLE);
                pointlist = templist;
            }
        }
    }
    /**
     * Always reveals the score row with the point's children, even when that list is null or
     * empty.
     */
    private void selectPointLayout(String id){
        List<PerformanceTable> templist = dbService.getSecondPerformance(id);
        jifenLayout.setVisibility(View.VISIBLE);
        jifenlist = templist;
    }
    /**
     * Completes the choice: when `is_unique` is 2 and `unique_type` is non-empty, it reveals the
     * matching fields (it never hides them), then records the leaf id as `performanceId` and shows
     * its score.
     */
    private void selectJifenLayout(String id){
        PerformanceTable pt = dbService.getPerformance(id);
        if(pt!=null){
            if(pt.getIs_unique()==2 && !StringUtils.isEmpty(pt.getUnique_type())){
                String[] types = pt.getUnique_type().split(",");
                for(String type:types){
                    if(type.equals("1")){
                        findViewById(R.id.nameLayout).setVisibility(View.VISIBLE);
                    }else if(type.equals("2")){
                        findViewById(R.id.codeLayout).setVisibility(View.VISIBLE);
                    }else if(type.equals("3")){
                        yearLayout.setVisibility(View.VISIBLE);
                    }else if(type.equals("4")){
                        findViewById(R.id.dateLayout).setVisibility(View.VISIBLE);
                    }
                }
            }

            performanceId = pt.getId();

            scoreView.setText(pt.getScore()+"分");
        }

    }

    /**
     * 提交填写的信息数据
     */
    private void submitData() {
        // A null map means validation failed and a toast was already shown, so nothing is
        // uploaded.
        Map<String, Object> params = initSubmitParams();
        if (params != null) {
            AchievementsUploadHttpServer server = new AchievementsUploadHttpServer(this, "/ytApi/performanceApply/reviewPerformance", params);
            server.setiBaseUploadHttpService(this);
            server.doBusiness();
        }
    }
    /**
     * Checks the fields in a fixed order and returns null at the first failure: ids, then each
     * visible name, code, year and date field. The date rows fail while they still show their
     * placeholder texts. Images are added with each file name as the key, so two paths with the
     * same file name leave only the later file in the map.
     */
    private Map<String, Object> initSubmitParams() {
        Map<String, Object> params = new HashMap<>();
        if (StringUtils.isBlank(performanceId) || StringUtils.isBlank(apply.getId())) {
            AbToastUtil.showToast(this, "填写信息有误");
            return null;
        }
        params.put("performanceId", performanceId);
        params.put("applyId", apply.getId());
        if(this.findViewById(R.id.nameLayout).getVisibility()==View.VISIBLE){
            String name = nameView.getText().toString();
            if (StringUtils.isBlank(name)) {
                AbToastUtil.showToast(this, "请输入名称");
                return null;
            }
            params.put("name", name);
        }
        if(this.findViewById(R.id.codeLayout).getVisibility()==View.VISIBLE){
            String code = codeView.getText().toString();
            if (StringUtils.isBlank(code)) {
                AbToastUtil.showToast(this, "请输入编号/专利");
                return null;
            }
            params.put("code", code);
        }
        if(yearLayout.getVisibility()==View.VISIBLE){
            String year = yearView.getText().toString();
            if (StringUtils.isBlank(year)) {
                AbToastUtil.showToast(this, "请选择年度");
                return null;
            }
            params.put("year", year);
        }
        if(this.findViewById(R.id.dateLayout).getVisibility()==View.VISIBLE){
            String starttime = starttimeView.getText().toString();
            String endtime = endtimeView.getText().toString();
            if (starttime.equals("开始时间") || endtime.equals("结束时间")) {
                AbToastUtil.showToast(this, "请选择聘期");
                return null;
            }
            params.put("pinqi_start", starttime);
            params.put("pinqi_end", endtime);
        }

        for(String imagePath : Bimp.drr) {
            File file = new File(imagePath);
            params.put(file.getName(), file);
        }

        return params;
    }
    /**
     * Creates the progress dialog that `doSuccess` and `doFailure` dismiss, so this callback must
     * fire before either of them.
     */
    @Override
    public void doStart()
    {
        dialog = new CustomDialog(this, R.style.CustomDialog);
        dialog.setMessage("上传材料中...");
        dialog.show();
    }
    @Override
    public void doSuccess(int statusCode, String responseString)
    {
        dialog.dismiss();
        // The generic response check runs first; the body is parsed as `PerformanceApplyBean` only
        // when that check passes.
        if (OnSucessParamTool.onSucessResult(this, responseString))
        {
            PerformanceApplyBean resultBean = GsonUtils.fromJson(responseString, PerformanceApplyBean.class);
            if(!resultBean.isSuccess()){
                AbToastUtil.showToast(this, resultBean.getError());
            }else{
                // Closes any open record and info screens, so that only the fresh info screen
                // opened below remains.
                CacheActivity.finishSingleActivityByClass(AchievementsRecrodActivity.class);
                CacheActivity.finishSingleActivityByClass(AchievementsInfoActivity.class);
                PerformanceApply apply = resultBean.getData();
                Intent intent = new Intent(this, AchievementsInfoActivity.class);
                intent.putExtra("applyId", apply.getId());
                // A flag of 5 is passed through; every other value is sent as 4.
                if (flag ==5){
                    intent.putExtra("flag", flag);
                }else{
                    intent.putExtra("flag", 4);
                }

                String allName = apply.getPerAllName();
                // The title is the second "-"-separated part of the full name; "A-B-C" gives "B",
                // while "A" or a blank name gives "".
                intent.putExtra("title", StringUtils.isBlank(allName)?"":(allName.split("-").length>=2?allName.split("-")[1]:""));
                startActivity(intent);
                finish();
            }
        }
    }
    @Override
    public void doFailure(int statusCode, String responseString, Throwable error)
    {
        dialog.dismiss();
        // Shows the error's message as a toast after the progress dialog is closed.
        AbToastUtil.showToast(this, error.getMessage());
    }
    /**
     * Upload progress and completion are not shown; the dialog is closed in `doSuccess` or
     * `doFailure` instead.
     */
    @Override
    public void doProgress(long bytesWritten, long totalSize)
    {

    }
    @Override
    public void doFinish()
    {

    }
}
