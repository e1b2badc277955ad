/*
 * Lets the user edit an existing user's record. initView fills the screen from the record passed
 * in the intent and seeds the ids that will be sent, and initData loads the department, user type
 * and identity lists from the server. Tapping an arrow image opens a picker: one shared option
 * picker is filled from the matching list, or a date picker is shown. Each selection updates both
 * the label and the id field, and submit posts those fields, closing the screen once the server
 * reports success.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.PublicBean;
import com.galravel.learningapp.bean.UserlistBean;
import com.galravel.learningapp.bean.XiaLaBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One onClick method handles every tap registered in initView, switching on the view id.
 */
public class AmendMessageActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mLayoutZfTop;
    private ImageView mTrainclassGoback;
    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvPhone;
    private TextView mTvUsertype;
    private ImageView mImageUsertype;
    private TextView mTvShenfentype;
    private ImageView mImageShenfentype;
    private EditText mEditErp;
    private TextView mTvCompanyname;
    private ImageView mImageCompanyname;
    private TextView mTvTime;
    private ImageView mImageTime;
    private TextView mTvSubmit;
    private TextView mTvCancel;
    /**
     * The record received through the intent; when it is missing, the id fields keep their
     * defaults (null or 0) and the labels keep their layout text.
     */
    private UserlistBean.DataDTO.RecordsDTO data;
    private Context mContext;
    private TimePickerView pvTime;
    private AbHttpUtil httpUtil;
    /**
     * Filled by initData; list positions match the option positions shown in pvOptions, so a
     * picked index is used directly as a list index.
     */
    private List<XiaLaBean.DataDTO.DeptListDTO> deptListDTOList;
    private List<XiaLaBean.DataDTO.UserTypeListDTO> userTypeListDTOList;
    private List<XiaLaBean.DataDTO.UserCategoryListDTO> userCategoryListDTOS;
    /**
     * Shared by all three selectors; the view passed to show() comes back in the select callback
     * and decides which list and field the choice applies to.
     */
    private OptionsPickerView pvOptions;
    /**
     * Sent by submit; starts as the record's department and is replaced when a department is
     * picked.
     */
    private String deptId;
    /**
     * Starts from the record and is replaced by the parsed value of the picked user type.
     */
    private int userType;
    /**
     * Starts from the record and is replaced by the parsed value of the picked identity entry.
     */
    private int identity;
    /**
     * Set by the date picker, but submit overwrites it from the date label before posting.
     */
    private String entryTime;
    private String code;
    private String userId;

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // The lists are created empty here so the pickers and the network callback can use them
        // before any response arrives.
        mContext = AmendMessageActivity.this;
        userTypeListDTOList = new ArrayList<>();
        deptListDTOList = new ArrayList<>();
        userCategoryListDTOS = new ArrayList<>();
        mLayoutZfTop = (RelativeLayout) findViewById(R.id.layout_zf_top);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvIdcard = (TextView) findViewById(R.id.tv_idcard);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvUsertype = (TextView) findViewById(R.id.tv_usertype);
        mImageUsertype = (ImageView) findViewById(R.id.image_usertype);
        mTvShenfentype = (TextView) findViewById(R.id.tv_shenfentype);
        mImageShenfentype = (ImageView) findViewById(R.id.image_shenfentype);
        mEditErp = (EditText) findViewById(R.id.edit_erp);
        mTvCompanyname = (TextView) findViewById(R.id.tv_companyname);
        mImageCompanyname = (ImageView) findViewById(R.id.image_companyname);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mImageTime = (ImageView) findViewById(R.id.image_time);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Pickers are built before the record is read; their callbacks only write labels and id
        // fields when a choice is made later.
        initTimePicker();
        initPockerView();
        // The record is read from the "data" extra.
        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            deptId = data.getDeptId();
            userType = data.getUserType();
            identity = data.getIdentity();
            userId = data.getUserId();
            // Each label is set only when its value is non-empty, so an empty value leaves the
            // layout's default text in place.
            if (!TextUtils.isEmpty(data.getName())) {
                mTvName.setText(data.getName());
            }
            if (!TextUtils.isEmpty(data.getIdCard())) {
                mTvIdcard.setText(data.getIdCard());
            }
            if (!TextUtils.isEmpty(data.getPhone())) {
                mTvPhone.setText(data.getPhone());
            }
            if (!TextUtils.isEmpty(data.getUserTypeName())) {
                mTvUsertype.setText(data.getUserTypeName());
            }
            if (!TextUtils.isEmpty(data.getIdentityName())) {
                mTvShenfentype.setText(data.getIdentityName());
            }
            if (!TextUtils.isEmpty(data.getCode())) {
                // The ERP field is pre-filled only when the record carries a code; submit sends
                // whatever the field holds at that time.
                code = data.getCode();
                mEditErp.setText(data.getCode());
            }
            if (!TextUtils.isEmpty(data.getDeptName())) {
                mTvCompanyname.setText(data.getDeptName());
            }
            if (!TextUtils.isEmpty(data.getEntryTime())) {
                mTvTime.setText(data.getEntryTime());
            }
        }
        // Only the back arrow, the four arrow images and the submit and cancel texts react to
        // taps; the value labels themselves are not registered.
        mTrainclassGoback.setOnClickListener(this);
        mImageUsertype.setOnClickListener(this);
        mImageShenfentype.setOnClickListener(this);
        mImageCompanyname.setOnClickListener(this);
        mImageTime.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * 提交修改信息
     */
    private void submit() {
        // Read from the label so the post carries either the record's date or the one picked
        // since.
        entryTime = mTvTime.getText().toString().trim();
        // Timeout of 20000 ms, that is 20 seconds; this uses the httpUtil created in initData, so
        // initData must have run before submit.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // userId and deptId are null when no record was passed; identity and userType are then 0.
        params.put("userId", userId);
        params.put("code", mEditErp.getText().toString().trim());
        params.put("deptId", deptId);
        params.put("identity", identity);
        params.put("userType", userType);
        params.put("entryTime", entryTime);
        httpUtil.post("https://api.example:17300/scTrainApiV3/userInfoManage/updateUserInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String content) {
                Log.e("content", "content" + "------------------------" + content);
                // The body is parsed only when the helper returns true for this content.
                boolean onSucess = OnSucessParamTool.onSucessResult(mContext, content);
                if (onSucess) {
                    PublicBean publicBean = GsonUtils.fromJson(content, PublicBean.class);
                    // On success the screen closes; otherwise the server's error text is shown and
                    // the screen stays open for another try.
                    if (publicBean.isSuccess()) {
                        AbToastUtil.showToast(mContext, "修改成功");
                        finish();
                    } else {
                        AbToastUtil.showToast(mContext, publicBean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                // A progress dialog is shown for the duration of the request and hidden again in
                // onFinish.
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Network failures show the exception's message.
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // An existing instance is kept; otherwise one is obtained for this activity.
        if (null == httpUtil) {
            //请求线上
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // The request sends no parameters; the response supplies all three selector lists.
        httpUtil.post("https://api.example:17300/scTrainApiV3/userInfoManage/getDropList", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String content) {
                Log.e("content", "content" + "------------------------" + content);
                boolean onSucess = OnSucessParamTool.onSucessResult(AmendMessageActivity.this, content);
                if (onSucess) {
                    XiaLaBean xiaLaBean = GsonUtils.fromJson(content, XiaLaBean.class);
                    if (xiaLaBean.isSuccess()) {
                        if (xiaLaBean.getData() != null) {
                            // Each list is appended to only when the response holds a non-null,
                            // non-empty list; a missing list leaves its selector unable to open.
                            if (xiaLaBean.getData().getDeptList() != null && xiaLaBean.getData().getDeptList().size() > 0) {
                                deptListDTOList.addAll(xiaLaBean.getData().getDeptList());
                            }
                            if (xiaLaBean.getData().getUserTypeList() != null && xiaLaBean.getData().getUserTypeList().size() > 0) {
                                userTypeListDTOList.addAll(xiaLaBean.getData().getUserTypeList());
                            }
                            if (xiaLaBean.getData().getUserCategoryList() != null && xiaLaBean.getData().getUserCategoryList().size() > 0) {
                                userCategoryListDTOS.addAll(xiaLaBean.getData().getUserCategoryList());
                            }
                        }
                    } else {
                        // When the server reports failure, its error text is shown and the lists
                        // stay empty.
                        AbToastUtil.showToast(AmendMessageActivity.this, xiaLaBean.getError());
                    }
                }
            }

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(AmendMessageActivity.this, throwable.getMessage());
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(AmendMessageActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view given to pvTime.show, so only the date image reaches this case.
                switch (v.getId()) {
                    case R.id.image_time:
                        // The chosen date is formatted once for the label and once for the field,
                        // both as yyyy-MM-dd.
                        mTvTime.setText(getTime(date));
                        entryTime = getTime(date);
                        break;
                }
            }
        })
                .setLayoutRes(R.layout.date_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.train_dinnernum_sure);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.popuwindow_close);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheels' current date
                                // before the dialog closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing this way does not call returnData, so the label and
                                // field keep their previous date.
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
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.black))
                .setContentTextSize(21)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null)
                .setTitleText("选择日期")
                .build();
    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 初始化下拉选择框
     */
    private void initPockerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(AmendMessageActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (v.getId()) {
                    // The department's name goes to the label and its id to deptId.
                    case R.id.image_companyname:
                        mTvCompanyname.setText(deptListDTOList.get(options1).getName());
                        //所在公司
                        deptId = deptListDTOList.get(options1).getId();
                        break;
                    case R.id.image_usertype:
                        mTvUsertype.setText(userTypeListDTOList.get(options1).getName());
                        // The entry's value string is parsed to an int; a non-numeric value would
                        // throw NumberFormatException here.
                        userType = Integer.parseInt(userTypeListDTOList.get(options1).getValue());
                        break;
                    case R.id.image_shenfentype:
                        mTvShenfentype.setText(userCategoryListDTOS.get(options1).getName());
                        // Same as user type: the label gets the name and identity gets the parsed
                        // value.
                        identity = Integer.parseInt(userCategoryListDTOS.get(options1).getValue());
                        break;
                }
            }
        }).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back arrow and cancel both close the screen without saving.
            case R.id.trainclass_goback:
                finish();
                break;
            case R.id.image_usertype://用户类型
                // The picker opens only after initData has filled the list; before that a tap does
                // nothing.
                if (userTypeListDTOList != null && userTypeListDTOList.size() > 0) {
                    pvOptions.setTitleText("用户类型");
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < userTypeListDTOList.size(); i++) {
                        stringList.add(userTypeListDTOList.get(i).getName());
                    }
                    // The wheel always starts at the first entry, not at the record's current
                    // value.
                    pvOptions.setSelectOptions(0);
                    pvOptions
                            .setPicker(stringList);
                    // Passing the image to show() is what lets the select callback tell the
                    // selectors apart.
                    pvOptions.show(mImageUsertype);
                }
                break;
            case R.id.image_shenfentype://用户身份
                if (userCategoryListDTOS != null && userCategoryListDTOS.size() > 0) {
                    pvOptions.setTitleText("身份类型");
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < userCategoryListDTOS.size(); i++) {
                        stringList.add(userCategoryListDTOS.get(i).getName());
                    }
                    //选项1
                    pvOptions.setSelectOptions(0);
                    pvOptions
                            .setPicker(stringList);
                    // The identity selector follows the same steps, filled from the identity list.
                    pvOptions.show(mImageShenfentype);
                }
                break;
            case R.id.image_companyname://所在公司
                if (deptListDTOList != null && deptListDTOList.size() > 0) {
                    pvOptions.setTitleText("所在公司");
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < deptListDTOList.size(); i++) {
                        stringList.add(deptListDTOList.get(i).getName());
                    }
                    pvOptions.setSelectOptions(0);
                    pvOptions
                            .setPicker(stringList);
                    // The department selector follows the same steps, filled from the department
                    // list.
                    pvOptions.show(mImageCompanyname);
                }
                break;
            case R.id.image_time://入场时间
                // The image is passed so onTimeSelect matches the image_time case.
                pvTime.show(mImageTime);
                break;
            case R.id.tv_submit://保存
                // Posts the current field values; the screen closes only when the server reports
                // success.
                submit();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; every view id looked up in initView must exist in it.
        return R.layout.activity_amend_message;
    }
}
