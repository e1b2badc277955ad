/*
 * Collects one achievement application and uploads it with its proof images. The user drills down
 * through performance entries that PerformanceService loads from the local store, one level at a
 * time, through a single shared MyWheelView whose sure() callback loads the next level. The final
 * entry sets performanceId and the score, and its unique_type decides which extra input rows
 * appear. Image paths gather in the static Bimp.drr list, up to 12 entries, and that list is
 * cleared on exit. Submitting checks the visible fields and posts them with the image files
 * through AchievementsUploadHttpServer, which reports back through the IBaseUploadHttpService
 * callbacks at the end of the class.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.Nullable;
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
 * Acts as its own click, grid-item, wheel-picker and upload listener, so every callback below runs
 * on this one instance and shares its fields.
 */
public class AchievementsAddActivity extends FragmentActivity implements AdapterView.OnItemClickListener,View.OnClickListener,MyWheelView.WheelViewClickListener, IBaseUploadHttpService {
    private String title;
    private MyWheelView wheelView;

    /***selectLevel**/
    private RelativeLayout levelLayout;

    private TextView levelView;

    /***selectScore**/
    private RelativeLayout pointLayout;

    private TextView pointView;

    /***selectjifen**/
    private RelativeLayout jifenLayout;

    private TextView jifenView;

    /**
     * Holds whichever list the level picker currently shows; sure() uses the picked index to read
     * an entry from this list, so it must not change while the wheel is open.
     */
    private List<PerformanceTable> levellist;

    /**
     * Filled by selectLevelLayout when the chosen level's children all score zero; the middle step
     * of the drill-down.
     */
    private List<PerformanceTable> pointlist;

    /**
     * Holds the final selectable entries; it is filled by initParameter, selectLevelLayout or
     * selectPointLayout, depending on how deep the hierarchy goes.
     */
    private List<PerformanceTable> jifenlist;

    /***codeedit**/
    private EditText codeView;

    /***nameedit**/
    private EditText nameView;

    /***year**/
    private TextView yearView;

    private RelativeLayout yearLayout;

    /***times**/
    private TextView starttimeView;

    private TextView endtimeView;

    /****materialUpload*****/
    private ImageSelectedAdapter adapter;

    private ShareImagePopupWindow selectPopupWindow;

    private ItemGridView noScrollgridview;

    /**
     * Request code compared in onActivityResult to take the branch that reads a camera file from
     * cameraPhotoPath.
     */
    private static final int gallery = 251;
    /**
     * Request code given to PictureSelector in openCamera and matched in onActivityResult.
     */
    private static final int photo = 909;

    /**
     * Set by createImageFile and read by saveCameraPhotoToMemory, which decodes and then deletes
     * the file at this path.
     */
    private String cameraPhotoPath;

    private List<LocalMedia> selectList = new ArrayList<>();

    private InputMethodManager inputMethodManager;

    //load
    private CustomDialog dialog;

    /**
     * Parent id from the launching intent; its children are the first level offered.
     */
    private String pid;

    //选择时间
    private DatePickDialog datePickDialog;

