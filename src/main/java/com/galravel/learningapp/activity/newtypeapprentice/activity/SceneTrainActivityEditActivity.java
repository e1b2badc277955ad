/*
 * Edits one quarterly on-site training record: the user picks a year and a quarter, enters class
 * hours and a remark, and attaches three file lists (plan documents, training videos and training
 * logs), each shown in a three-column grid. Files chosen in Matisse are uploaded one after
 * another, and each stored path the server returns is appended to the matching list. Submit joins
 * each list with commas and posts the form as a save (reviewStatus 0) or a submit (reviewStatus
 * 1). With intent extra type 1, the form is prefilled from a passed audit record and that record's
 * id is sent back. Otherwise only the plan id from the intent is carried. initView has to run
 * before initData, because initData fills the lists and adapters that initView creates.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.DiplomaEditAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.TrainVideoAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.AuditDetailsBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.SuccessBaen;
import com.galravel.learningapp.activity.newtypeapprentice.bean.uploadingsBean;
import com.galravel.learningapp.activity.newtypeapprentice.utils.BitmapUtils;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * One click handler serves the back, year, quarter, reset, copy, save and submit views. The three
 * grids report their clicks through their own adapter listeners.
 */
public class SceneTrainActivityEditActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mGoback;
    private TextView mTextView1;
    private LinearLayout mLinYear;
    private TextView mTvYear;
    private LinearLayout mLinJidu;
    private TextView mTvJidu;
    private LinearLayout mLinClasstime;
    private TextView mTvClasstime;
    private TextView mEditBeizhu;
    private TextView tv_copy;
    private RecyclerView mRecyclerGridMssjhs;
    private RecyclerView mRecyclerGridXcvideo;
    private RecyclerView mRecyclerGridPxrz;
    private TextView mTvSubmit;
    private TextView mTvSave;
    private TextView mTvChongzhi;
    private SharedPreferences abSharePreference;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager1;
    private DiplomaEditAdapter diplomaAdapter1;
    private DiplomaEditAdapter diplomaAdapter;
    private Context context;
    private ArrayList<String> trainvideoList;
    private GridLayoutManager gridLayoutManagervideo;
    private TrainVideoAdapter trainVideoAdapter;
    /**
     * Request codes 23, 24 and 25 route Matisse results in onActivityResult to plan images, videos
     * and log images. Codes 1000 and 10001 return edited lists from the photo viewer for the plan
     * and log grids.
     */
    private static final int REQUEST_CODE_VIDEO = 24;
    private static final int REQUEST_CODE_RIZHI = 25;
    private ArrayList<String> listPlan;
    private ArrayList<String> listRizhi;
    /**
     * A value of 1 means an existing record is being edited. It is read in initView, then used by
     * initData to prefill the form and by Submit to decide whether to send the record id.
     */
    private int type = 0;
    /**
     * Submit validates year and jidu, not the TextViews. These fields are set only by the picker
     * callback or by the prefill in initData.
     */
    private String year;
    private String jidu;
    /**
     * Reads the device calendar on each call. initView calls it once per year entry when it builds
     * the list.
     */
    public static  int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }
    private List<String> listJidu;
    private List<String> listyear;
    private static final int REQUEST_CODE_CHOOSE = 23;
    private AbHttpUtil httpUtil;
    /**
     * Set only in edit mode (type 1), from the "data" extra.
     */
    private AuditDetailsBean.DataDTO dataDTO;
    /**
     * Id of the record being edited. It is sent as "id" only when type is 1.
     */
    private String yejiid;
    /**
     * Taken from the prefilled record in edit mode, or from the "planId" extra for a new record.
     * It is always posted with the form.
     */
    private String apprenticePlanId;
    /**
     * Shared by the upload flows. onActivityResult shows it before a batch starts, and uploadings
     * dismisses it after the last file of the batch.
     */
    private CustomDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_train_edit;
    }

    @Override
    public void initView() {
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        context = this;
        trainvideoList = new ArrayList<>();
        listPlan = new ArrayList<>();
        listRizhi = new ArrayList<>();
        listJidu = new ArrayList<>();
        listyear = new ArrayList<>();
        // These quarter labels are shown in the picker, and the chosen label is posted unchanged
        // as the term value.
        listJidu.add("第一季度");
        listJidu.add("第二季度");
        listJidu.add("第三季度");
        listJidu.add("第四季度");
        // Year choices span Y-10 to Y+10 for the current year Y, 21 entries in all, with the
        // current year added once by the middle add.
        for (int i = 0; i < 10; i++) {
            listyear.add((getYear()-(10-i))+"");
        }
        listyear.add(getYear()+"");
        for (int i = 0; i < 10; i++) {
            listyear.add((getYear()+i+1)+"");
        }
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mLinYear = (LinearLayout) findViewById(R.id.lin_year);
        mTvYear = (TextView) findViewById(R.id.tv_year);
        mLinJidu = (LinearLayout) findViewById(R.id.lin_jidu);
        mTvJidu = (TextView) findViewById(R.id.tv_jidu);
        mLinClasstime = (LinearLayout) findViewById(R.id.lin_classtime);
        mTvClasstime = (TextView) findViewById(R.id.tv_classtime);
        mEditBeizhu = (TextView) findViewById(R.id.edit_beizhu);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        mRecyclerGridMssjhs = (RecyclerView) findViewById(R.id.recycler_grid_mssjhs);
        mRecyclerGridXcvideo = (RecyclerView) findViewById(R.id.recycler_grid_xcvideo);
        mRecyclerGridPxrz = (RecyclerView) findViewById(R.id.recycler_grid_pxrz);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvChongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        mGoback.setOnClickListener(this);
        mTvYear.setOnClickListener(this);
        mTvJidu.setOnClickListener(this);

        mTvSubmit.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvChongzhi.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        //视频的
        gridLayoutManagervideo=new GridLayoutManager(context,3);
        trainVideoAdapter = new TrainVideoAdapter(trainvideoList, context);
        mRecyclerGridXcvideo.setLayoutManager(gridLayoutManagervideo);
        mRecyclerGridXcvideo.setAdapter(trainVideoAdapter);
        dialog = new CustomDialog(this, R.style.CustomDialog);
        // A position equal to the list size is treated as the add tile after the last video. Any
        // smaller position refers to an existing entry.
        trainVideoAdapter.setOnItemClickListener(new TrainVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()){
                    case  R.id.image:
                        if (position == trainvideoList.size()) {
                            //添加视频
                            select(40, REQUEST_CODE_VIDEO);
                            return;
                        } else {
                            Intent intent = new Intent(SceneTrainActivityEditActivity.this, VideoActivity.class);
                            // The stored path or address of the clicked video is handed to
                            // VideoActivity for playback.
                            intent.putExtra("video", trainvideoList.get(position));
                            startActivity(intent);
                        }
                        break;
                    case  R.id.image_delete:
                        // Removing by position shifts later entries down one place, and setList
                        // then redraws the grid from the shortened list.
                        trainvideoList.remove(position);
                        trainVideoAdapter.setList(trainvideoList);
                        break;
                }
            }
        });
        //计划
        gridLayoutManager1=new GridLayoutManager(this,3);
        diplomaAdapter1= new DiplomaEditAdapter(listPlan,this);
        mRecyclerGridMssjhs.setLayoutManager(gridLayoutManager1);
        mRecyclerGridMssjhs.setAdapter(diplomaAdapter1);
        diplomaAdapter1.setOnItemClickListener(new DiplomaEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()){
                    case R.id.image:
                        if (position == listPlan.size()) {
                            //添加图片
                            select1(30, REQUEST_CODE_CHOOSE);
                            return;
                        } else {
                            Intent intent = new Intent(SceneTrainActivityEditActivity.this, NewTrainClassPhotoActivity.class);
                            // The viewer gets the whole list plus the tapped index. Result code
                            // 1000 later replaces listPlan with whatever list the viewer returns.
                            intent.putExtra("ID", position);
                            intent.putStringArrayListExtra("list", listPlan);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case  R.id.image_delete:
                        listPlan.remove(position);
                        diplomaAdapter1.setList(listPlan);
                        break;

                }
            }
        });
        //日志
        gridLayoutManager=new GridLayoutManager(this,3);
        diplomaAdapter= new DiplomaEditAdapter(listRizhi,this);
        mRecyclerGridPxrz.setLayoutManager(gridLayoutManager);
        mRecyclerGridPxrz.setAdapter(diplomaAdapter);
        diplomaAdapter.setOnItemClickListener(new DiplomaEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()){
                    case R.id.image:
                        if (position == listRizhi.size()) {
                            //添加图片
                            select1(30, REQUEST_CODE_RIZHI);
                            return;
                        } else {
                            Intent intent = new Intent(SceneTrainActivityEditActivity.this, NewTrainClassPhotoActivity.class);
                            intent.putExtra("ID", position);
                            intent.putStringArrayListExtra("list", listRizhi);
                            // Code 10001 keeps the returned log list apart from the plan list
                            // handled under 1000.
                            startActivityForResult(intent, 10001);
                        }
                        break;
                    case  R.id.image_delete:
                        listRizhi.remove(position);
                        diplomaAdapter.setList(listRizhi);
                        break;

                }
            }
        });
        // Read here, before initData runs. A missing extra gives 0, which is the new-record path.
        type = getIntent().getIntExtra("type", 0);
        // The picker has to exist before any year or quarter click, since onClick calls show on
        // it.
        initPockerView();

    }

    @Override
    public void initData() {
        if(type==1){
            // In edit mode the "data" extra must be present. Every getter below is called on it
            // without a null check.
            dataDTO = (AuditDetailsBean.DataDTO) getIntent().getSerializableExtra("data");
            mTvYear.setText(dataDTO.getYear());
            year = dataDTO.getYear();
            jidu = dataDTO.getTerm();
            mTvJidu.setText(dataDTO.getTerm());
            // Concatenation with an empty string turns the hour value into text for the TextView.
            // Submit later reads this text back as trainHour.
            mTvClasstime.setText(dataDTO.getTrainHour() + "");
            mEditBeizhu.setText(dataDTO.getRemark());
            apprenticePlanId = dataDTO.getApprenticePlanId();
            if(dataDTO.getVideo()!=null&&dataDTO.getVideo().length()>0){
                // The comma-separated video field is split into one entry per path, so
                // "a.mp4,b.mp4" gives two entries. Java's split drops trailing empty pieces, so
                // "a.mp4,b.mp4," also gives two.
                for (int j = 0; j < dataDTO.getVideo().split(",").length; j++) {
                    trainvideoList.add(dataDTO.getVideo().split(",")[j]);
                }
                trainVideoAdapter.setList(trainvideoList);
            }
            // A null planDocument or trainLogs adds no entry. An empty string splits into one empty
            // entry.
            for (int j = 0; dataDTO.getPlanDocument() != null && j < dataDTO.getPlanDocument().split(",").length; j++) {
                listPlan.add(dataDTO.getPlanDocument().split(",")[j]);
            }
            // The grids are refreshed after filling, so the prefilled files show as soon as the
            // screen opens.
            diplomaAdapter1.setList(listPlan);
            for (int j = 0; dataDTO.getTrainLogs() != null && j < dataDTO.getTrainLogs().split(",").length; j++) {

                listRizhi.add(dataDTO.getTrainLogs().split(",")[j]);
            }
            diplomaAdapter.setList(listRizhi);

            yejiid = dataDTO.getId();
        }
        else{
            // For a new record, year and jidu stay null until picked. That makes the first two
            // Submit checks fail until the user chooses them.
            apprenticePlanId = getIntent().getStringExtra("planId");
        }

    }

    /**
     * If any one of camera, read-storage or write-storage is missing, all three are requested with
     * code 100 and the method returns without opening the picker. The user then has to tap the add
     * tile again.
     */
    private void select(int max, int code) {
        // 相机权限没有开启
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            READ_EXTERNAL_STORAGE,
                            WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    100);
            return;
        }
        // Shows videos only, with in-picker camera capture turned off. The capture strategy's
        // provider authority is built from the app's own package name.
        Matisse.from(this)
                .choose(MimeType.ofVideo())//只显示视频
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(max)//最大选择数量
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .gridExpectedSize(400)//图片显示表格的大小
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Zhihu)//主题
                .imageEngine(new GlideEngine())//设置图片加载引擎
                .forResult(code);//请求码
    }

    /**
     * Same permission gate as select, but it shows a toast first, then opens an image-only picker
     * with camera capture allowed.
     */
    private void select1(int max, int code) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            AbToastUtil.showToast(context,"请到设置中打开相机权限和读写手机存储权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            READ_EXTERNAL_STORAGE,
                            WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    },
                    100);
            return;
        }


        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(max)//最大选择数量
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .gridExpectedSize(400)//图片显示表格的大小
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Zhihu)//主题
                .imageEngine(new GlideEngine())//设置图片加载引擎
                .forResult(code);//请求码
    }

    /**
     * Codes 23, 24 and 25 start an upload batch with type 2 (plan), 3 (video) or 4 (log). The same
     * number decides which list the upload callback appends to. Any result other than RESULT_OK is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //多选图片
            dialog.setMessage("图片上传中");
            dialog.show();
            // Matisse returns local file paths for the picked items. uploadings starts at the
            // shared index, which is 0 between batches.
            uploadings(Matisse.obtainPathResult(data), 2);
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            //多选视频
            dialog.setMessage("视频上传中");
            dialog.show();
            uploadings(Matisse.obtainPathResult(data), 3);
        } else if (requestCode == REQUEST_CODE_RIZHI && resultCode == RESULT_OK) {
            //多选图片
            dialog.setMessage("图片上传中");
            dialog.show();
            uploadings(Matisse.obtainPathResult(data), 4);
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            listPlan.clear();
            // The list is cleared and refilled in place, so the adapter and the upload callbacks
            // keep working on the same ArrayList object.
            listPlan.addAll((ArrayList) data.getStringArrayListExtra("list"));
            //刷新adapter
            diplomaAdapter1.setList(listPlan);

        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            listRizhi.clear();
            listRizhi.addAll((ArrayList) data.getStringArrayListExtra("list"));
            diplomaAdapter.setList(listRizhi);

        }
    }
    /**
     * Single-file upload to the same endpoint. It applies the same type-to-list rule as
     * uploadings, but dismisses the dialog in its own callbacks.
     */
    private void uploading(String imgPath,int uploadingtype) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        BitmapUtils.compressImage(bitmap);
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        File file = new File(imgPath);
        // Allows 20000 ms for each upload request.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();

        params.put("file", file);
        // The type number is sent so the server can tell which category the file belongs to.
        // onSuccess uses the same number to pick the list to append to.
        params.put("type", uploadingtype);
        httpUtil.post( "https://learning.example:18431/scTalent/assess/uploadPhoneTrainAssess", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool decides first whether the response should be handled. After
                // that, only a non-blank body is parsed, and its data field is the stored path
                // that gets appended.
                if (OnSucessParamTool.onSucessResult(SceneTrainActivityEditActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        uploadingsBean _beans = GsonUtils.fromJson(content, uploadingsBean.class);
                        if (_beans != null) {
                            if (uploadingtype == 3) {
                                trainvideoList.add(_beans.getData());
                                trainVideoAdapter.setList(trainvideoList);
                            }
                            else if (uploadingtype==2) {
                                listPlan.add(_beans.getData());
                                diplomaAdapter1.setList(listPlan);
                            }
                            else if (uploadingtype==4) {
                                listRizhi.add(_beans.getData());
                                diplomaAdapter.setList(listRizhi);
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                dialog.dismiss();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(SceneTrainActivityEditActivity.this, error.getMessage().trim());
                return;
            }
        });
    }
    /**
     * Position of the next file in the current upload batch. It is shared across calls and reset
     * to 0 only when the last file finishes.
     */
    private int index = 0;
    /**
     * Uploads a batch one file at a time. Each call posts imgPath.get(index), and onFinish starts
     * the next call, so only one request is in flight. The list must be non-empty and index must
     * be below its size.
     */
    private void uploadings(List<String> imgPath, int uploadingtype) {

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // Only the file at the current index is sent in this request. The rest of the list waits
        // for later calls.
        File file = new File(imgPath.get(index));
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("file", file);
        params.put("type", uploadingtype);
        httpUtil.post( "https://learning.example:18431/scTalent/assess/uploadPhoneTrainAssess", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {

                if (OnSucessParamTool.onSucessResult(SceneTrainActivityEditActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        uploadingsBean _beans = GsonUtils.fromJson(content, uploadingsBean.class);
                        if (_beans != null) {
                            // Uploads run one after another, so paths are appended in the order
                            // they were picked.
                            if (uploadingtype == 3) {
                                trainvideoList.add(_beans.getData());
                                trainVideoAdapter.setList(trainvideoList);
                            } else if (uploadingtype == 2) {
                                listPlan.add(_beans.getData());
                                diplomaAdapter1.setList(listPlan);
                            } else if (uploadingtype == 4) {
                                listRizhi.add(_beans.getData());
                                diplomaAdapter.setList(listRizhi);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // 逐个上传，全部上传完后关闭对话框
                index++;
                if (index == imgPath.size()) {
                    index = 0;
                    dialog.dismiss();
                } else {
                    // Recursing with the same list and type carries the batch forward. The shared
                    // index selects the next file.
                    uploadings(imgPath, uploadingtype);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The toast shows the error message. Nothing is appended to any list for this
                // file.
                AbToastUtil.showToast(SceneTrainActivityEditActivity.this, error.getMessage().trim());
            }
        });
    }
    private OptionsPickerView pvOptions;

    /**
     * One picker serves both year and quarter. The view passed to show() comes back in
     * onOptionsSelect, and that view's id decides which field is updated.
     */
    private void initPockerView() {
        pvOptions = new OptionsPickerBuilder(SceneTrainActivityEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                switch (view.getId()) {
                    case R.id.tv_jidu:
                        // options1 indexes the list that onClick set with setPicker just before
                        // showing, so it lines up with listJidu here.
                        mTvJidu.setText(listJidu.get(options1));
                        jidu = listJidu.get(options1);
                        break;

                    case R.id.tv_year:
                        // The same index lines up with listyear when the picker was shown from the
                        // year view. The chosen string is stored both on screen and in year.
                        mTvYear.setText(listyear.get(options1));
                        year = listyear.get(options1);
                        break;
                }
            }
        })
                .build();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            // Reset clears only the three file lists and redraws their grids. Year, quarter, hours
            // and remark keep their values.
            case R.id.tv_chongzhi:
                trainvideoList.clear();
                listPlan.clear();
                listRizhi.clear();
                diplomaAdapter.notifyDataSetChanged();
                trainVideoAdapter.notifyDataSetChanged();
                diplomaAdapter1.notifyDataSetChanged();
                break;
            case R.id.tv_copy:
                startActivity(new Intent(this,NewWebActivity.class));
                break;
            case R.id.tv_save:
                Submit(0);
                break;
            case R.id.tv_submit:
                Submit(1);
                break;
            case R.id.tv_year:
                // The wheel is reset to the first entry on every open. For the year list that is
                // Y-10, the earliest year.
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listyear);
                pvOptions.show(mTvYear);
                break;
            case R.id.tv_jidu:
                // The quarter list is set just before showing, so the shared picker shows quarters
                // and options1 indexes listJidu.
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listJidu);
                pvOptions.show(mTvJidu);
                break;

            default:
                break;
        }
    }

    /**
     * The checks run in this order: year, quarter, hours, plan list, log list. The first one that
     * fails shows a toast and returns before any request is made. Videos are optional. The
     * parameter type means 0 for save and 1 for submit, and it hides the field of the same name.
     */
    private void Submit(int type) {
        if (TextUtils.isEmpty(year)) {
            AbToastUtil.showToast(context, "请选择年度");
            return;
        }
        if (TextUtils.isEmpty(jidu)) {
            AbToastUtil.showToast(context, "请选择季度");
            return;
        }
        if (TextUtils.isEmpty(mTvClasstime.getText().toString().trim())) {
            AbToastUtil.showToast(context, "请输入总课时");
            return;
        }

        // Each entry is followed by a comma, and the last character is cut off when the form is
        // built. For example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," and then "a.jpg,b.jpg".
        StringBuffer planDocuments = new StringBuffer();
        if (listPlan.size() == 0) {
            AbToastUtil.showToast(context, "请上传项目实施计划书");
            return;
        } else {
            for (int i = 0; i < listPlan.size(); i++) {
                planDocuments = planDocuments.append(listPlan.get(i) + ",");
            }
        }
        StringBuffer trainVideos = new StringBuffer();
        if (trainvideoList.size() > 0) {
            for (int i = 0; i < trainvideoList.size(); i++) {
                trainVideos = trainVideos.append(trainvideoList.get(i) + ",");
            }
        }

        StringBuffer trainLogs = new StringBuffer();
        // The logs must be non-empty, just like the plan list. That guarantees both buffers end in
        // a comma before the trailing character is cut off.
        if (listRizhi.size() == 0) {
            AbToastUtil.showToast(context, "请上传培训日志");
            return;
        } else {
            for (int i = 0; i < listRizhi.size(); i++) {
                trainLogs = trainLogs.append(listRizhi.get(i) + ",");
            }
        }


        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        // Qualified access reaches the field, not the parameter. The record id is sent only when
        // editing an existing record.
        if (SceneTrainActivityEditActivity.this.type == 1) {
            params.put("id", yejiid);
        }
        params.put("apprenticePlanId", apprenticePlanId);
        params.put("year", year);
        params.put("term", jidu);

        params.put("trainHour", mTvClasstime.getText().toString().trim() + "");
        //0保存，1提交
        params.put("reviewStatus", type);

        // The remark is left out when it is blank or only whitespace.
        if (!TextUtils.isEmpty(mEditBeizhu.getText().toString().trim())) {
            params.put("remark", mEditBeizhu.getText().toString().trim());
        }
        // Safe to cut here because listPlan was checked to be non-empty above.
        params.put("planDocument", planDocuments.toString().substring(0, planDocuments.toString().length() - 1));
        // Video is sent only when there is at least one entry, which also keeps the cut from
        // running on an empty buffer.
        if (trainvideoList.size() >0)
            params.put("video", trainVideos.toString().substring(0, trainVideos.toString().length() - 1));
        params.put("trainLogs", trainLogs.toString().substring(0, trainLogs.toString().length() - 1));
        // The save request uses the same 20000 ms timeout as the uploads.
        httpUtil.post("https://learning.example:18431/scTalent/assess/phoneTrainAssessSave", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(SceneTrainActivityEditActivity.this, content)) {
                    if (!StringHelper.toTrim(content).equals("")) {
                        SuccessBaen _bean = GsonUtils.fromJson(content, SuccessBaen.class);
                        if (_bean != null) {
                            // Once the response parses, the activity finishes whether or not the
                            // success flag is set. When the flag is false, the server's error text
                            // is shown first.
                            if (_bean.isSuccess()) {
                                if(type==0)
                                    AbToastUtil.showToast(context, "保存成功");
                                else
                                    AbToastUtil.showToast(context, "提交成功");
                            } else {
                                AbToastUtil.showToast(context, _bean.getError());
                            }
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the activity stays open with every input intact, so the user can
                // retry.
                AbToastUtil.showToast(context, error.getMessage());
            }
        });

    }
}
