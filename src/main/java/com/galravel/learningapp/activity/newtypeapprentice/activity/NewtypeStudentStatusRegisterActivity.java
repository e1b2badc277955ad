/*
 * Loads a trainee's registration record for the apprenticeship plan whose id arrives in the
 * "planId" extra, shows its review state, and lets the user edit the education, training major,
 * work type, dates and social security number fields, upload ID card, diploma and labor contract
 * images, and submit the whole form. initView wires views, the shared date and option pickers and
 * the diploma grid; initData then calls registerTrainee, which fills the form and starts idCard
 * and toloadwork. Image taps go through select, then Matisse, then onActivityResult, then
 * uploading, which stores each returned server path in sfzImagez, sfzImagef, ldhtImagez,
 * ldhtImagef or listbyzs. The submit branch of onClick reads those fields plus gzid, zyid and
 * eduction, checks them in a fixed order and posts them. The picker lists stay empty until
 * registerTrainee has succeeded.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.DiplomaAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.IdCardBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.RegisterTraineeBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.SubmitData;
import com.galravel.learningapp.activity.newtypeapprentice.bean.WorkTypeBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.uploadingBean;
import com.galravel.learningapp.activity.newtypeapprentice.utils.GlideLoadUtils;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for viewing and editing a trainee's registration; it is its own click listener, and
 * onClick dispatches on view id for every wired control.
 */
public class NewtypeStudentStatusRegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the Matisse image picker; onActivityResult turns them into the upload
     * types 3, 1, 2, 4 and 5. This one is used for diploma images picked from the grid's add slot.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Picker request for the image shown in mImageIdFront; its upload result is kept in sfzImagez.
     */
    private static final int REQUEST_CODE_IDCARDZ = 24;
    /**
     * Picker request for the image shown in mImageIdContrary; its upload result is kept in
     * sfzImagef.
     */
    private static final int REQUEST_CODE_IDCARDF = 25;
    /**
     * Picker request for the contract image shown in image_ldht_front; its upload result is kept
     * in ldhtImagez.
     */
    private static final int REQUEST_CODE_HTZ = 26;
    /**
     * Picker request for the contract image shown in image_ldht_contrary; its upload result is
     * kept in ldhtImagef.
     */
    private static final int REQUEST_CODE_HTF = 27;

    private ImageView mGoback;
    private TextView mTextView1;
    private TextView mTvTime;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView tv_submit;
    private TextView mTvMessage;
    private TextView mTvName1;
    private TextView mTvSex;
    private TextView tv_idcard;
    private ImageView mImageIdFront;
    private ImageView mImageIdContrary;
    private ImageView image_ldht_front;
    private ImageView image_ldht_contrary;
    private EditText mEditSpecialty;
    private EditText mEditSchool;
    private LinearLayout mLinXueli;
    private TextView mEditXueli;
    private RecyclerView mRecyclerGridCertificate;
    private LinearLayout mLinWorktime;
    private TextView mTvWorktime;
    private EditText mEditSbnum;
    private LinearLayout mLinPyzy;
    private TextView mTvPyzy;
    private LinearLayout mLinPygz;
    private TextView mTvPygz;
    private LinearLayout mLinStartime;
    private TextView mTvStartime;
    private LinearLayout mLinEndtime;
    private TextView mTvEndtime;
    private LinearLayout lin_bh;
    private TextView tv_bh;
    /**
     * Glide options with circle crop, no animation and no disk or memory caching.
     */
    private RequestOptions mRequestOptions;
    /**
     * One options picker shared by the education, major and work type rows; onClick loads the
     * right list before showing it.
     */
    private OptionsPickerView pvOptions;
    /**
     * One date picker shared by the entry date, contract start and contract end rows.
     */
    private TimePickerView pvTime;
    /**
     * Education names shown in the picker, in the same order as listxueli1, so a picker index
     * selects both the name and its id.
     */
    private List<String> listxueli;
    /**
     * Education entries with ids; replaced wholesale by the list from the registration response.
     */
    private List<RegisterTraineeBean.DataDTO.EducationListDTO> listxueli1;
    /**
     * Server paths of diploma images, backing DiplomaAdapter; select asks for at most 4 minus its
     * size, so the grid grows to four images at most.
     */
    private ArrayList<String> listbyzs;
    private ArrayList<String> listht;
    /**
     * Reused one-entry buffer handed to GlobalApplication.setSfzList before opening
     * NewTypePhotoActivity.
     */
    private ArrayList<String> listsfz;
    /**
     * The replace-or-view dialog created most recently; both of its button handlers dismiss it
     * through this field.
     */
    private CustomDialog alertDialog;
    /**
     * Server path of the ID image uploaded for mImageIdFront during this visit; empty until such
     * an upload succeeds, and sent on submit only when set.
     */
    private String sfzImagez;
    /**
     * Server path of the ID image uploaded for mImageIdContrary during this visit; same rules as
     * sfzImagez.
     */
    private String sfzImagef;
    /**
     * Id of the selected work type; seeded from the loaded record, cleared when a new major is
     * chosen, and required on submit.
     */
    private String gzid;
    /**
     * Id of the selected education; found by name match when the record loads, or set from the
     * picker.
     */
    private String eduction;
    /**
     * Id of the selected training major; it decides which work types toloadwork fetches.
     */
    private String zyid;
    /**
     * Plan id from the launching intent; sent when the record is loaded and again on submit.
     */
    private String planId;
    private DiplomaAdapter diplomaAdapter;
    private GridLayoutManager gridLayoutManager;
    private SharedPreferences abSharePreference;
    private Context context;
    /**
     * Training majors offered by the major picker, filled once from the registration response.
     */
    private List<RegisterTraineeBean.DataDTO.WorkTypeListDTO> workTypeList;
    /**
     * Stays null until getIdCardImage succeeds; whether it is null changes how ID image taps and
     * the ID check on submit behave.
     */
    private IdCardBean idCardBean;
    /**
     * Shared HTTP helper, fetched lazily by whichever request runs first.
     */
    private AbHttpUtil httpUtil;
    /**
     * Work types for the current zyid; each toloadwork response replaces its contents.
     */
    private List<WorkTypeBean.DataDTO> workTypeAndMajorList;
    /**
     * Loaded registration record; null until registerTrainee succeeds, and the diploma grid reads
     * its review status to block edits.
     */
    private RegisterTraineeBean registerTraineeBean;
    /**
     * Progress dialog shown while an image upload is in flight.
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;
    private LinearLayout mLinTop;
    private LinearLayout lin_shtg;
    /**
     * Server path of the first labor contract image, taken from the loaded record or from a new
     * upload; required on submit.
     */
    private String ldhtImagez;
    /**
     * Server path of the second labor contract image; same sources and rule as ldhtImagez.
     */
    private String ldhtImagef;

    @Override
    public void initView() {
        // These preferences hold the "JSESSIONID" value that is added as a token query to every
        // server image URL built here.
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        context = this;
        listxueli = new ArrayList<>();
        listxueli1 = new ArrayList<>();
        listbyzs = new ArrayList<>();
        listht = new ArrayList<>();
        listsfz = new ArrayList<>();
        workTypeList = new ArrayList<>();
        workTypeAndMajorList = new ArrayList<>();
        // Upload progress dialog, shown and hidden by the callbacks in uploading.
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(this, R.style.CustomDialog);
        dialog.setMessage("图片上传中");

        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mTvName1 = (TextView) findViewById(R.id.tv_name1);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        tv_idcard = (TextView) findViewById(R.id.tv_idcard);
        mImageIdFront = (ImageView) findViewById(R.id.image_id_front);
        mImageIdContrary = (ImageView) findViewById(R.id.image_id_contrary);
        image_ldht_front = (ImageView) findViewById(R.id.image_ldht_front);
        image_ldht_contrary = (ImageView) findViewById(R.id.image_ldht_contrary);
        mEditSpecialty = (EditText) findViewById(R.id.edit_specialty);
        mEditSchool = (EditText) findViewById(R.id.edit_school);
        mLinXueli = (LinearLayout) findViewById(R.id.lin_xueli);
        mEditXueli = (TextView) findViewById(R.id.edit_xueli);
        mRecyclerGridCertificate = (RecyclerView) findViewById(R.id.recycler_grid_certificate);
        mLinWorktime = (LinearLayout) findViewById(R.id.lin_worktime);
        mTvWorktime = (TextView) findViewById(R.id.tv_worktime);
        mEditSbnum = (EditText) findViewById(R.id.edit_sbnum);
        mLinPyzy = (LinearLayout) findViewById(R.id.lin_pyzy);
        mTvPyzy = (TextView) findViewById(R.id.tv_pyzy);
        mLinPygz = (LinearLayout) findViewById(R.id.lin_pygz);
        mTvPygz = (TextView) findViewById(R.id.tv_pygz);
        mLinStartime = (LinearLayout) findViewById(R.id.lin_startime);
        mTvStartime = (TextView) findViewById(R.id.tv_startime);
        mLinEndtime = (LinearLayout) findViewById(R.id.lin_endtime);
        mTvEndtime = (TextView) findViewById(R.id.tv_endtime);
        lin_bh = (LinearLayout) findViewById(R.id.lin_bh);
        tv_bh = (TextView) findViewById(R.id.tv_bh);

        // Every row and image routes to onClick; the pickers are shown against the same views, so
        // their callbacks can branch on the same ids.
        mLinXueli.setOnClickListener(this);
        mLinWorktime.setOnClickListener(this);
        mLinEndtime.setOnClickListener(this);
        mLinStartime.setOnClickListener(this);
        mLinPygz.setOnClickListener(this);
        mLinPyzy.setOnClickListener(this);
        mImageIdFront.setOnClickListener(this);
        image_ldht_front.setOnClickListener(this);
        mImageIdContrary.setOnClickListener(this);
        image_ldht_contrary.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        mGoback.setOnClickListener(this);
        mLinTop = (LinearLayout) findViewById(R.id.lin_top);
        lin_shtg = (LinearLayout) findViewById(R.id.lin_shtg);

        // May be null if the intent carries no such extra; it is then passed to the server
        // unchanged.
        planId = getIntent().getStringExtra("planId");

        mRequestOptions = RequestOptions.circleCropTransform().
                dontAnimate().
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        // Both pickers must exist before any row tap, because onClick calls pvTime and pvOptions
        // without null checks.
        initTimePicker();
        initPockerView();
        // Three-column grid of diploma thumbnails.
        gridLayoutManager = new GridLayoutManager(this, 3);
        diplomaAdapter = new DiplomaAdapter(listbyzs, this);
        mRecyclerGridCertificate.setLayoutManager(gridLayoutManager);
        mRecyclerGridCertificate.setAdapter(diplomaAdapter);
        diplomaAdapter.setOnItemClickListener(new DiplomaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // While the record is pending review (status 1), taps on the grid are ignored; the
                // other controls are disabled in registerTrainee instead.
                if (registerTraineeBean != null && registerTraineeBean.getData().getReviewStatus() == 1) {//1待审核 2审核通过 3驳回
                    return;
                }
                switch (v.getId()) {
                    case R.id.image:
                        // A position equal to the list size is the slot after the last image, so
                        // it opens the picker for the remaining room: with one image already
                        // present, select is asked for 3.
                        if (position == listbyzs.size()) {
                            select(4 - listbyzs.size(), REQUEST_CODE_CHOOSE);
                        } else {
                            // Opens the full-size viewer on the tapped image; the list it returns
                            // under request code 1000 replaces listbyzs in onActivityResult.
                            Intent intent = new Intent(NewtypeStudentStatusRegisterActivity.this, NewTrainClassPhotoActivity.class);
                            intent.putExtra("ID", position);
                            intent.putStringArrayListExtra("list", listbyzs);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.image_delete:
                        // Removal is local only; the server learns of it when submit sends the
                        // remaining paths.
                        listbyzs.remove(position);
                        diplomaAdapter.setList(listbyzs);

                        break;
                }
            }
        });
    }

    /**
     * Builds the shared options picker; options1 always indexes the list that onClick loaded just
     * before showing it for that row.
     */
    private void initPockerView() {

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (v.getId()) {
                    case R.id.lin_xueli:
                        // The name comes from listxueli and the id from listxueli1 at the same
                        // index, which relies on both being built from the same education list.
                        mEditXueli.setText(listxueli.get(options1));
                        eduction = listxueli1.get(options1).getId();
                        break;
                    case R.id.lin_pyzy:
                        mTvPyzy.setText(workTypeList.get(options1).getName());
                        // Work types depend on the major, so the old work type text and id are
                        // cleared and the list is reloaded for the new major.
                        mTvPygz.setText("");
                        gzid = "";
                        zyid = workTypeList.get(options1).getId();
                        toloadwork(zyid);
                        break;
                    case R.id.lin_pygz:
                        // workTypeAndMajorList holds the list from the last completed toloadwork,
                        // matching what onClick put into the picker.
                        mTvPygz.setText(workTypeAndMajorList.get(options1).getName());
                        gzid = workTypeAndMajorList.get(options1).getId();
                        break;
                }
            }
        }).

                build();
    }

    /**
     * Fetches the work types that belong to a training major and replaces workTypeAndMajorList
     * with them; nothing on screen changes, since the list is only read when the work type picker
     * opens. Failures leave the previous list in place.
     */
    private void toloadwork(String pid) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // 20 seconds, given in milliseconds.
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("pid", pid);
        httpUtil.post("https://learning.example:18431/scTalent/signup/getWorkTypeAndMajor", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // A response is used only when OnSucessParamTool.onSucessResult accepts it
                        // and the body is not blank.
                        if (OnSucessParamTool.onSucessResult(NewtypeStudentStatusRegisterActivity.this, content)) {
                            if (!StringHelper.toTrim(content).equals("")) {
                                WorkTypeBean workTypeBean = GsonUtils.fromJson(content, WorkTypeBean.class);
                                if (workTypeBean != null) {
                                    workTypeAndMajorList.clear();
                                    workTypeAndMajorList.addAll(workTypeBean.getData());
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
                    }
                });
    }

    @Override
    public void initData() {
        // The loading dialog opened here is closed in registerTrainee's onFinish, whether the
        // request succeeds or fails.
        showDialog();
        registerTrainee();
    }

    /**
     * Fetches the stored ID card images for a trainee and shows them when both sides are present.
     * idCardBean is assigned even when the images are missing, which the tap handlers in onClick
     * then rely on.
     */
    private void idCard(String traineeId) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("traineeId", traineeId);
        httpUtil.post("https://learning.example:18431/scTalent/signup/getIdCardImage", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(NewtypeStudentStatusRegisterActivity.this, content)) {
                            if (!StringHelper.toTrim(content).equals("")) {
                                idCardBean = GsonUtils.fromJson(content, IdCardBean.class);
                                if (idCardBean != null) {
                                    if (idCardBean.getData().getIdCardConsImgs() != null && idCardBean.getData().getIdCardProsImgs() != null) {
                                        // The images arrive as base64 text, so a JPEG data-URI
                                        // header is added before loading; the placeholder drawable
                                        // appears until loading ends or if it fails.
                                        GlideLoadUtils.getInstance().glideLoad(NewtypeStudentStatusRegisterActivity.this, "data:image/jpg;base64," + idCardBean.getData().getIdCardProsImgs(), mImageIdFront, R.mipmap.icon_idz);
                                        GlideLoadUtils.getInstance().glideLoad(NewtypeStudentStatusRegisterActivity.this, "data:image/jpg;base64," + idCardBean.getData().getIdCardConsImgs(), mImageIdContrary, R.mipmap.icon_idf);
                                    }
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
                    }
                });
    }

    /**
     * Loads the registration record for planId, fills every field, applies the review state and
     * starts the follow-up requests for ID images and work types. Fields set here, such as zyid,
     * gzid, eduction and the contract paths, are what submit sends if the user changes nothing.
     */
    private void registerTrainee() {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("planId", planId);
        httpUtil.post("https://learning.example:18431/scTalent/signup/registerTrainee", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(NewtypeStudentStatusRegisterActivity.this, content)) {
                            if (!StringHelper.toTrim(content).equals("")) {
                                registerTraineeBean = GsonUtils.fromJson(content, RegisterTraineeBean.class);
                                if (registerTraineeBean != null) {
                                    // ID images are requested as soon as the trainee id is known;
                                    // that request runs alongside the rest of this handler.
                                    idCard(registerTraineeBean.getData().getId());
                                    // Status 0 only shows the top bar; the status checks below
                                    // apply to the other values.
                                    if (registerTraineeBean.getData().getReviewStatus() == 0) {//1待审核 2审核通过 3驳回
                                        mLinTop.setVisibility(View.VISIBLE);
                                    }

                                    // Pending review: reviewer details are hidden and every input
                                    // is disabled, with the submit button hidden, so the form is
                                    // read-only.
                                    if (registerTraineeBean.getData().getReviewStatus() == 1) {
                                        mTvTime.setVisibility(View.GONE);
                                        mTvName.setVisibility(View.GONE);
                                        mTvStatus.setText("待审核");

                                        mTvStatus.setTextColor(Color.parseColor("#FF604A"));

                                        mTvMessage.setTextColor(getResources().getColor(R.color.salmon));
                                        tv_bh.setVisibility(View.GONE);
                                        mTvMessage.setText("请耐心等待审核结果");

                                        mEditSbnum.setEnabled(false);
                                        mEditSchool.setEnabled(false);
                                        mEditSpecialty.setEnabled(false);
                                        mLinXueli.setEnabled(false);
                                        mLinStartime.setEnabled(false);
                                        mLinEndtime.setEnabled(false);
                                        mLinWorktime.setEnabled(false);
                                        mLinPygz.setEnabled(false);
                                        mLinPyzy.setEnabled(false);

                                        mRecyclerGridCertificate.setEnabled(false);
                                        mImageIdFront.setEnabled(false);
                                        mImageIdContrary.setEnabled(false);
                                        mRecyclerGridCertificate.setEnabled(false);

                                        image_ldht_front.setEnabled(false);
                                        image_ldht_contrary.setEnabled(false);
                                        tv_submit.setVisibility(View.GONE);

                                    } else if (registerTraineeBean.getData().getReviewStatus() == 2) {
                                        lin_bh.setVisibility(View.GONE);
                                        mTvTime.setText("审核时间：" + registerTraineeBean.getData().getReviewTime());
                                        mTvStatus.setText("审核通过");
                                        lin_shtg.setVisibility(View.VISIBLE);

                                    } else if (registerTraineeBean.getData().getReviewStatus() == 3) {
                                        lin_bh.setVisibility(View.VISIBLE);
                                        mTvTime.setText("审核时间：" + registerTraineeBean.getData().getReviewTime());
                                        lin_shtg.setVisibility(View.GONE);
                                        mTvMessage.setText("驳回原因：" + registerTraineeBean.getData().getRejectionReason());
                                    }
                                    // These fields are filled whatever the review status is.
                                    mTvName.setText("审核人： " + registerTraineeBean.getData().getReviewer());
                                    mTvName1.setText(registerTraineeBean.getData().getName());
                                    mTvSex.setText(registerTraineeBean.getData().getSex());
                                    tv_idcard.setText("身份证号   " + registerTraineeBean.getData().getIdCard());
                                    // Names are appended, not replaced, so the list reflects this
                                    // single load made from initData.
                                    if (registerTraineeBean.getData().getEducationList() != null) {
                                        for (int i = 0; i < registerTraineeBean.getData().getEducationList().size(); i++) {
                                            listxueli.add(registerTraineeBean.getData().getEducationList().get(i).getName());
                                        }
                                    }

                                    // The stored diploma paths are comma-separated: "a.jpg,b.jpg"
                                    // becomes two grid entries.
                                    if (registerTraineeBean.getData().getEductionImgs() != null){
                                        String[] split = registerTraineeBean.getData().getEductionImgs().split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            listbyzs.add(split[i]);
                                        }
                                    }

                                    // Same list the names above were read from, so the indexes
                                    // match.
                                    listxueli1 = registerTraineeBean.getData().getEducationList();
                                    diplomaAdapter.setList(listbyzs);
                                    mEditXueli.setText(registerTraineeBean.getData().getEduction());
                                    mEditSpecialty.setText(registerTraineeBean.getData().getMajor());
                                    mEditSchool.setText(registerTraineeBean.getData().getGraduateFrom());
                                    mTvStartime.setText(registerTraineeBean.getData().getContractStartTime());
                                    mTvEndtime.setText(registerTraineeBean.getData().getContractEndTime());
                                    mTvWorktime.setText(registerTraineeBean.getData().getEntryDate());
                                    // Appending "" turns the value into text whatever its type.
                                    mEditSbnum.setText(registerTraineeBean.getData().getSocialNumber() + "");
                                    mTvPygz.setText(registerTraineeBean.getData().getWorkTypeName());
                                    mTvPyzy.setText(registerTraineeBean.getData().getTrainingMajorName());

                                    // Only the education name is stored on the record, so its id
                                    // is recovered by matching names; if several entries match,
                                    // the last one wins.
                                    if (!TextUtils.isEmpty(registerTraineeBean.getData().getEduction()) && registerTraineeBean.getData().getEducationList() != null) {
                                        for (int i = 0; i < registerTraineeBean.getData().getEducationList().size(); i++) {
                                            if (registerTraineeBean.getData().getEduction().equals(registerTraineeBean.getData().getEducationList().get(i).getName())) {

                                                eduction = registerTraineeBean.getData().getEducationList().get(i).getId();
                                            }
                                        }
                                    }

                                    /**
                                     * 添加劳动合同图片
                                     */
                                    if (registerTraineeBean.getData().getLaborContractImgList() != null && registerTraineeBean.getData().getLaborContractImgList().size() > 0) {
                                        // The stored contract paths are split on commas; entry 0
                                        // goes to the first contract image and entry 1 to the
                                        // second.
                                        ldhtImagez = registerTraineeBean.getData().getLaborContractImags().split(",")[0];
                                        ldhtImagef = registerTraineeBean.getData().getLaborContractImags().split(",")[1];
                                        // Full image URL is the server path prefixed with the
                                        // image host, with the session token from preferences
                                        // added as a query.
                                        String positive = "http://learning.example:18650" + ldhtImagez + "?token=" + abSharePreference.getString("JSESSIONID", null);
                                        String opposite = "http://learning.example:18650" + ldhtImagef + "?token=" + abSharePreference.getString("JSESSIONID", null);
                                        Glide.with(context).load(positive).into(image_ldht_front);
                                        Glide.with(context).load(opposite).into(image_ldht_contrary);
                                    }

                                    // Majors for the major picker; this list is not cleared, so it
                                    // assumes a single load.
                                    workTypeList.addAll(registerTraineeBean.getData().getWorkTypeList());
                                    // Seeds the current major and fetches its work types now, so
                                    // the work type picker is filled without choosing the major
                                    // again.
                                    zyid = registerTraineeBean.getData().getTrainingMajor();
                                    if (!TextUtils.isEmpty(zyid)) {
                                        toloadwork(zyid);
                                    }
                                    // Seeds the work type id so that an unchanged form still
                                    // passes the submit check.
                                    gzid = registerTraineeBean.getData().getWorkType();

                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        dissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(NewtypeStudentStatusRegisterActivity.this, error.getMessage());
                    }
                });
    }

    /**
     * Builds the shared year-month-day picker with a custom layout; the selection callback
     * branches on the row it was shown for and writes the formatted date into that row's text.
     */
    private void initTimePicker() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.lin_startime:
                        mTvStartime.setText(getTime(date));
                        break;
                    case R.id.lin_worktime:
                        mTvWorktime.setText(getTime(date));
                        break;
                    case R.id.lin_endtime:
                        mTvEndtime.setText(getTime(date));
                        break;
                }
            }
        })

                .setLayoutRes(R.layout.date_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView btnSure = (TextView) v.findViewById(R.id.train_dinnernum_sure);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.popuwindow_close);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel values to onTimeSelect;
                                // dismiss then closes the picker.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setContentTextSize(21)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null)
                .setTitleText("选择日期")
                .build();
    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens,
     * using the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newtype_student_status_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_xueli:
                // Each open resets the wheel to the first item and loads the current education
                // names; before the record has loaded, the list is empty.
                pvOptions.setTitleText("学历");
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(listxueli);
                pvOptions.show(mLinXueli);
                break;
            case R.id.lin_worktime:
                pvTime.show(mLinWorktime);

                break;

            // The name list is rebuilt from workTypeList on each open, in the same order, so the
            // callback's index maps back to that list.
            case R.id.lin_pyzy: {
                pvOptions.setTitleText("专业");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < workTypeList.size(); i++) {
                    list.add(workTypeList.get(i).getName());
                }
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(list);
                pvOptions.show(mLinPyzy);

                break;
            }
            // Uses the work types from the last toloadwork; the list is empty until a major has
            // been loaded.
            case R.id.lin_pygz:
                pvOptions.setTitleText("工种");
                List<String> gzList = new ArrayList<>();
                for (int i = 0; i < workTypeAndMajorList.size(); i++) {
                    gzList.add(workTypeAndMajorList.get(i).getName());
                }
                pvOptions.setSelectOptions(0);
                pvOptions.setPicker(gzList);
                pvOptions.show(mLinPygz);

                break;
            case R.id.lin_startime:
                pvTime.show(mLinStartime);
                break;
            case R.id.lin_endtime:
                pvTime.show(mLinEndtime);
                break;
            // The picker opens directly only when idCardBean has loaded with no front image and
            // nothing has been uploaded yet; in every other case, including while idCardBean is
            // still null, the replace-or-view dialog is shown.
            case R.id.image_id_front: {
                if (idCardBean != null && idCardBean.getData().getIdCardProsImgs() == null && TextUtils.isEmpty(idCardBean.getData().getIdCardProsImgs()) && TextUtils.isEmpty(sfzImagez)) {
                    select(1, REQUEST_CODE_IDCARDZ);
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("修改图片");
                builder.setPositiveButton("替换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        select(1, REQUEST_CODE_IDCARDZ);
                    }
                });
                builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Viewing shows the server's base64 image with type 0, unless an image was
                        // uploaded during this visit, in which case its server path is shown with
                        // type 1 instead.
                        listsfz.clear();
                        int type = 0;
                        if (idCardBean != null) {
                            listsfz.add(idCardBean.getData().getIdCardProsImgs());
                        }
                        if (!TextUtils.isEmpty(sfzImagez)) {
                            listsfz.clear();
                            listsfz.add(sfzImagez);
                            type = 1;
                        }

                        GlobalApplication.setSfzList(listsfz);

                        Intent intent = new Intent(NewtypeStudentStatusRegisterActivity.this, NewTypePhotoActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);

                        alertDialog.dismiss();
                    }
                });
                // Kept in the field so that the button handlers can dismiss it.
                alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            // Same flow as the front image, using the back image from idCardBean and sfzImagef.
            case R.id.image_id_contrary:
                if (idCardBean != null && idCardBean.getData().getIdCardConsImgs() == null && TextUtils.isEmpty(idCardBean.getData().getIdCardConsImgs()) && TextUtils.isEmpty(sfzImagef)) {
                    select(1, REQUEST_CODE_IDCARDF);
                    return;
                }
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("修改图片");
                builder.setPositiveButton("替换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        select(1, REQUEST_CODE_IDCARDF);
                    }
                });
                builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listsfz.clear();
                        int type = 0;
                        if (idCardBean != null) {
                            listsfz.add(idCardBean.getData().getIdCardConsImgs());
                        }
                        if (!TextUtils.isEmpty(sfzImagef)) {
                            listsfz.clear();
                            listsfz.add(sfzImagef);
                            type = 1;

                        }
                        GlobalApplication.setSfzList(listsfz);

                        Intent intent = new Intent(NewtypeStudentStatusRegisterActivity.this, NewTypePhotoActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder.create();

                alertDialog.show();
                break;
            // Contract images come only from ldhtImagez, which holds either the loaded record's
            // path or a newer upload; an empty value goes straight to the picker.
            case R.id.image_ldht_front:
                if (TextUtils.isEmpty(ldhtImagez)) {
                    select(1, REQUEST_CODE_HTZ);
                    return;
                }
                CustomDialog.Builder builder2 = new CustomDialog.Builder(this);
                builder2.setTitle("提示");
                builder2.setMessage("修改图片");
                builder2.setPositiveButton("替换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        select(1, REQUEST_CODE_HTZ);
                    }
                });
                builder2.setNegativeButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The contract viewer gets only the stored path with type 1; idCardBean
                        // plays no part here.
                        listsfz.clear();
                        int type = 0;
                        if (!TextUtils.isEmpty(ldhtImagez)) {
                            listsfz.clear();
                            listsfz.add(ldhtImagez);
                            type = 1;
                        }
                        GlobalApplication.setSfzList(listsfz);

                        Intent intent = new Intent(NewtypeStudentStatusRegisterActivity.this, NewTypePhotoActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder2.create();

                alertDialog.show();
                break;

            // Same flow as the first contract image, using ldhtImagef and REQUEST_CODE_HTF.
            case R.id.image_ldht_contrary:
                if (TextUtils.isEmpty(ldhtImagef)) {
                    select(1, REQUEST_CODE_HTF);
                    return;
                }
                CustomDialog.Builder builder3 = new CustomDialog.Builder(this);
                builder3.setTitle("提示");
                builder3.setMessage("修改图片");
                builder3.setPositiveButton("替换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        select(1, REQUEST_CODE_HTF);
                    }
                });
                builder3.setNegativeButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listsfz.clear();
                        int type = 0;
                        if (!TextUtils.isEmpty(ldhtImagef)) {
                            listsfz.clear();
                            listsfz.add(ldhtImagef);
                            type = 1;
                        }
                        GlobalApplication.setSfzList(listsfz);

                        Intent intent = new Intent(NewtypeStudentStatusRegisterActivity.this, NewTypePhotoActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        alertDialog.dismiss();
                    }
                });
                alertDialog = builder3.create();

                alertDialog.show();
                break;
            case R.id.goback:
                finish();
                break;

            // Checks the fields in a fixed order and stops at the first that fails, with a toast;
            // only a complete form reaches the POST.
            case R.id.tv_submit: {
                String majorName = mEditSpecialty.getText().toString().trim();
                String workTypeId = gzid;
                String graduateFrom = mEditSchool.getText().toString().trim();
                String socialNumber = mEditSbnum.getText().toString().trim();
                // A null education id becomes "" so the emptiness check below catches it.
                String majorId = eduction == null ? "" : eduction + "";

                String entryDate = mTvWorktime.getText().toString().trim();
                String contractStartTime = mTvStartime.getText().toString().trim();
                String contractEndTime = mTvEndtime.getText().toString().trim();
                String trainingMajorId = zyid;

                if (TextUtils.isEmpty(majorName)) {
                    AbToastUtil.showToast(context, "请输入所学专业");
                    return;
                }
                if (TextUtils.isEmpty(workTypeId)) {
                    AbToastUtil.showToast(context, "请选择培养专业");
                    return;
                }
                if (TextUtils.isEmpty(trainingMajorId)) {
                    AbToastUtil.showToast(context, "请选择培养工种");
                    return;
                }
                if (TextUtils.isEmpty(graduateFrom)) {
                    AbToastUtil.showToast(context, "请输入毕业院校");
                    return;
                }
                if (TextUtils.isEmpty(socialNumber)) {
                    AbToastUtil.showToast(context, "请输入社保编号");
                    return;
                }
                if (TextUtils.isEmpty(majorId)) {
                    AbToastUtil.showToast(context, "请选择学历");
                    return;
                }
                if (TextUtils.isEmpty(entryDate)) {
                    AbToastUtil.showToast(context, "请选择入职日期");
                    return;
                }
                if (TextUtils.isEmpty(contractStartTime)) {
                    AbToastUtil.showToast(context, "请选择合同签订日期");
                    return;
                }
                if (TextUtils.isEmpty(contractEndTime)) {
                    AbToastUtil.showToast(context, "请选择合同终止日期");
                    return;
                }

                // Diploma paths are joined with a trailing comma that is cut off when the
                // parameter is added: paths a and b give "a,b," and then "a,b".
                StringBuilder list = new StringBuilder();
                if (listbyzs.size() > 0) {
                    for (int i = 0; i < listbyzs.size(); i++) {
                        list.append(listbyzs.get(i) + ",");
                    }
                } else {
                    AbToastUtil.showToast(context, "请上传学历证书");
                    return;
                }
                // Both contract paths are required, from the loaded record or from uploads.
                if (TextUtils.isEmpty(ldhtImagez) || TextUtils.isEmpty(ldhtImagef)) {
                    AbToastUtil.showToast(context, "请上劳动合同");
                    return;
                }
                String laborContractImags = ldhtImagez + "," + ldhtImagef;

                if (httpUtil == null) {
                    httpUtil = AbHttpUtil.getInstance(this);
                }

                // The ID check passes when the server copy has loaded or when both sides were
                // uploaded during this visit; for example, with idCardBean null and only the front
                // uploaded, submit stops here.
                if (idCardBean == null && (TextUtils.isEmpty(sfzImagez) || TextUtils.isEmpty(sfzImagef))) {
                    AbToastUtil.showToast(context, "请上身份证");
                    return;
                }
                httpUtil.setTimeout(20 * 1000);
                AbRequestParams params = new AbRequestParams();

                // ID parameters are sent only for sides uploaded during this visit; the image type
                // is the path's last three characters, so a path ending in ".jpg" gives "jpg".
                if (!TextUtils.isEmpty(sfzImagez)) {
                    params.put("idCardProsImgs", sfzImagez);//身份证正面
                    params.put("idCardProsImgType", sfzImagez.substring(sfzImagez.length() - 3, sfzImagez.length()));//身份证正面图片类型
                }
                if (!TextUtils.isEmpty(sfzImagef)) {
                    params.put("idCardConsImgs", sfzImagef);//身份证反面
                    params.put("idCardConsImgType", sfzImagef.substring(sfzImagef.length() - 3, sfzImagef.length()));//身份证反面图片类型
                }

                params.put("apprenticePlanId", planId);
                params.put("major", majorName);//专业
                params.put("workType", workTypeId);//工种
                params.put("graduateFrom", graduateFrom);//毕业院校
                params.put("socialNumber", socialNumber);//社保编号
                params.put("eduction", majorId);//学历
                params.put("entryDate", entryDate);//入职日期
                params.put("contractStartTime", contractStartTime);//合同起始时间
                params.put("contractEndTime", contractEndTime);//合同终止时间
                params.put("trainingMajor", trainingMajorId);//培养专业ID
                params.put("eductionImgs", list.toString().substring(0, list.toString().length() - 1));//学历证书
                params.put("laborContractImags", laborContractImags);//劳动合同

                // On an accepted response, success closes the screen and a refusal shows the
                // server's error text; a failed request shows a generic failure toast.
                httpUtil.post("https://learning.example:18431/scTalent/signup/submitRegister", params,
                        new AbStringHttpResponseListener() {

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                if (OnSucessParamTool.onSucessResult(NewtypeStudentStatusRegisterActivity.this, content)) {
                                    if (!StringHelper.toTrim(content).equals("")) {
                                        SubmitData submitData = GsonUtils.fromJson(content, SubmitData.class);
                                        if (submitData != null) {
                                            if (submitData.isSuccess()) {
                                                AbToastUtil.showToast(context, "提交成功");
                                                finish();
                                            } else {
                                                AbToastUtil.showToast(context, submitData.getError());
                                            }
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
                                AbToastUtil.showToast(context, "提交失败");
                            }
                        });
                break;
            }
        }
    }

    /**
     * Opens the Matisse picker for up to count images, with camera capture through the app's
     * fileprovider authority, but only when camera, read storage and write storage are all
     * granted. Otherwise it shows a toast and requests the three permissions with request code
     * 100, and no picker opens on this tap.
     */
    private void select(int count, int requestCode) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(count)
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .gridExpectedSize(
                            400)
                    .restrictOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(
                            0.85f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        } else {
            AbToastUtil.showToast(context, "请到设置中打开相机权限和读写手机存储权限");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
        }

    }

    /**
     * Each picker code maps to an upload type, and every returned path is uploaded as a separate
     * request; code 1000 instead takes the edited list back from the full-size diploma viewer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i), 3);
            }
        } else if (requestCode == REQUEST_CODE_IDCARDZ && resultCode == RESULT_OK) {
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i), 1);
            }
        }else if (requestCode == REQUEST_CODE_IDCARDF && resultCode == RESULT_OK) {
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i), 2);
            }
        } else if (requestCode == REQUEST_CODE_HTZ && resultCode == RESULT_OK) {
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i), 4);
            }
        } else if (requestCode == REQUEST_CODE_HTF && resultCode == RESULT_OK) {
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i), 5);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The viewer's list replaces the current one, which keeps any deletions or reordering
            // made there.
            listbyzs.clear();
            listbyzs.addAll(data.getStringArrayListExtra("list"));
            diplomaAdapter.setList(listbyzs);
        }
    }

    /**
     * Uploads one local image file and stores the server path it returns. The local type, which is
     * still 5 for the second contract image, decides which field and view receive the result,
     * while the server is sent uploadType. Failures leave every field unchanged.
     */
    private void uploading(String str, int type) {
        // both labor contract sides are uploaded with server type 4
        int uploadType = type == 5 ? 4 : type;
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        File file = new File(str);
        httpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("file", file);
        params.put("type", uploadType);
        httpUtil.post("https://learning.example:18431/scTalent/signup/uploadTrainee", params,
                new AbStringHttpResponseListener() {

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(NewtypeStudentStatusRegisterActivity.this, content)) {
                            if (!StringHelper.toTrim(content).equals("")) {
                                uploadingBean bean = GsonUtils.fromJson(content, uploadingBean.class);
                                if (bean != null) {
                                    // Type 1 and type 2 results are shown from the server path
                                    // with the session token and kept for submit.
                                    if (type == 1) {
                                        Glide.with(NewtypeStudentStatusRegisterActivity.this.context).load("http://learning.example:18650" + bean.getData().getPath() + "?token=" + abSharePreference.getString("JSESSIONID", null)).into(mImageIdFront);
                                        sfzImagez = bean.getData().getPath();
                                    } else if (type == 2) {
                                        Glide.with(NewtypeStudentStatusRegisterActivity.this.context).load("http://learning.example:18650" + bean.getData().getPath() + "?token=" + abSharePreference.getString("JSESSIONID", null)).into(mImageIdContrary);
                                        sfzImagef = bean.getData().getPath();
                                    } else if (type == 3) {
                                        // Diploma paths are appended as each response arrives, so
                                        // when several images are uploaded together their order
                                        // follows completion.
                                        listbyzs.add(bean.getData().getPath());
                                        diplomaAdapter.setList(listbyzs);
                                    } else if (type == 4) {
                                        Glide.with(NewtypeStudentStatusRegisterActivity.this.context).load("http://learning.example:18650" + bean.getData().getPath() + "?token=" + abSharePreference.getString("JSESSIONID", null)).into(image_ldht_front);
                                        ldhtImagez = bean.getData().getPath();
                                    } else if (type == 5) {
                                        Glide.with(NewtypeStudentStatusRegisterActivity.this.context).load("http://learning.example:18650" + bean.getData().getPath() + "?token=" + abSharePreference.getString("JSESSIONID", null)).into(image_ldht_contrary);
                                        ldhtImagef = bean.getData().getPath();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        // Every upload shows the same dialog, and each finishing upload dismisses
                        // it.
                        dialog.show();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Falls back to a generic failure text when the error carries no message.
                        AbToastUtil.showToast(NewtypeStudentStatusRegisterActivity.this, error.getMessage() != null ? error.getMessage().trim() : "上传失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
