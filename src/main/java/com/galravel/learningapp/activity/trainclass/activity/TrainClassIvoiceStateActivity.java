/*
 * Shows, read-only, the last invoice request recorded for one training class. initView reads the
 * class id, phone and address from the launching Intent and binds the layout's views. It disables
 * every input and hides the mailing radio group, the header row and the submit text, so the screen
 * only displays data. initData fills three parallel picker lists from the province.json asset,
 * then posts the class id to the invoicing endpoint. The response callback writes the title, tax,
 * bank, contact and postal fields and chooses which invoice-type label and mailing sections are
 * visible.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.ProvinceInfo;
import com.galravel.learningapp.activity.trainclass.bean.TaxInfoBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：培训申请发票状态
 */
public class TrainClassIvoiceStateActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout mLayoutZfTop;
    private TextView tv_zzsfp;
    private TextView tv_ptfp;
    private ScrollView mAddInvoiceScrollView;
    private LinearLayout mLinearLayout1;
    private TextView mHeadLayout;
    private TextView mHeadEditText;
    private TextView mTaxIdEditText;
    private EditText mBissAddressEditText;
    private EditText mTelEditText;
    private EditText mBankEditText;
    private EditText mBankAccountEditText;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioYjyes;
    private RadioButton mRadioYjno;
    private LinearLayout mLinyouji;
    private EditText mNameEditText;
    private EditText mPhoneEditText;
    private TextView mCityEditText;
    private EditText mAddressEditText;
    private TextView mInvoiceSureText;
    private CustomDialog alertDialog1;
    private CustomDialog alertDialog;
    private Context mContext;
    private String trainClassId;

    private TextView tv_text1;
    private TextView tv_text;
    /**
     * phone and address come from the launching Intent; both must be non-empty for the contact row
     * to show, and both are forwarded unchanged when the edit screen is opened.
     */
    private String phone;
    private String address;
    private EditText tv_email;
    private LinearLayout lin;
    private ImageView mTrainclassGoback;
    private TextView mFpState;
    private TextView mTvTime;
    private TextView mTvKptime;
    private TextView mTvSqtime;
    private TextView mTvMessage;
    /**
     * Read from the Intent with 0 as the default when the extra is absent.
     */
    private Integer invoiceStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setStatusBar runs before super.onCreate; this class never calls initView, initData or
        // getLayoutId itself.
        setStatusBar(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTrainclassGoback = findViewById(R.id.trainclass_goback);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
        mTvTime = findViewById(R.id.tv_time);
        mTvMessage = findViewById(R.id.tv_message);
        mHeadEditText = findViewById(R.id.headEditText);
        mTaxIdEditText = findViewById(R.id.taxIdEditText);
        mInvoiceSureText = findViewById(R.id.invoiceSureText);
        lin = findViewById(R.id.lin);
        // mContext is assigned here because getdata uses it to obtain the HTTP helper and for the
        // toasts in its callbacks.
        mContext = this;
        createDialog();
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        invoiceStatus = getIntent().getIntExtra("invoiceStatus",0);
        trainClassId = getIntent().getStringExtra("trainclass_id");
        // This registers the activity as the back button's listener, but a view keeps only one
        // click listener, and the one set further down, which calls finish, replaces it.
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.headLayout).setOnClickListener(this);
        findViewById(R.id.tv_zzsfp).setOnClickListener(this);
        findViewById(R.id.tv_ptfp).setOnClickListener(this);
        tv_text = findViewById(R.id.tv_text);
        tv_text1 = findViewById(R.id.tv_text1);
        // The contact row appears only when both extras are non-empty; otherwise the whole lin
        // container is hidden. The span starts at index 5, the length of the five-character
        // prefix, so only the phone digits are styled: for a 10-digit number the text has 15
        // characters and the span covers 5 to 15.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)){
            tv_text.setText(address);
            String text = "咨询电话：" + phone;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new TextClick(), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_text1.setText(style);
            tv_text1.setEnabled(true);
        }else {
            lin.setVisibility(View.GONE);
        }
        mLayoutZfTop = findViewById(R.id.layout_zf_top);
        mTrainclassGoback = findViewById(R.id.trainclass_goback);
        tv_zzsfp = findViewById(R.id.tv_zzsfp);
        tv_ptfp = findViewById(R.id.tv_ptfp);
        mAddInvoiceScrollView = findViewById(R.id.addInvoiceScrollView);
        mLinearLayout1 = findViewById(R.id.linearLayout1);
        mHeadLayout = findViewById(R.id.headLayout);
        mHeadEditText = findViewById(R.id.headEditText);
        mTaxIdEditText = findViewById(R.id.taxIdEditText);
        mBissAddressEditText = findViewById(R.id.bissAddressEditText);
        mTelEditText = findViewById(R.id.telEditText);
        mBankEditText = findViewById(R.id.bankEditText);
        mBankAccountEditText = findViewById(R.id.bankAccountEditText);
        mRadioGroup = findViewById(R.id.radioGroup);
        mRadioYjyes = findViewById(R.id.radio_yjyes);
        mRadioYjno = findViewById(R.id.radio_yjno);
        mLinyouji = findViewById(R.id.linyouji);
        lin_yj = findViewById(R.id.lin_yj);
        mNameEditText = findViewById(R.id.nameEditText);
        mPhoneEditText = findViewById(R.id.phoneEditText);
        mCityEditText = findViewById(R.id.cityEditText);
        mAddressEditText = findViewById(R.id.addressEditText);
        mInvoiceSureText = findViewById(R.id.invoiceSureText);
        tv_email = findViewById(R.id.tv_email);
        mCityEditText.setOnClickListener(this);
        mInvoiceSureText.setOnClickListener(this);
        // Every input and both invoice-type labels are disabled so nothing can be edited; the
        // values arrive only through getdata.
        tv_zzsfp.setEnabled(false);
        tv_ptfp.setEnabled(false);
        mHeadEditText.setEnabled(false);
        mTaxIdEditText.setEnabled(false);
        mBissAddressEditText.setEnabled(false);
        tv_email.setEnabled(false);
        mTelEditText.setEnabled(false);
        mBankEditText.setEnabled(false);
        mBankAccountEditText.setEnabled(false);
        mRadioGroup.setEnabled(false);
        mRadioYjyes.setEnabled(false);
        mRadioYjno.setEnabled(false);
        mNameEditText.setEnabled(false);
        mPhoneEditText.setEnabled(false);
        mCityEditText.setEnabled(false);
        mAddressEditText.setEnabled(false);
        tv_text.setVisibility(View.VISIBLE);
        tv_text1.setVisibility(View.VISIBLE);
        // Hiding the radio group, submit text and header row leaves no control for changing the
        // request; the radio listener below still runs when getdata checks a button in code.
        mRadioGroup.setVisibility(View.GONE);
        mInvoiceSureText.setVisibility(View.GONE);
        mHeadLayout.setVisibility(View.GONE);
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call.
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                startActivity(intent);
            }
        });
        //选择是否需要邮寄
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Keeps isMailing in step with the checked button and shows the postal block only
                // for 01.
                switch (i){
                    case R.id.radio_yjyes:
                        isMailing = "01";
                        mLinyouji.setVisibility(View.VISIBLE);

                        break;
                    case R.id.radio_yjno:
                        isMailing = "02";
                        mLinyouji.setVisibility(View.GONE);
                        break;
                }
            }
        });
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Replaces the activity listener registered on this view earlier. Passing trainclass_id,
        // phone and address gives the edit screen the same context, and finish closes this status
        // screen so it is not returned to.
        mInvoiceSureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TrainClassIvoiceStateActivity.this,TrainClassIvoiceActivity.class);
                intent.putExtra("trainclass_id", trainClassId);
                intent.putExtra("phone", phone);
                intent.putExtra("address", address);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The picker lists are built before the request is sent; getdata itself does not read
        // them.
        loadData(getProvinceInfos());
        getdata();
    }
    /**
     * The three lists are parallel: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private String city1,city2,city3;

    /**
     * Appends to options2Items and options3Items rather than replacing them, so their indices line
     * up with data only when they start empty. A city whose area list is null or empty gets a
     * single empty string, so every city still has a third-level list with one entry; a city with
     * areas null yields [""].
     */
    private void loadData(List<ProvinceInfo> data) {
        this.options1Items = data;

        for (ProvinceInfo item : data) {
            List<String> options2Items_01 = new ArrayList<>();
            List<List<String>> options3Items_01 = new ArrayList<>();
            List<ProvinceInfo.City> cityList = item.getCityList();
            for (ProvinceInfo.City city : cityList) {
                options2Items_01.add(city.getName());
                List<String> options3Items_01_01 = new ArrayList<>();
                List<String> areaList = city.getArea();
                if (areaList != null && areaList.size() != 0) {
                    options3Items_01_01.addAll(areaList);
                } else {
                    options3Items_01_01.add("");
                }
                options3Items_01.add(options3Items_01_01);
            }
            this.options2Items.add(options2Items_01);
            this.options3Items.add(options3Items_01);
        }

    }
    /**
     * Reads province.json from the assets and parses it; the TypeToken subclass keeps the
     * List<ProvinceInfo> element type at runtime, which a plain List.class could not supply.
     */
    public static List<ProvinceInfo> getProvinceInfos(){
        List<ProvinceInfo> list = JsonUtil.fromJson(ResourceUtils.readStringFromAssert("province.json"),new TypeToken<List<ProvinceInfo>>(){}.getType());
        return list;
    }
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private AbHttpUtil mAbHttpUtil;
    private String isMailing = "02";//是否需要邮寄
    private String taxType = "01";//发票类型"01","普通发票","02","增值税专用发票"
    /**
     * Second postal container; it is hidden together with mLinyouji when the record says no
     * mailing, and nothing in this class shows it again.
     */
    private LinearLayout lin_yj;
    public void getdata(){
        // The HTTP helper is fetched once and reused; the timeout is set on every call, 20 * 1000
        // = 20000 ms.
        if (mAbHttpUtil==null){
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20 * 1000);

        AbRequestParams params = new AbRequestParams();
        params.put("trainClassId", trainClassId);
        String url = "https://app.training.example:17300/scTrainApiV3/invoicing/selectLastInvoicing";
        // onStart shows the progress dialog and onFinish hides it; onFailure also hides it before
        // toasting the exception message.
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                // OnSucessParamTool screens the raw response before it is parsed into TaxInfoBean.
                // A null bean gives a generic server-error toast, success false shows the server's
                // error text, and a successful reply with no data leaves every field empty.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    TaxInfoBean tt = GsonUtils.fromJson(s, TaxInfoBean.class);
                    if (tt!=null){
                        if (tt.isSuccess()){
                            if (tt.getData()!=null){
                                mHeadEditText.setText(tt.getData().getTaxName());
                                mTaxIdEditText.setText(tt.getData().getTaxCode());
                                mBissAddressEditText.setText(tt.getData().getAdress());
                                mBankEditText.setText(tt.getData().getBankName());
                                mBankAccountEditText.setText(tt.getData().getBankCode());
                                mTelEditText.setText(tt.getData().getPhone());
                                tv_email.setText(tt.getData().getEmail());
                                taxType = tt.getData().getTaxType();
                                isMailing = tt.getData().getIsMailing();
                                // 01 means mailing, and only then are the record's postal name,
                                // phone, province and address shown. Any other value unchecks the
                                // yes button and hides both postal containers.
                                if (isMailing.equals("01")){
                                    mRadioYjyes.setChecked(true);
                                    // setChecked(true) above fires the group's checked-change
                                    // listener, which sets mLinyouji VISIBLE. This line runs after
                                    // it and keeps the postal section shown.
                                    mLinyouji.setVisibility(View.VISIBLE);
                                    mNameEditText.setText(tt.getData().getPostalName());
                                    mPhoneEditText.setText(tt.getData().getPostalPhone());
                                    mCityEditText.setText(tt.getData().getPostalProvince());
                                    mAddressEditText.setText(tt.getData().getPostalAdress());
                                }else {
                                    mRadioYjyes.setChecked(false);
                                    mLinyouji.setVisibility(View.GONE);
                                    lin_yj.setVisibility(View.GONE);

                                }
                                // taxType 01, the ordinary invoice in the field comment above,
                                // shows tv_ptfp; any other value shows tv_zzsfp, so exactly one
                                // type label is visible after a successful load.
                                if (taxType.equals("01")){
                                    tv_zzsfp.setVisibility(View.GONE);
                                    tv_ptfp.setVisibility(View.VISIBLE);
                                }else {
                                    tv_zzsfp.setVisibility(View.VISIBLE);
                                    tv_ptfp.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            AbToastUtil.showToast(mContext, tt.getError());
                        }
                    }else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }

                }
            }
            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissDialog();
                AbToastUtil.showToast(mContext, throwable.getMessage());

            }
        });
    }

    /**
     * Styles the phone digits in the link color with an underline and no shadow; its click only
     * clears the highlight color, while dialing is done by the listener set on tv_text1 in
     * initView.
     */
    class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
            }
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }

    }
    /**
     * Layout resource whose ids initView looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_ivoice_state;
    }

    @Override
    public void onClick(View v) {
        // Only headLayout has a case, and it does nothing; that row is hidden in initView. The
        // other views registered with this activity either had their listener replaced later or
        // are disabled.
        switch (v.getId()){
            case R.id.headLayout:

                break;
            default:
                break;
        }
    }

}
