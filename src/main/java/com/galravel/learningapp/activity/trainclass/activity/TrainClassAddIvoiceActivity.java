/*
 * Lets the user add a new invoice header or edit an existing one. It works from a horizontally
 * scrolled list of StInvoicing1Data rows. Row 0 is seeded blank, or from the StInvoicingData
 * passed in the "list" extra, and typing in the search box asks the server for matching headers
 * and appends them after row 0. Tapping a row's confirm button checks six required fields, then
 * posts either an update (row 0 of an existing record) or an add. On success it sends RxBus event
 * 20025 and shows a dialog that closes the screen. The field taxtype is shared state: it is set by
 * the two type selectors and stamped into new blank rows and into every request body.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassAddIvoiceAdapter;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicing1Data;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingData;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingreviseData;
import com.galravel.learningapp.activity.trainclass.bean.TaxAddListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 添加发票抬头
 */


public class TrainClassAddIvoiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mLayoutZfTop;
    private ImageView mTrainclassGoback;
    private LinearLayout mLin1;
    private TextView mTv1;
    private ImageView mImage1;
    private LinearLayout mLin2;
    private TextView mTv2;
    private ImageView mImage2;
    private EditText mEdit;
    private RecyclerView mRecycler;
    private Context mContext;
    /**
     * Rows backing the adapter; this same instance is handed to the adapter, so changes made here
     * appear after notifyDataSetChanged().
     */
    private List<StInvoicing1Data> list;
    /**
     * Kept index-aligned with list: every add or clear on list is matched here at the same time,
     * so position N refers to the same entry in both.
     */
    private List<StInvoicing1Data> list2;
    private AbHttpUtil mAbHttpUtil;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts as "02", is replaced by the passed record's type in edit mode, and is switched by
     * onClick; it is read when rows and requests are built, not stored per selection.
     */
    private String taxtype = "02";
    private TrainClassAddIvoiceAdapter trainClassAddIvoiceAdapter;
    /**
     * True only when the intent carried a record; setdata() then copies that record's fields
     * instead of blanks.
     */
    private  boolean edittype =false;
    /**
     * Set only in edit mode; when non-empty, confirming row 0 goes to revise() instead of
     * submit().
     */
    private String invoicingUserId;
    private  StInvoicingData stInvoicingData;
    private  TextView tv_fptype;
    private LinearLayout lin_fptype;
    /**
     * Bumped on each text change and captured by searchData(), so a reply for older text can be
     * told apart from the newest query.
     */
    private int searchSeq;
    @Override
    public void initView() {
        mContext = TrainClassAddIvoiceActivity.this;
        tv_fptype=(TextView)findViewById(R.id.tv_fptype);
        lin_fptype=(LinearLayout)findViewById(R.id.lin_fptype);
        list=new ArrayList<StInvoicing1Data>();
        list2=new ArrayList<StInvoicing1Data>();
        RxBus.get().register(this);
        // Null when the screen is opened to add a header, which selects the else branch below.
        StInvoicingData invoicingData = getIntent().getParcelableExtra("list");
        stInvoicingData=invoicingData;
        if (invoicingData!=null){
            edittype = true;
            // Set before setdata() so the seeded row carries the record's tax type rather than the
            // default.
            taxtype=invoicingData.getTaxType();
            StInvoicing1Data aa = setdata();
            invoicingUserId=stInvoicingData.getInvoicingUserId();
            // Edit mode hides the invoice type selectors, so taxtype stays the record's value
            // unless changed elsewhere.
            tv_fptype.setVisibility(View.GONE);
            lin_fptype.setVisibility(View.GONE);
            // The same row object goes into both lists, so editing it through one is seen through
            // the other.
            list.add(aa);
            list2.add(aa);
        }  else {
           edittype=false;
            StInvoicing1Data aa = setdata();
            list.add(aa);
            list2.add(aa);
        }
        mLayoutZfTop = (RelativeLayout) findViewById(R.id.layout_zf_top);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mLin1 = (LinearLayout) findViewById(R.id.lin1);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mLin2 = (LinearLayout) findViewById(R.id.lin2);
        mTv2 = (TextView) findViewById(R.id.tv2);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mEdit = (EditText) findViewById(R.id.edit);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mLin1.setOnClickListener(this);
        mLin2.setOnClickListener(this);
        mTrainclassGoback.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        // Rows are laid out side by side; scrollToPosition(1) after a search brings the first hit
        // into view.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter works on list itself, not a copy.
        trainClassAddIvoiceAdapter=new TrainClassAddIvoiceAdapter(this, list);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(trainClassAddIvoiceAdapter);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing both lists first means any edits typed into row 0 are dropped and
                // replaced by a fresh setdata() row.
                list.clear();
                list2.clear();
                // Incremented before searchData() runs, so the request captures the new value and
                // every earlier pending reply becomes stale.
                searchSeq++;
                // Each text change rebuilds the lists from scratch. Row 0 is recreated first, and
                // for non-empty text a search later appends its hits after it. The adapter is
                // notified after the rebuild and again when the search answers.
                if (s!= null && s.toString().trim().length() >0){
                    list.add(setdata());
                    list2.add(setdata());
                    trainClassAddIvoiceAdapter.notifyDataSetChanged();
                    searchData(s);
                }
                // The two branches are exclusive: text that trims to empty, such as "   ",
                // restores only row 0 and sends no search.
                if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                    list.add(setdata());
                    list2.add(setdata());
                    trainClassAddIvoiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 添加数据
     *
     * @return
     */
    private StInvoicing1Data setdata() {
        // Always returns a new object; in add mode all text fields are "", in edit mode they are
        // copied from stInvoicingData, and in both cases the tax type is the current taxtype.
        StInvoicing1Data stInvoicing1Data=new StInvoicing1Data();
        if (edittype==false){
            stInvoicing1Data.setAdress("");
            stInvoicing1Data.setPhone("");
            stInvoicing1Data.setTaxCode("");
            stInvoicing1Data.setTaxName("");
            stInvoicing1Data.setTaxType(taxtype);
            stInvoicing1Data.setBankCode("");
            stInvoicing1Data.setBankName("");
        }else{
            stInvoicing1Data.setAdress(stInvoicingData.getAdress());
            stInvoicing1Data.setPhone(stInvoicingData.getPhone());
            stInvoicing1Data.setTaxCode(stInvoicingData.getTaxCode());
            stInvoicing1Data.setTaxName(stInvoicingData.getTaxName());
            stInvoicing1Data.setTaxType(taxtype);
            stInvoicing1Data.setBankCode(stInvoicingData.getBankCode());
            stInvoicing1Data.setBankName(stInvoicingData.getBankName());
        }

        return stInvoicing1Data;
    }

    /**
     * Posts the name query and appends the returned rows after row 0 when they are still current.
     */
    private void searchData(Editable s) {
        // Snapshot of the counter at request time, compared in onSuccess.
        final int seq = searchSeq;
        // Created lazily and reused by revise() and submit() as well.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        // 20000 ms, that is 20 seconds per request.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        // Sends the raw text, surrounding spaces included; trimming is used only to decide whether
        // to search.
        abRequestParams.put("taxName", s.toString());
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/invoicing/selectInvoicingFromTaxName", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // A progress dialog is shown per request; onFinish and onFailure both hide it.
                showDialog();
            }

            //获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing only proceeds when this helper returns true for the response body.
                boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                if (b) {
                    TaxAddListBean taxAddListBean = GsonUtils.fromJson(content, TaxAddListBean.class);
                    if (taxAddListBean != null) {
                        if (taxAddListBean.isSuccess()) {
                            // Drops hits for outdated text: typing "ab" sends seq 3, then "abc"
                            // sends seq 4; if the seq 3 reply arrives afterwards, 3 != 4 and
                            // nothing is appended.
                            if (taxAddListBean.getData()!= null && seq == searchSeq){
                                // Hit objects are shared by both lists, as with row 0.
                                list.addAll(taxAddListBean.getData());
                                list2.addAll(taxAddListBean.getData());
                                // The adapter is given the query text that produced these hits.
                                trainClassAddIvoiceAdapter.setstr(s.toString());
                                trainClassAddIvoiceAdapter.notifyDataSetChanged();
                                // Row 0 is always present, so a size above 1 means at least one
                                // hit was added.
                                if (list.size()>1){
                                    linearLayoutManager.scrollToPosition(1);
                                }
                            }
                        } else {
                            // The server reported failure; its error text is shown as is.
                            AbToastUtil.showToast(mContext, taxAddListBean.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }
                }
            }

            //完成后调用，失败，成功，都要掉
            @Override
            public void onFinish() {
                dissDialog();

            }

            //失败，调用
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dissDialog();
                // The toast shows the throwable's message, so the error argument is used without a
                // null check.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_add_ivoice;
    }

    @Override
    public void initData() {
        // Relies on trainClassAddIvoiceAdapter, which initView() creates.
        trainClassAddIvoiceAdapter.setOnItemClickListener(new TrainClassAddIvoiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()) {
                    case R.id.invoiceSureText:
                        // Only row 0 of an edited record updates it; row 0 in add mode and every
                        // search hit are posted as new headers.
                        if (position==0&&!TextUtils.isEmpty(invoicingUserId)){
                            revise(position,trainClassAddIvoiceAdapter.getlist());
                        } else {
                            submit(position,trainClassAddIvoiceAdapter.getlist());
                        }
                        break;
                    case R.id.tv_clear:
                        // Clears the row in this activity's list, not in the adapter's getlist(),
                        // and keeps the current taxtype.
                        list.get(position).setAdress("");
                        list.get(position).setPhone("");
                        list.get(position).setTaxCode("");
                        list.get(position).setTaxName("");
                        list.get(position).setTaxType(taxtype);
                        list.get(position).setBankCode("");
                        list.get(position).setBankName("");
                        trainClassAddIvoiceAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 修改发票
     * @param position
     * @param list
     */
    private void revise(int position, List<StInvoicing1Data> list) {
        if (TextUtils.isEmpty(list.get(position).getTaxName())) {
            AbToastUtil.showToast(mContext, "请输入发票抬头");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getAdress())) {
            AbToastUtil.showToast(mContext, "请输入注册地址");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getTaxCode())) {
            AbToastUtil.showToast(mContext, "请输入单位税号");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getPhone())) {
            AbToastUtil.showToast(mContext, "请输入注册电话");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getBankName())) {
            AbToastUtil.showToast(mContext, "请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getBankCode())) {
            AbToastUtil.showToast(mContext, "请输入银行账号");
            return;
        }
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        // The row is sent as JSON under the "stInvoicingUser" key, with the record's id added by
        // getStInvoicingreviseData().
        abRequestParams.put("stInvoicingUser", JackJson.fromObjectToJson(getStInvoicingreviseData(list, position)));
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/invoicing/updateInvoicingUser", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            //获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                if (b) {
                    PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (phoneCodeMsg != null) {
                        if (phoneCodeMsg.isSuccess()) {
                            // On success an Entity is broadcast on RxBus code 20025 so registered
                            // listeners can react, then the success dialog is shown.
                            Entity entity = new Entity();
                            entity.setMsg("nihao");
                            RxBus.get().send(20025, entity);
                            showDialog1();
                        } else {
                            AbToastUtil.showToast(mContext, phoneCodeMsg.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }
                }
            }

            //完成后调用，失败，成功，都要掉
            @Override
            public void onFinish() {
                dissDialog();

            }

            //失败，调用
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * 添加发票
     */
    private void submit(int position,List<StInvoicing1Data> list) {
        if (TextUtils.isEmpty(list.get(position).getTaxName())) {
            AbToastUtil.showToast(mContext, "请输入发票抬头");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getAdress())) {
            AbToastUtil.showToast(mContext, "请输入注册地址");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getTaxCode())) {
            AbToastUtil.showToast(mContext, "请输入单位税号");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getPhone())) {
            AbToastUtil.showToast(mContext, "请输入注册电话");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getBankName())) {
            AbToastUtil.showToast(mContext, "请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(list.get(position).getBankCode())) {
            AbToastUtil.showToast(mContext, "请输入银行账号");
            return;
        }
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        // The body has no user id, so the server treats it as a new header.
        abRequestParams.put("stInvoicingUser", JackJson.fromObjectToJson(getStInvoicing1Data(list, position)));
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/invoicing/addInvoicingUser", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            //获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                boolean b = OnSucessParamTool.onSucessResult(mContext, content);
                if (b) {
                    PhoneCodeMsg phoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (phoneCodeMsg != null) {
                        if (phoneCodeMsg.isSuccess()) {
                            Entity entity = new Entity();
                            entity.setMsg("nihao");
                            RxBus.get().send(20025, entity);
                            showDialog1();
                        } else {
                            AbToastUtil.showToast(mContext, phoneCodeMsg.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }
                }
            }

            //完成后调用，失败，成功，都要掉
            @Override
            public void onFinish() {
                dissDialog();

            }

            //失败，调用
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * 修改发票参数
     * @param list
     * @param position
     * @return
     */
    private StInvoicingreviseData getStInvoicingreviseData(List<StInvoicing1Data> list, int position) {
        // Copies the six text fields from the chosen row, takes the tax type from taxtype rather
        // than the row, and adds invoicingUserId.
        StInvoicingreviseData stInvoicingreviseData1=new StInvoicingreviseData();
        stInvoicingreviseData1.setAdress(list.get(position).getAdress());
        stInvoicingreviseData1.setTaxType(taxtype);
        stInvoicingreviseData1.setTaxName(list.get(position).getTaxName());
        stInvoicingreviseData1.setInvoicingUserId(invoicingUserId);
        stInvoicingreviseData1.setTaxCode(list.get(position).getTaxCode());
        stInvoicingreviseData1.setBankName(list.get(position).getBankName());
        stInvoicingreviseData1.setBankCode(list.get(position).getBankCode());
        stInvoicingreviseData1.setPhone(list.get(position).getPhone());
        return stInvoicingreviseData1;
    }

    /**
     * 添加发票抬头参数
     * @param list
     * @param position
     * @return
     */
    private StInvoicing1Data getStInvoicing1Data(List<StInvoicing1Data> list, int position) {
        // Builds the add body from the chosen row's six fields plus the current taxtype.
        StInvoicing1Data stInvoicing1Data=new StInvoicing1Data();
        stInvoicing1Data.setAdress(list.get(position).getAdress());
        stInvoicing1Data.setTaxType(taxtype);
        stInvoicing1Data.setTaxName(list.get(position).getTaxName());
        stInvoicing1Data.setTaxCode(list.get(position).getTaxCode());
        stInvoicing1Data.setBankName(list.get(position).getBankName());
        stInvoicing1Data.setBankCode(list.get(position).getBankCode());
        stInvoicing1Data.setPhone(list.get(position).getPhone());
        if (position!=0){
            if (this.list.get(position).getAdress().equals(list2.get(position).getAdress())){
                if (this.list.get(position).getBankCode().equals(list2.get(position).getBankCode())){
                    if (this.list.get(position).getBankName().equals(list2.get(position).getBankName())){
                        if (this.list.get(position).getPhone().equals(list2.get(position).getPhone())){
                            if (this.list.get(position).getTaxCode().equals(list2.get(position).getTaxCode())){
                                this.list.get(position).getTaxName().equals(list2.get(position).getTaxName());
                            }
                        }
                    }
                }
            }
        }
        return stInvoicing1Data;
    }
    /**
     * 自定义对话框
     */
    private CustomDialog alertDialog1;
    /**
     * The dialog cannot be cancelled by tapping outside, so its confirm button is the way forward;
     * it dismisses the dialog and finishes the activity.
     */
    private void showDialog1() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);//点击弹窗外部是否取消弹窗 false表示不取消
        builder.setMessage("提交成功!");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        alertDialog1.dismiss();
                        finish();
                    }
                });

        alertDialog1 = builder.create();
        alertDialog1.setCanceledOnTouchOutside(false);//弹窗是否可以取消
        alertDialog1.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin1:
                taxtype = "01";
                mImage1.setVisibility(View.VISIBLE);
                mImage2.setVisibility(View.INVISIBLE);
                break;
            case R.id.lin2:
                taxtype = "02";
                mImage2.setVisibility(View.VISIBLE);
                mImage1.setVisibility(View.INVISIBLE);
                break;
            case R.id.trainclass_goback:
                finish();
                break;
        }
    }
}