    //score
    private TextView scoreView;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){

            }
            super.handleMessage(msg);
        }
    };

    private PerformanceService dbService;

    private String material;

    /**
     * Id of the final chosen entry. It is reset to null whenever a higher level is re-picked, so a
     * stale score cannot be submitted, and initSubmitParams refuses to send while it is blank.
     */
    private String performanceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_add);
        // initView must run first because initParameter changes the visibility of layouts that
        // initView looks up.
        initView();
        initParameter();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Applying the override here, after super but before any resources are read, is the point
        // where applyOverrideConfiguration is still allowed.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        // Works on a copy so the context's own configuration is left unchanged; forcing fontScale
        // to 1.0 keeps layout text sizes fixed whatever the system font setting is.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void initParameter(){
        dbService = new PerformanceService(this);
        // Reads pid, title and material without a null check, so the launching intent must carry
        // extras.
        pid = getIntent().getExtras().getString("pid");
        title = getIntent().getExtras().getString("title");
        material = getIntent().getExtras().getString("material");//证明材料

        List<PerformanceTable> templist = dbService.getSecondPerformance(pid);
        if(templist != null && templist.size() > 0){
            // Only the first child's score picks the branch. For example, if the first child
            // scores 5, the whole list goes straight to the final picker; if it scores 0, the list
            // becomes the level picker.
            if(templist.get(0).getScore() > 0){
                jifenLayout.setVisibility(View.VISIBLE);
                jifenlist = templist;
            }else{
                levelLayout.setVisibility(View.VISIBLE);
                levellist = templist;
            }
        }
        TextView reqView = (TextView) findViewById(R.id.reqView);
        reqView.setText(material);

        TextView typeTitle = (TextView) findViewById(R.id.typeTitle);
        typeTitle.setText(title);

    }

    private void initView(){
        findViewById(R.id.goback).setOnClickListener(this);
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
        adapter = new ImageSelectedAdapter(this,R.layout.share_image_grid_item);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if(parent == noScrollgridview){
            // An id equal to the number of stored paths means the extra cell after the last image.
            // With 3 images, id 3 opens the picker and ids 0 to 2 open a preview.
            if(id == Bimp.drr.size() ){   // 新增图片
                // Drops focus from both text fields so typing state does not stay active behind
                // the popup.
                codeView.clearFocus();
                nameView.clearFocus();

                selectPopupWindow = ShareImagePopupWindow.getImagePopupWindow(AchievementsAddActivity.this, noScrollgridview,R.layout.qnyc_image_select);
                // The popup opens only when camera, read and write storage are all granted;
                // otherwise all three are requested under code 100 and nothing is shown on this
                // tap.
                if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    selectPopupWindow.showAtLocation(noScrollgridview, Gravity.CENTER_VERTICAL, 0, 0);
                    // The buttons are wired after every show, so each popup instance gets its
                    // listeners.
                    initSelectPopupWindow();
                }else{
                    ActivityCompat.requestPermissions(AchievementsAddActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 100);
                }
            }
            else{
                Intent intent = new Intent(this, PhotoActivity.class);
                // Passes the tapped grid position so the preview screen can open at that image.
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        }
    }

    private void initSelectPopupWindow() {
        final View view = selectPopupWindow.getContentView();
        ImageView cameraView = (ImageView) view.findViewById(R.id.item_image_popupwindows_camera);
        ImageView photoView = (ImageView) view.findViewById(R.id.item_image_popupwindows_Photo);
        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.item_image_popupwindows_cancel);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                selectPopupWindow.dismiss();
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bucket screen is started without asking for a result, so its choices do not
                // arrive through onActivityResult; onRestart refreshes the grid when this screen
                // returns.
                Intent storeIntent = new Intent(AchievementsAddActivity.this, ImageBucketActivity.class);
                storeIntent.putExtra("imageType","material");
                storeIntent.putExtra("materialTag","material");
                startActivity(storeIntent);
                selectPopupWindow.dismiss();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
    }

    public void openCamera(){
        // Opens the camera for images only, with Glide as the image loader; the captured media
        // comes back under the photo request code.
        PictureSelector.create(AchievementsAddActivity.this).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(photo);//photo
    }


    /**
     * Builds a path under the external storage DCIM/Camera folder, named by the current
     * millisecond time. It creates the folders and the empty file only when the parent folder is
     * missing, then stores the path in cameraPhotoPath for saveCameraPhotoToMemory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/"+System.currentTimeMillis()+".jpg");

        File parent = image.getParentFile();

        if (!parent.exists()) {
            parent.mkdirs();
            image.createNewFile();
        }
        cameraPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so a closed camera leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case gallery: {
                    saveCameraPhotoToMemory();
                }
                break;
                case photo:{
                    // Replaces selectList with this result. Each item is added only while fewer
                    // than 12 paths exist; for example, with 10 stored and 4 returned, 2 are added
                    // and 2 toasts appear.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for(LocalMedia media : selectList){
                        if(Bimp.drr.size() < 12 ){
                            // Chooses the path form by the release number as NumberHelper parses
                            // it: below 10 the plain path is kept, otherwise the path from
                            // getAndroidQToPath is kept.
                            if(NumberHelper.stringToInt(getSystemVersion()) < 10)
                                Bimp.drr.add(media.getPath());
                            else
                                Bimp.drr.add(media.getAndroidQToPath());
                        }else{
                            AbToastUtil.showToast(this, "最多选择12张图片");
                        }
                    }
                    // The grid reads the shared list, so it has to be told to redraw after the
                    // list grows.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Returns the release string, such as "10", which onActivityResult turns into a number.
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private void saveCameraPhotoToMemory(){
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            // Takes a reduced bitmap from FileUtils.getSmallBitmap and rotates it by the angle
            // FileUtils.readPictureDegree reads from the same file.
            Bitmap saveBitmap = FileUtils.rotaingImageView(FileUtils.readPictureDegree(new File(cameraPhotoPath).getAbsolutePath()),FileUtils.getSmallBitmap(cameraPhotoPath));

            // Increments the shared counter before saving, so each saved copy gets a new number in
            // its file name.
            Bimp.imagePathNum++;
            String filename = FileUtils.SavePicInLocalToNum(FileUtils.getShareImagePath(),saveBitmap,Bimp.imagePathNum);
            // Deletes the camera original once the copy is written, so only the saved copy is
            // kept.
            FileUtils.delFile(cameraPhotoPath);

            if(Bimp.drr.size() < 12 ){
                Bimp.drr.add(filename);
            }else{
                // When 12 paths are already stored, the new copy is deleted so no file is left on
                // disk that the list does not track.
                FileUtils.delFile(filename);
                AbToastUtil.showToast(this, "最多选择12张图片");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AbToastUtil.showToast(this, "取消证明材料");
        }
    }

    @Override
    protected void onRestart() {
        // Redraws the grid when the activity comes back to the foreground, so paths added while
        // another screen was on top appear.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the confirm dialog. Returning false without calling the superclass
        // keeps the default back handling out of this method, so only the dialog can close the
        // screen this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAchievements();
        }
        return false;
    }

    //返回 删除当前activity缓存图片
    private void backAchievements(){
        com.galravel.learningapp.view.UserSetting.CustomDialog.Builder builder = new com.galravel.learningapp.view.UserSetting.CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dconfirm_tips));
        builder.setPositiveButton(getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // On confirm, each stored path is removed through FileUtils.deleteDir before the
                // list is cleared, then the screen closes.
                if(Bimp.drr != null && Bimp.drr.size() > 0){
                    for(String path : Bimp.drr){
                        FileUtils.deleteDir(path);
                    }
                }
                cleanMemoryPhoto();
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dcancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list here too, so the next screen that uses it starts with no images,
        // even when this one closes without the back dialog.
        cleanMemoryPhoto();
    }

    private void cleanMemoryPhoto(){
        // The list and Bimp.max are static and outlive this activity, so both are reset.
        Bimp.drr.clear();
        Bimp.max=0;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.goback:
                finish();
                break;
            case R.id.levelLayout:
                // One wheel serves every picker: setTextView names the view that sure() will
                // receive, setDataSets gives the list that the returned index refers to, and
                // setYear(false) selects list mode.
                wheelView.setTextView(levelView);
                wheelView.setDataSets(levellist);
                wheelView.setYear(false);
                wheelView.show();
                break;
            case R.id.pointLayout:
                wheelView.setTextView(pointView);
                wheelView.setDataSets(pointlist);
                wheelView.setYear(false);
                wheelView.show();
                break;
            case R.id.jifenLayout:
                wheelView.setTextView(jifenView);
                wheelView.setDataSets(jifenlist);
                wheelView.setYear(false);
                wheelView.show();
                break;
            case R.id.starttime:
                datePickDialog.setTextView(starttimeView);
                datePickDialog.show(1,2,4);
                break;
            case R.id.endtime:
                datePickDialog.setTextView(endtimeView);
                datePickDialog.show(1,2,4);
                break;
            case R.id.yearLayout:
                wheelView.setTextView(yearView);
                // Year mode shows the wheel without setting a dataset; the picked text is written
                // straight into yearView.
                wheelView.setYear(true);
                wheelView.show();
                break;
            case R.id.submitView:
                submitData();
                break;
            default:
                break;
        }
    }

    @Override
    public void sure(View textView, String data,int position) {
        switch(textView.getId()){
            case R.id.levelView:
                levelView.setText(data);
                pointView.setText("");
                jifenView.setText("");
                performanceId = null;
                scoreView.setText("");
                selectLevelLayout(levellist.get(position).getId());
                break;
            case R.id.pointsView:
                pointView.setText(data);
                jifenView.setText("");
                performanceId = null;
                scoreView.setText("");
                selectPointLayout(pointlist.get(position).getId());
                break;
            case R.id.jifenView:
                jifenView.setText(data);
                // Only the final picker calls selectJifenLayout, which sets performanceId and the
                // score.
                selectJifenLayout(jifenlist.get(position).getId());
                break;
            case R.id.yearView:
                yearView.setText(data);
                break;
            default:
                break;
        }
    }

    //选择层级
    private void selectLevelLayout(String pid){
        // Children with a non-zero first score go straight to the final picker; a zero score adds
        // the middle picker. Layouts shown here are not hidden again when another level is picked.
        List<PerformanceTable> secondList = dbService.getSecondPerformance(pid);
        if(secondList != null && secondList.size() > 0){
            if(secondList.get(0).getScore() != 0){
                jifenLayout.setVisibility(View.VISIBLE);
                jifenlist = secondList;
            }else{//积分
                pointLayout.setVisibility(View.VISIBLE);
                pointlist = secondList;
            }
        }
    }

    //选择积分
    private void selectPointLayout(String pointId){
        // Shows the final picker and takes the child list as it is returned.
        List<PerformanceTable> secondList = dbService.getSecondPerformance(pointId);
        jifenLayout.setVisibility(View.VISIBLE);
        jifenlist = secondList;
    }

    //选择最终绩效
    private void selectJifenLayout(String pid){
        // Only is_unique equal to 2 enables extra rows. They come from the comma-separated
        // unique_type: "1" shows name, "2" code, "3" year and "4" the date range. For example,
        // "1,4" shows the name and date rows, and other tokens are ignored.
        PerformanceTable table = dbService.getPerformance(pid);
        if(table != null){
            if(table.getIs_unique() == 2){
                if(!StringUtils.isEmpty(table.getUnique_type())){
                    String[] temp = table.getUnique_type().split(",");
                    for(String str : temp){
                        if(str.equals("1")){
                            findViewById(R.id.nameLayout).setVisibility(View.VISIBLE);
                        }else if(str.equals("2")){
                            findViewById(R.id.codeLayout).setVisibility(View.VISIBLE);
                        }else if(str.equals("3")){
                            yearLayout.setVisibility(View.VISIBLE);
                        }else if(str.equals("4")){
                            findViewById(R.id.dateLayout).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // performanceId and the score text are set whenever the entry exists, whatever
            // is_unique is.
            performanceId = table.getId();
            scoreView.setText(table.getScore()+"分");
        }
    }

    /**
     * A null map means validation already showed a toast, so no request is sent.
     */
    private void submitData(){
        Map<String,Object> params = initSubmitParams();
        if(params != null){
            AchievementsUploadHttpServer server = new AchievementsUploadHttpServer(this, "/ytApi/performanceApply/submitApply",params);
            server.setiBaseUploadHttpService(this);
            server.doBusiness();
        }
    }

    /**
     * Checks run in a fixed order (final entry, name, code, year, dates), and the first failure
     * returns null. Only visible rows are checked and sent, so hidden fields never reach the
     * request.
     */
    private Map<String,Object> initSubmitParams(){
        Map<String,Object> params = new HashMap<>();
        if(StringUtils.isBlank(performanceId)){
            AbToastUtil.showToast(this,"填写信息有误");
            return null;
        }
        params.put("performanceId",performanceId);
        if(findViewById(R.id.nameLayout).getVisibility() == View.VISIBLE){
            String name = nameView.getText().toString();
            if(StringUtils.isBlank(name)){
                AbToastUtil.showToast(this,"请输入名称");
                return null;
            }else{
                params.put("name",name);
            }
        }
        if(findViewById(R.id.codeLayout).getVisibility() == View.VISIBLE){
            String code = codeView.getText().toString();
            if(StringUtils.isBlank(code)){
                AbToastUtil.showToast(this,"请输入编号/专利");
                return null;
            }else{
                params.put("code",code);
            }
        }
        if(yearLayout.getVisibility() == View.VISIBLE){
            String year = yearView.getText().toString();
            if(StringUtils.isBlank(year)){
                AbToastUtil.showToast(this,"请选择年度");
                return null;
            }else{
                params.put("year",year);
            }
        }
        if(findViewById(R.id.dateLayout).getVisibility() == View.VISIBLE){
            String startTime = starttimeView.getText().toString();
            String endTime = endtimeView.getText().toString();
            // The dates are rejected while either view still holds the exact string tested here,
            // meaning no date was picked into it.
            if(startTime.equals("开始时间") || endTime.equals("结束时间")){
                AbToastUtil.showToast(this,"请选择聘期");
                return null;
            }else{
                params.put("pinqi_start",startTime);
                params.put("pinqi_end",endTime);
            }
        }

        // Each image goes in as a File keyed by its file name; two paths with the same name leave
        // only the last one in the map.
        for(String path : Bimp.drr){
            File file = new File(path);
            params.put(file.getName(),file);
        }
        return params;
    }

    @Override
    public void doStart() {
        // 提示框 上传材料中
         dialog = new CustomDialog(this, R.style.CustomDialog);
         dialog.setMessage("上传材料中...");
         dialog.show();
    }

    @Override
    public void doProgress(long current, long count) {

    }

    @Override
    public void doSuccess(int statusCode, String result) {
        dialog.dismiss();
        // The shared OnSucessParamTool check runs before the JSON is parsed; the parsed success
        // flag then decides between moving on and showing the server error.
        if(OnSucessParamTool.onSucessResult(this, result)){
            PerformanceApplyBean applyBean = GsonUtils.fromJson(result,PerformanceApplyBean.class);
            if(applyBean.isSuccess()){
                // Closes the two earlier steps of this flow kept by CacheActivity, so the info
                // screen replaces the whole add sequence.
                CacheActivity.finishSingleActivityByClass(AchievementsAddIndexActivity.class);
                CacheActivity.finishSingleActivityByClass(AchievementsAddSecondActivity.class);

                PerformanceApply apply = applyBean.getData();
                Intent intent = new Intent(this,AchievementsInfoActivity.class);
                // The info screen receives the new application's id, a flag of 1 and the current
                // title.
                intent.putExtra("applyId",apply.getId());
                intent.putExtra("flag",1);
                intent.putExtra("title",AchievementsAddActivity.this.title);
                startActivity(intent);
                AchievementsAddActivity.this.finish();
            }else{
                AbToastUtil.showToast(this,applyBean.getError());
            }
        }
    }

    @Override
    public void doFailure(int statusCode, String result, Throwable e) {
        dialog.dismiss();
        // Shows the exception's message as the toast text.
        AbToastUtil.showToast(this,e.getMessage());
    }

    @Override
    public void doFinish() {

    }
}
