/*
 * Shows one trainee's fee record for a training class and lets the user change the paid state of
 * three fees, recompute the totals and submit them. initView binds the views and the receipt grid.
 * initData posts the class-user id from the launching intent and fills the screen from the
 * response, keeping it in result. Each status button in onClick resets its row, stores the new
 * status in trainstatus, roomstatus or eatstatus and calls getMoney, which sends those fields, the
 * prices from result and the amounts on screen, then shows the recomputed amounts. The confirm
 * button opens a dialog that calls submit with the same fields, and clicks are ignored until
 * result holds data.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.aitivity.PayStatusPhotoActivity;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;
import com.galravel.learningapp.activity.feel.bean.PublicBean;
import com.galravel.learningapp.activity.feel.bean.TrainPayMoney1Bean;
import com.galravel.learningapp.activity.trainclass.manger.student.adapter.PayStatusPhotoStudentAdapter;
import com.galravel.learningapp.activity.trainclass.manger.student.bean.StudentDetailBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick method dispatches the fee buttons and the
 * confirm button by view id.
 */
public class TrainClassStudentDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mTrainclassGoback;
    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvClassname;
    private TextView mTvTrainmoney;
    private TextView mTvTrainy;
    private TextView mTvTrainb;
    private LinearLayout lin_ok;
    private TextView mTvTraind;
    private TextView mTvRoommoney;
    private TextView mTvRoomy;
    private TextView mTvRoomb;
    private TextView mTvRoomd;
    private TextView mTvEatmoney;
    private TextView mTvEaty;
    private TextView mTvEatb;
    private TextView mTvEatd;
    private TextView mTvYjmoney;
    private TextView mTvSjmoney;
    private RecyclerView mRecycler;
    private TextView mTvPtfp;
    private TextView mHeadEditText;
    private TextView mTaxIdEditText;
    private TextView mBissAddressEditText;
    private LinearLayout lin;
    private TextView mTelEditText;
    private TextView mBankEditText;
    private TextView mBankAccountEditText;
    private TextView mTvOk;
    /**
     * Current paid state of each fee, 1, 2 or 3, matching the three buttons of its row. These are
     * set from the loaded record, changed by onClick and sent unchanged by getMoney and submit; a
     * value outside 1 to 3 highlights no button.
     */
    private int trainstatus;
    private int roomstatus;
    private int eatstatus;
    private Context mContext;
    /**
     * Class-user id from the launching intent's classuserid extra; it keys the detail request,
     * getMoney and submit.
     */
    private String classuserid;
    /**
     * Last detail response. It stays null until initData parses a body, and the guard in onClick
     * checks it before any request reads prices from it.
     */
    private StudentDetailBean result;
    private String taxType;
    private GridLayoutManager gridLayoutManager;
    private PayStatusPhotoStudentAdapter payStatusPhotoAdapter;
    /**
     * Receipt entries behind the photo grid. The adapter and the photo viewer intent share this
     * one list instance, so it is refilled in place rather than replaced.
     */
    private List<FilestatusBean> list;
    private LinearLayout lin_fapiao;
    private LinearLayout look_xiaopiao;
    private GlobalApplication application;
    /**
     * Id of the logged-in user, sent as setUserId. It stays null when the application holds no
     * user, and the string concatenation in the requests then sends the text null.
     */
    private String user_id;
    private AbHttpUtil mAbHttpUtil;
    private double yingjiaomoney;
    private double shijiaomoney;
    /**
     * Holds whichever confirmation or result dialog is current, so button listeners created before
     * the assignment can still dismiss it.
     */
    private CustomDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    public void initView() {
        mContext = this;
        // The application is looked up once; its user bean supplies the id that both requests
        // later send as setUserId.
        if (application == null) {
            application = ((GlobalApplication) getApplication());
        }
        User userBean = application.getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        list = new ArrayList<>();
        classuserid = getIntent().getStringExtra("classuserid");
        mTrainclassGoback = findViewById(R.id.trainclass_goback);
        mTvName = findViewById(R.id.tv_name);
        mTvIdcard = findViewById(R.id.tv_idcard);
        mTvClassname = findViewById(R.id.tv_classname);
        mTvTrainmoney = findViewById(R.id.tv_trainmoney);
        mTvTrainy = findViewById(R.id.tv_trainy);
        mTvTrainb = findViewById(R.id.tv_trainb);
        mTvTraind = findViewById(R.id.tv_traind);
        mTvRoommoney = findViewById(R.id.tv_roommoney);
        mTvRoomy = findViewById(R.id.tv_roomy);
        mTvRoomb = findViewById(R.id.tv_roomb);
        mTvRoomd = findViewById(R.id.tv_roomd);
        mTvEatmoney = findViewById(R.id.tv_eatmoney);
        mTvEaty = findViewById(R.id.tv_eaty);
        mTvEatb = findViewById(R.id.tv_eatb);
        mTvEatd = findViewById(R.id.tv_eatd);
        mTvYjmoney = findViewById(R.id.tv_yjmoney);
        mTvSjmoney = findViewById(R.id.tv_sjmoney);
        mRecycler = findViewById(R.id.recycler);
        mTvPtfp = findViewById(R.id.tv_ptfp);
        mHeadEditText = findViewById(R.id.headEditText);
        mTaxIdEditText = findViewById(R.id.taxIdEditText);
        mBissAddressEditText = findViewById(R.id.bissAddressEditText);
        lin_fapiao = findViewById(R.id.lin_fapiao);
        look_xiaopiao = findViewById(R.id.look_xiaopiao);
        lin_ok = (LinearLayout) findViewById(R.id.lin_ok);
        mTelEditText = findViewById(R.id.telEditText);
        mBankEditText = findViewById(R.id.bankEditText);
        mTvOk = findViewById(R.id.tv_ok);
        mBankAccountEditText = findViewById(R.id.bankAccountEditText);

        // Three receipt photos per row. The adapter starts on the empty list and is filled after
        // the detail request succeeds.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(gridLayoutManager);
        payStatusPhotoAdapter = new PayStatusPhotoStudentAdapter(list, this);
        mRecycler.setAdapter(payStatusPhotoAdapter);
        payStatusPhotoAdapter.setOnItemClickListener(new PayStatusPhotoStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Opens the photo viewer at the tapped position: ID carries the index into the
                // same list that is passed whole, and type is always 1 from this screen.
                Intent intent = new Intent(mContext, PayStatusPhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("type", 1);
                // The raw ArrayList cast holds because list is created as an ArrayList earlier in
                // this method.
                intent.putParcelableArrayListExtra("list", (ArrayList) list);
                startActivity(intent);
            }
        });
        mTrainclassGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm row starts hidden and is made visible only in the success branch of the
        // detail request.
        lin_ok.setVisibility(View.GONE);

    }


    @Override
    public void initData() {
        // getMoney and submit reuse this field, and they only run after result is set in this
        // request's callback, so the helper exists by then.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("classUserId", classuserid);

        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/trainClassUserInfo/getClassUserDetails", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int i, String content) {
                // OnSucessParamTool screens the raw body first; only when it passes is the body
                // parsed into StudentDetailBean and kept in result.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    result = GsonUtils.fromJson(content, StudentDetailBean.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            mTvName.setText(result.getData().getName());
                            mTvIdcard.setText(result.getData().getIcnum());
                            mTvClassname.setText(result.getData().getClassName());
                            // Prices become text through concatenation with an empty string.
                            // getMoney and submit resend these values from result, not from the
                            // views.
                            mTvTrainmoney.setText(result.getData().getTTrainPrice() + "");
                            mTvEatmoney.setText(result.getData().getTFoodPrice() + "");
                            mTvRoommoney.setText(result.getData().getTRoomPrice() + "");
                            lin_ok.setVisibility(View.VISIBLE);

                            // The loaded statuses seed the fields that onClick changes, so fees
                            // the user does not touch are resent with their stored state.
                            trainstatus = result.getData().getTTrainPriceStatus();
                            eatstatus = result.getData().getTFoodPriceStatus();
                            roomstatus = result.getData().getTRoomPriceStatus();

                            // Each fee highlights the button that matches its loaded status.
                            if (trainstatus == 1) {
                                mTvTrainy.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                            } else if (trainstatus == 2) {
                                mTvTrainb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                            } else if (trainstatus == 3) {
                                mTvTraind.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                            }

                            if (roomstatus == 1) {
                                mTvRoomy.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                            } else if (roomstatus == 2) {
                                mTvRoomb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                            } else if (roomstatus == 3) {
                                mTvRoomd.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                            }

                            if (eatstatus == 1) {
                                mTvEaty.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                            } else if (eatstatus == 2) {
                                mTvEatb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                            } else if (eatstatus == 3) {
                                mTvEatd.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                            }

                            // The invoice block is shown only when the invoice object exists and
                            // every checked field is non-empty.
                            if (result.getData().getInvoicing() != null){
                                // If any one of the eight fields is empty, the whole block is
                                // hidden. For example, a record with every field filled except
                                // phone shows no invoice at all.
                                if (TextUtils.isEmpty(result.getData().getInvoicing().getTaxName())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getBankcode())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getTaxCode())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getAdress())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getBankname())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getPhone())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getTaxtype())
                                        || TextUtils.isEmpty(result.getData().getInvoicing().getTaxTypeName())){

                                    lin_fapiao.setVisibility(View.GONE);
                                }else{
                                    mHeadEditText.setText(result.getData().getInvoicing().getTaxName());
                                    mTaxIdEditText.setText(result.getData().getInvoicing().getTaxCode());

                                    mBissAddressEditText.setText(result.getData().getInvoicing().getAdress());
                                    mBankEditText.setText(result.getData().getInvoicing().getBankname());
                                    mBankAccountEditText.setText(result.getData().getInvoicing().getBankcode());
                                    mTelEditText.setText(result.getData().getInvoicing().getPhone());
                                    // taxType keeps the code, while the matching label text goes
                                    // to mTvPtfp.
                                    taxType = result.getData().getInvoicing().getTaxtype();
                                    mTvPtfp.setText(result.getData().getInvoicing().getTaxTypeName());
                                }
                            }else{
                                lin_fapiao.setVisibility(View.GONE);
                            }

                            // Receipts replace the list contents in place. A missing or empty
                            // receipt list hides the section and leaves list untouched, so
                            // getMoney then sends no receipts.
                            if (result.getData().getReceiptList() != null && result.getData().getReceiptList().size() > 0) {
                                list.clear();
                                list.addAll(result.getData().getReceiptList());
                                payStatusPhotoAdapter.setList(list);
                                look_xiaopiao.setVisibility(View.VISIBLE);
                            } else {
                                look_xiaopiao.setVisibility(View.GONE);
                            }
                        } else {
                            // A parsed response without the success flag shows its error text and
                            // leaves the fields unfilled and the confirm row hidden.
                            AbToastUtil.showToast(mContext, result.getError());
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, String content, Throwable throwable) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Asks the server to recompute the payable and actual amounts for the current three statuses
     * and prices, then writes them back with the unit character appended. onClick calls this after
     * every status change.
     */
    private void getMoney() {
        AbRequestParams params = new AbRequestParams();

        params.put("classUserId", "" + classuserid);
        params.put("setUserId", "" + user_id);
        params.put("tTrainPriceStatus", "" + trainstatus);
        params.put("tRoomPriceStatus", "" + roomstatus);
        params.put("tFoodPriceStatus", "" + eatstatus);
        params.put("tTrainPrice", "" + result.getData().getTTrainPrice());
        params.put("tRoomPrice", "" + result.getData().getTRoomPrice());
        params.put("tFoodPrice", "" + result.getData().getTFoodPrice());
        // The shown amount ends in the one-character unit suffix that this method's success
        // handler appends, and substring drops exactly that last character. For example, "350.5"
        // plus the suffix is six characters, and substring(0, 5) gives "350.5" again; the text
        // must be at least one character long.
        params.put("payableAmount", "" + mTvYjmoney.getText().toString().substring(0, mTvYjmoney.getText().toString().length() - 1));
        params.put("realityAmount", "" + mTvSjmoney.getText().toString().substring(0, mTvSjmoney.getText().toString().length() - 1));
        // The JSON is built every time but sent only when there is at least one receipt; an empty
        // list sends an empty string.
        String toJson = JackJson.fromObjectToJson(list);
        Log.e("receiptList", "receiptList--------------------" + toJson);
        if (list.size() > 0) {
            params.put("receiptListStr", "" + toJson);
        } else {
            params.put("receiptListStr", "");
        }
        mAbHttpUtil.post("https://app.training.example:17300/jdTrainApi/checkin/getClassAmount", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int i, String content) {
                Log.e("content", "contentgetClassAmount--------------------------" + content);
                // The amounts change on screen only for a successful parse. A failed flag shows
                // the server's error and keeps the previous amounts, which the next request or
                // submit sends again.
                TrainPayMoney1Bean bean = GsonUtils.fromJson(content, TrainPayMoney1Bean.class);
                if (bean != null) {
                    if (bean.isSuccess()) {
                        mTvYjmoney.setText(bean.getData().getPayableAmount() + "元");
                        mTvSjmoney.setText(bean.getData().getRealityAmount() + "元");
                    } else {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish calls dissDialog even though this request's onStart opens no dialog.
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every branch below ends in getMoney or leads to submit, and both read prices from
        // result.getData(), so taps are dropped until the detail response has arrived.
        if (result == null || result.getData() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_trainy:
                // The order matters in every fee case: reset the row's three backgrounds,
                // highlight the tapped one, store the new status, and only then call getMoney,
                // which reads that field. For example, tapping tv_trainb sends tTrainPriceStatus
                // 2.
                settrain();
                mTvTrainy.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                trainstatus = 1;
                getMoney();
                break;
            case R.id.tv_trainb:
                settrain();
                mTvTrainb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                trainstatus = 2;
                getMoney();
                break;
            case R.id.tv_traind:
                settrain();
                mTvTraind.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                trainstatus = 3;
                getMoney();
                break;
            case R.id.tv_roomy:
                setroom();
                mTvRoomy.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                roomstatus = 1;
                getMoney();
                break;
            case R.id.tv_roomb:
                setroom();
                mTvRoomb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                roomstatus = 2;
                getMoney();
                break;
            case R.id.tv_roomd:
                setroom();
                mTvRoomd.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                roomstatus = 3;
                getMoney();
                break;
            case R.id.tv_eaty:
                seteat();
                mTvEaty.setBackground(getResources().getDrawable(R.drawable.shape_textview_yijiao_bg));
                eatstatus = 1;
                getMoney();
                break;
            case R.id.tv_eatb:
                seteat();
                mTvEatb.setBackground(getResources().getDrawable(R.drawable.shape_textview_bujiao_bg));
                eatstatus = 2;
                getMoney();
                break;
            case R.id.tv_eatd:
                seteat();
                mTvEatd.setBackground(getResources().getDrawable(R.drawable.shape_textview_daijiao_bg));
                eatstatus = 3;
                getMoney();
                break;
            case R.id.tv_ok:
                // The message quotes both amounts exactly as displayed, suffix included, which are
                // the values submit sends after stripping that suffix.
                CustomDialog.Builder builder = new CustomDialog.Builder(TrainClassStudentDetailActivity.this);
                builder.setTitle("");
                builder.setCancelAbleOut(false);
                builder.setMessage("应交金额：" + mTvYjmoney.getText().toString() + "\n" +
                        "实交金额：" + mTvSjmoney.getText().toString());
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // This runs after create() has assigned alertDialog, so the field is
                            // set when it is dismissed.
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                // submit is reached only through this confirmation, after the
                                // dialog is closed.
                                submit();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                // Outside taps can't close the dialog because of setCancelAbleOut(false); only the
                // two buttons end it.
                alertDialog = builder.create();
                alertDialog.show();
                break;

        }
    }

    /**
     * Returns all three training-fee buttons to the neutral background, so only the button that
     * onClick highlights next stays marked.
     */
    private void settrain() {
        mTvTrainy.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvTrainb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvTraind.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
    }

    /**
     * Same reset as settrain, for the room-fee row.
     */
    private void setroom() {
        mTvRoomy.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvRoomb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvRoomd.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
    }

    /**
     * Same reset as settrain, for the meal-fee row.
     */
    private void seteat() {
        mTvEaty.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvEatb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvEatd.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
    }

    //提交
    private void submit() {
        // Sends the same status, price and amount fields as getMoney, without the receipt list, as
        // a GET request. The amounts come from the screen, so they match the last successful
        // getMoney or the text present before any recompute.
        AbRequestParams params = new AbRequestParams();
        params.put("classUserId", "" + classuserid);
        params.put("setUserId", "" + user_id);
        params.put("tTrainPriceStatus", "" + trainstatus);
        params.put("tRoomPriceStatus", "" + roomstatus);
        params.put("tFoodPriceStatus", "" + eatstatus);
        params.put("tTrainPrice", "" + result.getData().getTTrainPrice());
        params.put("tRoomPrice", "" + result.getData().getTRoomPrice());
        params.put("tFoodPrice", "" + result.getData().getTFoodPrice());
        params.put("payableAmount", "" + mTvYjmoney.getText().toString().substring(0, mTvYjmoney.getText().toString().length() - 1));
        params.put("realityAmount", "" + mTvSjmoney.getText().toString().substring(0, mTvSjmoney.getText().toString().length() - 1));
        mAbHttpUtil.get("https://app.training.example:17300/checkin/studentPayment/submit", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The shared progress dialog gets a submitting message before it is shown.
                dialog.setMessage("提交中..");
                showDialog();
            }

            @Override
            public void onSuccess(int i, String content) {
                Log.e("content", "content--------------------------" + content);
                PublicBean bean = GsonUtils.fromJson(content, PublicBean.class);
                if (bean != null) {
                    // Success here is code 200 rather than the success flag checked by the other
                    // two requests. Any other code shows the error and keeps the screen open, so
                    // the user can confirm again.
                    if (bean.getCode() == 200) {
                        showDialogs();
                    } else {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });

    }

    /**
     * Final notice after a successful submit. It can't be closed by outside taps, and its one
     * button dismisses it and finishes the activity.
     */
    public void showDialogs() {
        CustomDialog.Builder builder = new CustomDialog.Builder(TrainClassStudentDetailActivity.this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("交费成功");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                });

        // Reassigning alertDialog replaces the confirmation dialog, which the positive handler has
        // already dismissed before submit ran.
        alertDialog = builder.create();
        alertDialog.show();
    }
}
