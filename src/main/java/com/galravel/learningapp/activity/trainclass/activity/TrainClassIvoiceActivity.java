/*
 * Collects invoice details for a training class and sends them to a server. initView binds the
 * form, reads the phone, address and trainclass_id extras, and builds the email-suffix popup;
 * initData fills the province, city and area picker lists from an asset file and fetches the last
 * invoice saved for the class to prefill the form. The fields taxType and isMailing are set by
 * taps, the radio group, the prefill reply and the title-list result, and are read back when
 * submit builds the request. Submitting goes through a confirm dialog, empty-field checks and a
 * POST, and a success dialog then closes the screen.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.examine.adapter.EmailAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.bean.ProvinceInfo;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingData;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingsData;
import com.galravel.learningapp.activity.trainclass.bean.StPostalData;
import com.galravel.learningapp.activity.trainclass.bean.TaxInfoBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.security.AESCryptos;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * onClick handles the back button, the title picker, both invoice-type tabs, the city field, the
 * confirm button and the hotline text.
 */
public class TrainClassIvoiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mLayoutZfTop;   //发票标题
    private ImageView mTrainclassGoback;  //返回
    private TextView tv_zzsfp;
    private TextView tv_ptfp;
    private ScrollView mAddInvoiceScrollView;
    private LinearLayout mLinearLayout1;
    private TextView mHeadLayout;  //发票抬头切换
    private EditText mHeadEditText;  //单位全名
    private EditText mTaxIdEditText; //纳税人识别号
    private EditText mBissAddressEditText; //注册地址
    private EditText mTelEditText; //注册电话
    private EditText mBankEditText; //开户银行
    private EditText mBankAccountEditText; //银行账号
    private LinearLayout lin;
    private EditText mTvEmail;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioYjyes;
    private RadioButton mRadioYjno;
    private LinearLayout mLinyouji;
    private LinearLayout lin_yj;
    private EditText mNameEditText; //联系人
    private EditText mPhoneEditText; //手机电话
    private TextView mCityEditText; //省市区
    private EditText mAddressEditText; //详细地址
    private TextView mInvoiceSureText; //开票确认
    private TextView tv_text;
    private TextView tv_text1;

    /**
     * "01" is set by the ordinary-invoice tab tv_ptfp and "02" by the VAT tab tv_zzsfp; the
     * prefill reply and the title-list result overwrite it, and getStInvoicingData sends whatever
     * it holds at submit time.
     */
    private String taxType = "01";
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;

    private String address;
    private String phone;
    private String trainClassId;
    private PopupWindow popWnd;

    private OptionsPickerView pvOptions;

    /**
     * Written only by globalLayoutListener, and only when the keyboard is judged open; it stays 0
     * until then.
     */
    private int keyboardHeight = 0;
    private String city1;
    private String city2;
    private String city3;
    /**
     * "01" when the yes radio is checked and "02" for no; with the default "02" the postal block
     * stays hidden unless the user or the prefill reply changes it.
     */
    private String isMailing = "02";
    private RecyclerView recycler;

    private LinearLayoutManager linearLayoutManager;

    private EmailAdapter emailAdapter;
    /**
     * Candidate addresses for the popup; it starts as the bare suffixes and is rebuilt or filtered
     * by the TextWatcher in initView.
     */
    private List<String> list;
    /**
     * Suffixes appended to what the user typed; their order here is the order of rows in the
     * popup.
     */
    private String[] email = {"@qq.com", "@126.com", "@138.com", "@139.com", "@163.com", "@sina.com", "@sohu.com",
            "@gmail.com", "@icloud.com", "@foxmail.com", "@outlook.com", "@hotmail.com", "@live.com", "@tom.com", "@msn.com",};

    /**
     * The three picker lists are parallel: options2Items.get(p) holds the city names of province
     * p, and options3Items.get(p).get(c) the areas of city c, so the picker's three indexes must
     * address all of them alike.
     */
    private List<ProvinceInfo> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    /**
     * alertDialog is the confirm dialog and alertDialog1 the success dialog; they are kept in
     * fields so their button listeners can dismiss them.
     */
    private CustomDialog alertDialog;
    private CustomDialog alertDialog1;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_add_invoicenew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        // The province data is read from assets at once, before the network prefill starts, so the
        // picker lists exist before any tap on the city field.
        List<ProvinceInfo> provinceInfos = getProvinceInfos();
        loadData(provinceInfos);
        getdata();
    }

    @Override
    public void initView() {
        // mContext is used by every toast and by AbHttpUtil.getInstance in submit and getdata.
        mContext = this;
        createDialog();
        // The list is filled before showList runs below, because EmailAdapter is built over this
        // same list.
        list = new ArrayList<>();
        for (int i = 0; i < email.length; i++) {
            list.add(email[i]);
        }
        // trainclass_id is sent with both the prefill and the submit requests; phone drives the
        // hotline text and the dial action.
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        trainClassId = getIntent().getStringExtra("trainclass_id");
        //初始化控件
        mLayoutZfTop = (RelativeLayout) findViewById(R.id.layout_zf_top);
        lin = (LinearLayout) findViewById(R.id.lin);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        tv_zzsfp = (TextView) findViewById(R.id.tv_zzsfp);
        tv_ptfp = (TextView) findViewById(R.id.tv_ptfp);
        mAddInvoiceScrollView = (ScrollView) findViewById(R.id.addInvoiceScrollView);
        mLinearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        mHeadLayout = (TextView) findViewById(R.id.headLayout);
        mHeadEditText = (EditText) findViewById(R.id.headEditText);
        mTaxIdEditText = (EditText) findViewById(R.id.taxIdEditText);
        mBissAddressEditText = (EditText) findViewById(R.id.bissAddressEditText);
        mTelEditText = (EditText) findViewById(R.id.telEditText);
        mBankEditText = (EditText) findViewById(R.id.bankEditText);
        mTvEmail = (EditText) findViewById(R.id.tv_email);
        mBankAccountEditText = (EditText) findViewById(R.id.bankAccountEditText);
        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRadioYjyes = (RadioButton) findViewById(R.id.radio_yjyes);
        mRadioYjno = (RadioButton) findViewById(R.id.radio_yjno);
        mLinyouji = (LinearLayout) findViewById(R.id.linyouji);
        lin_yj = (LinearLayout) findViewById(R.id.lin_yj);
        mNameEditText = (EditText) findViewById(R.id.nameEditText);
        mPhoneEditText = (EditText) findViewById(R.id.phoneEditText);
        mCityEditText = (TextView) findViewById(R.id.cityEditText);
        mAddressEditText = (EditText) findViewById(R.id.addressEditText);
        mInvoiceSureText = (TextView) findViewById(R.id.invoiceSureText);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.headLayout).setOnClickListener(this);
        findViewById(R.id.tv_zzsfp).setOnClickListener(this);
        findViewById(R.id.tv_ptfp).setOnClickListener(this);
        mCityEditText.setOnClickListener(this);
        mInvoiceSureText.setOnClickListener(this);
        tv_text1.setOnClickListener(this);
        //判断电话号
        if (phone != null) {
            tv_text.setText(address);
            tv_text1.setText("咨询电话：" + phone);
        }
        // showList must run before any text change, since afterTextChanged uses emailAdapter,
        // recycler and popWnd that it creates.
        showList(lin);

        // Switches isMailing and shows or hides the postal block mLinyouji to match the checked
        // radio.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_yjyes:   //是
                        isMailing = "01";
                        mLinyouji.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_yjno: //否
                        isMailing = "02";
                        mLinyouji.setVisibility(View.GONE);
                        break;
                }
            }
        });

        mTvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = mTvEmail.getText().toString();
                List<String> temp_list = new ArrayList<>();

                if (email.length() > 0) {
                    if (email.indexOf("@") == -1 && email.indexOf(".") == -1) {
                        list.clear();
                        for (int i = 0; i < TrainClassIvoiceActivity.this.email.length; i++) {
                            list.add(email + TrainClassIvoiceActivity.this.email[i]);
                            temp_list.add(email + TrainClassIvoiceActivity.this.email[i]);
                        }
                    } else {
                        // list still holds the set built from the last prefix without "@" or ".",
                        // so filtering only works against those candidates.
                        for (int i = 0; i < list.size(); i++) {

                            if (list.get(i).indexOf(email) != -1) {
                                temp_list.add(list.get(i));
                            }
                        }
                    }

                    if (temp_list.size() > 0) {
                        emailAdapter.setNewData(temp_list);
                        // Scrolls to the last candidate so the bottom of the list, nearest the
                        // field, is in view.
                        recycler.scrollToPosition(temp_list.size() - 1);
                        showAsAbove(mContext, lin, popWnd);
                    } else {
                        // No candidate matched; dismissing also runs the dismiss listener from
                        // showList, which removes globalLayoutListener.
                        popWnd.dismiss();
                    }
                }

            }
        });

    }

    /**
     * Judges the soft keyboard open by comparing the root view height with the visible window
     * frame. Example: root 2000 px and a visible frame 1100 px tall give 900, which is more than
     * 2000 / 3 = 666, so the keyboard counts as open, its height is stored and the popup is placed
     * under lin. showList adds this listener to the popup's content view and removes it on
     * dismiss.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            // 获取当前窗口可视区大小
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // 获取rootView（contentView）布局区域
            View rootView = getWindow().getDecorView().getRootView();
            int rootViewHeight = rootView.getHeight();
            // 软键盘高度
            int keyboardHeight = rootViewHeight - (r.bottom - r.top);
            // 长度超过屏幕三分之一则视为弹出软键盘
            if (keyboardHeight > rootViewHeight / 3) {
                TrainClassIvoiceActivity.this.keyboardHeight = keyboardHeight;
                // 获取anchorView在屏幕中的坐标
                int[] pos = new int[2];
                // Screen coordinates are needed because showAtLocation below takes a position on
                // screen, not one relative to lin.
                lin.getLocationOnScreen(pos);
                // 计算anchor的底部坐标
                int anchorBottom = pos[1] + lin.getHeight();
                // 计算键盘上方可用高度
                int popHeight = Math.max(0, rootViewHeight - TrainClassIvoiceActivity.this.keyboardHeight - anchorBottom);
                // Places the popup's top-left corner at lin's left edge and bottom edge on screen.
                popWnd.showAtLocation(lin, Gravity.NO_GRAVITY, pos[0], pos[1] + lin.getHeight());
            }
        }
    };

    /**
     * Taken from layout bounds, so it is 0 for a view that has not been laid out yet.
     */
    private int calculateViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    /**
     * Returns an explicit positive height as is; otherwise measures the content view with an exact
     * width and an unspecified height. The width is the popup's width if positive, the screen
     * width for MATCH_PARENT, or half the screen for WRAP_CONTENT, which is also set on the popup;
     * e.g. a 1080 px screen gives 540. Any other width gives 0. popWnd has height WRAP_CONTENT, so
     * for it the measuring path runs.
     */
    private int calculatePopWindowHeight(Context context, PopupWindow popupWindow) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        if (popupWindow.getHeight() > 0) {
            return popupWindow.getHeight();
        }
        int h;
        int width = popupWindow.getWidth();
        if (width > 0) {
            // h holds the width measure spec, not a height.
            h = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            h = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            h = View.MeasureSpec.makeMeasureSpec(w / 2, View.MeasureSpec.EXACTLY);
            popupWindow.setWidth(w / 2);
        } else {
            return 0;
        }

        View contentView = popupWindow.getContentView();
        contentView.measure(h, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return contentView.getMeasuredHeight();
    }

    /**
     * 邮箱弹框用
     *
     * @param context
     * @param anchor
     * @param popupWindow
     */
    public void showAsAbove(Context context, View anchor, PopupWindow popupWindow) {
        int h = 0;
        if (anchor != null) {
            h = calculateViewHeight(anchor);
        }
        int ph = calculatePopWindowHeight(context, popupWindow);
        int topMargin = -(ph + h + (lin.getHeight() + 10));

        popupWindow.showAsDropDown(anchor, 0, topMargin);
    }

    @Override
    public void onClick(View v) {

        // The picker is rebuilt on each tap; the select callback joins the three names as
        // "province-city-area" for the field and keeps them in city1 to city3 so the next tap can
        // preselect them.
        switch (v.getId()) {
            case R.id.cityEditText:  //省市区选择
                pvOptions = new OptionsPickerBuilder(TrainClassIvoiceActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public boolean onOptionsSelect(View v, int options1, int options2, int options3) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" + options2Items.get(options1).get(options2)
                                + "-" + options3Items.get(options1).get(options2).get(options3);

                        city1 = options1Items.get(options1).getPickerViewText();
                        city2 = options2Items.get(options1).get(options2);
                        city3 = options3Items.get(options1).get(options2).get(options3);

                        mCityEditText.setText(tx);
                        return false;
                    }
                }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                        .isRestoreItem(false).setSubmitColor(Color.parseColor("#FF4141")).setCancelColor(Color.parseColor("#FF4141"))
                        .setTextColorCenter(Color.parseColor("#FF4141")).setContentTextSize(16).isDialog(false).build();//默认设置false ，内部实现将DecorView 作为它的父控件。
                // Preselect only when all three names are set, since getDefaultCity compares each
                // one with equals; a name it cannot find leaves index 0 for that level.
                if (!TextUtils.isEmpty(city1) && !TextUtils.isEmpty(city2) && !TextUtils.isEmpty(city3)) {
                    int[] cities = getDefaultCity();
                    pvOptions.setSelectOptions(cities[0], cities[1], cities[2]);
                }
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;

            case R.id.headLayout: //发票抬头
                // Request code 200; onActivityResult does not check it or the result code, so any
                // returned intent carrying "list" fills the title fields.
                Intent intent = new Intent(this, TrainClassIvoiceListActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.invoiceSureText:  //提交
                // submit runs only from the confirm dialog's positive button.
                showDialogs();
                break;
            case R.id.trainclass_goback:  //返回
                finish();
                break;
            case R.id.tv_ptfp:
                //普通发票
                tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                taxType = "01";
                break;
            case R.id.tv_text1:
                // Without a phone extra nothing happens; ACTION_DIAL only opens the dialer with
                // the number filled in.
                if (phone == null) break;
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent1);
                break;
            case R.id.tv_zzsfp:
                //增值税发票
                tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                taxType = "02";
                break;
        }

    }
    //开票信息提交

    private void submit() {
        if (TextUtils.isEmpty(mBissAddressEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入注册地址");
            return;
        }

        if (TextUtils.isEmpty(mHeadEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入发票抬头");
            return;
        }
        if (TextUtils.isEmpty(mTaxIdEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入单位税号");
            return;
        }
        if (TextUtils.isEmpty(mTelEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入注册电话");
            return;
        }
        if (TextUtils.isEmpty(mBankEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(mBankAccountEditText.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(mTvEmail.getText().toString().trim())) {
            AbToastUtil.showToast(mContext, "请输入邮箱地址");
            return;
        }


        // mAbHttpUtil is created lazily and shared with getdata; the 20000 ms timeout is set again
        // on each call.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        final AbRequestParams params = new AbRequestParams();
        StInvoicingsData stInvoicingData = getStInvoicingData();
        StPostalData stPostalData = getStPostalData();

        // The invoice title and postal data go as two JSON strings from JackJson beside the class
        // id and the trimmed email.
        params.put("trainClassId", trainClassId);
        params.put("email", mTvEmail.getText().toString().trim());
        params.put("stInvoicingUser", JackJson.fromObjectToJson(stInvoicingData));
        params.put("stPostal", JackJson.fromObjectToJson(stPostalData));


        mAbHttpUtil.post("https://api.training.example:17300/scTrainApiV3/invoicing/addInvoicing", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Only when OnSucessParamTool accepts the reply is it parsed; success
                        // opens showDialog1, which closes the screen, otherwise the server's error
                        // or a generic message is toasted.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                            if (phoneCodeMsg != null) {
                                if (phoneCodeMsg.isSuccess()) {
                                    showDialog1();
                                } else {
                                    AbToastUtil.showToast(mContext, phoneCodeMsg.getError());
                                }
                            } else {
                                AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        dissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // onFailure also calls dissDialog, so the progress dialog is closed on
                        // this path whether or not onFinish follows.
                        dissDialog();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                });
    }

    /**
     * Reads the title fields as they are at submit time plus the current taxType; the setter
     * names, Adress included, are used as they stand.
     */
    private StInvoicingsData getStInvoicingData() {
        StInvoicingsData stInvoicingsData = new StInvoicingsData();
        //主题信息
        stInvoicingsData.setAdress(mBissAddressEditText.getText().toString().trim());
        stInvoicingsData.setTaxType(taxType);
        stInvoicingsData.setTaxName(mHeadEditText.getText().toString().trim());
        stInvoicingsData.setTaxCode(mTaxIdEditText.getText().toString().trim());
        stInvoicingsData.setBankName(mBankEditText.getText().toString().trim());
        stInvoicingsData.setBankCode(mBankAccountEditText.getText().toString().trim());
        stInvoicingsData.setPhone(mTelEditText.getText().toString().trim());
        return stInvoicingsData;
    }

    private StPostalData getStPostalData() {
        StPostalData stPostalData = new StPostalData();  //邮寄信息
        stPostalData.setPostalAdress(mAddressEditText.getText().toString().trim());
        stPostalData.setIsMailing(isMailing);
        stPostalData.setPostalName(mNameEditText.getText().toString().trim());
        // Only the postal phone is encrypted, with AESCryptos.aesEncrypt and SEND_KEY after
        // trimming; every other field is sent as typed. The postal data is sent whatever isMailing
        // holds, with isMailing itself in it.
        String phone = AESCryptos.aesEncrypt(StringHelper.toTrim(mPhoneEditText.getText().toString().trim()), AESCryptos.SEND_KEY);
        stPostalData.setPostalPhone(phone);
        // This is the joined "province-city-area" text that the picker writes into mCityEditText,
        // or the text set by the prefill.
        stPostalData.setPostalProvince(mCityEditText.getText().toString().trim());

        return stPostalData;
    }

    /**
     * 回显省市区
     *
     * @return
     */
    private int[] getDefaultCity() {
        int[] defaultCity = new int[3];
        //遍历省份
        for (int i = 0; i < options1Items.size(); i++) {
            ProvinceInfo provinceInfo = options1Items.get(i);
            //寻找
            if (city1.equals(provinceInfo.getName())) {
                defaultCity[0] = i;
                //遍历城市
                List<ProvinceInfo.City> cityList = provinceInfo.getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    ProvinceInfo.City city = cityList.get(j);
                    //寻找
                    if (city2.equals(city.getName())) {
                        defaultCity[1] = j;
                        List<String> areaList = city.getArea();
                        //遍历县
                        for (int k = 0; k < areaList.size(); k++) {
                            String area = areaList.get(k);
                            //寻找
                            if (city3.equals(area)) {
                                defaultCity[2] = k;
                                return defaultCity;
                            }
                        }
                        return defaultCity;
                    }
                }
                return defaultCity;
            }
        }
        return defaultCity;
    }

    /**
     * 加载数据
     *
     * @param provinceInfos 省市区数据
     */
    private void loadData(List<ProvinceInfo> provinceInfos) {
        this.options1Items = provinceInfos;
        for (ProvinceInfo provinceInfo : provinceInfos) {
            List<String> options2Items = new ArrayList<>();
            List<List<String>> options3Items = new ArrayList<>();
            for (ProvinceInfo.City city : provinceInfo.getCityList()) {
                options2Items.add(city.getName());
                List<String> options3Items_01 = new ArrayList<>();
                if (city.getArea() == null || city.getArea().size() == 0) {
                    options3Items_01.add("");
                } else {
                    options3Items_01.addAll(city.getArea());
                }
                options3Items.add(options3Items_01);
            }
            this.options2Items.add(options2Items);
            this.options3Items.add(options3Items);
        }
    }

    /**
     * 加载数据
     *
     * @return 省市区数据
     */
    public static List<ProvinceInfo> getProvinceInfos() {
        String provinces = ResourceUtils.readStringFromAssert("province.json");
        Type type = new TypeToken<List<ProvinceInfo>>() {
        }.getType();

        return JsonUtil.fromJson(provinces, type);
    }

    /**
     * Asks the server for the last invoice saved for trainClassId and, on success with data, fills
     * the title fields, the email, taxType and its tab highlight, and the mailing choice with its
     * postal fields.
     */
    public void getdata() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        final AbRequestParams params = new AbRequestParams();

        params.put("trainClassId", trainClassId);
        mAbHttpUtil.post("https://api.training.example:17300/scTrainApiV3/invoicing/selectLastInvoicing", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The reply is parsed only after OnSucessParamTool accepts it; a success
                        // flag with null data leaves the form untouched.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            TaxInfoBean quarterBean = GsonUtils.fromJson(content, TaxInfoBean.class);
                            if (quarterBean != null) {
                                if (quarterBean.isSuccess()) {
                                    if (quarterBean.getData() != null) {
                                        mHeadEditText.setText(quarterBean.getData().getTaxName());
                                        mTaxIdEditText.setText(quarterBean.getData().getTaxCode());
                                        mBissAddressEditText.setText(quarterBean.getData().getAdress());
                                        mBankEditText.setText(quarterBean.getData().getBankName());
                                        mBankAccountEditText.setText(quarterBean.getData().getBankCode());
                                        mTelEditText.setText(quarterBean.getData().getPhone());
                                        taxType = quarterBean.getData().getTaxType();
                                        mTvEmail.setText(quarterBean.getData().getEmail());
                                        // "01" highlights the ordinary tab; any other value
                                        // highlights the VAT tab.
                                        if (taxType.equals("01")) {
                                            tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                                            tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                                        } else {
                                            tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                                            tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                                        }
                                        //邮寄信息
                                        isMailing = quarterBean.getData().getIsMailing();
                                        // setChecked(true) fires the radio group listener, which
                                        // sets isMailing to "01" and makes mLinyouji visible. The
                                        // next line keeps it VISIBLE.
                                        if (isMailing.equals("01")) {
                                            mRadioYjyes.setChecked(true);
                                            mLinyouji.setVisibility(View.VISIBLE);

                                            mNameEditText.setText(quarterBean.getData().getPostalName());
                                            // The postal phone is put into the field as the server
                                            // returns it; getStPostalData encrypts the field's
                                            // text on the next submit.
                                            mPhoneEditText.setText(quarterBean.getData().getPostalPhone());
                                            mCityEditText.setText(quarterBean.getData().getPostalProvince());
                                            mAddressEditText.setText(quarterBean.getData().getPostalAdress());
                                        } else {
                                            // Any value other than "01" hides the postal block and
                                            // leaves the postal fields as they were.
                                            mRadioYjyes.setChecked(false);
                                            mLinyouji.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    AbToastUtil.showToast(mContext, quarterBean.getError());
                                }
                            } else {
                                AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        dissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        dissDialog();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            StInvoicingData stInvoicingData = new StInvoicingData();
            stInvoicingData = data.getParcelableExtra("list");
            if (stInvoicingData != null) {
                taxType = stInvoicingData.getTaxType();
                mHeadEditText.setText(stInvoicingData.getTaxName());
                mTaxIdEditText.setText(stInvoicingData.getTaxCode());
                mBissAddressEditText.setText(stInvoicingData.getAdress());
                mTelEditText.setText(stInvoicingData.getPhone());
                mBankEditText.setText(stInvoicingData.getBankName());
                mBankAccountEditText.setText(stInvoicingData.getBankCode());
                // Same rule as the prefill: "01" highlights the ordinary tab, anything else the
                // VAT tab.
                if (taxType.equals("01")) {
                    tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                    tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                } else {
                    tv_zzsfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_yes_bg));
                    tv_ptfp.setBackground(getResources().getDrawable(R.drawable.shape_fp_no_bg));
                }
            }
        }
    }

    /**
     * A new confirm dialog replaces alertDialog on each tap; it cannot be closed by a touch
     * outside, and submit runs before the dialog is dismissed, so a validation toast can appear
     * while it closes.
     */
    private void showDialogs() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("是否提交？");
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit();
                alertDialog.dismiss();
            }
        });

        builder.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Confirming the success dialog dismisses it and finishes the activity, returning to the
     * previous screen.
     */
    private void showDialog1() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("提交成功!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog1.dismiss();
                TrainClassIvoiceActivity.this.finish();
            }
        });

        alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.show();
    }

    /**
     * Builds the single suggestion popup used by the TextWatcher and both placement methods.
     * INPUT_METHOD_NEEDED keeps the keyboard usable while the popup shows, and the global layout
     * listener is tied to the popup's content view and taken off on every dismiss.
     */
    public void showList(final LinearLayout view) {
        final View customView = getLayoutInflater().inflate(R.layout.alertdialog_view_flyout_alertdialogdemo2, null, false);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(customView);
        popWnd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //设置输入法模式为需要（设置后输入框可以键盘输入）
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                customView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });
        customView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // popWnd宽度与输入区域保持一致
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                popWnd.setWidth(view.getWidth());
            }
        });

        //设置点击弹窗外隐藏自身
        popWnd.setOutsideTouchable(true);
        // WRAP_CONTENT makes calculatePopWindowHeight measure the content rather than return a
        // fixed height.
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        //设置列表
        recycler = customView.findViewById(R.id.recycler_list);
        // The adapter starts on list, so before any typing it shows the bare suffixes.
        emailAdapter = new EmailAdapter(R.layout.item_email, list);
        linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        recycler.setLayoutManager(linearLayoutManager);

        //设置adapter
        recycler.setAdapter(emailAdapter);
        // setText reruns the TextWatcher first, which narrows the adapter to entries containing
        // the chosen address; the dismiss that follows hides the popup.
        emailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTvEmail.setText((CharSequence) adapter.getItem(position));
                popWnd.dismiss();
            }
        });

    }

}
