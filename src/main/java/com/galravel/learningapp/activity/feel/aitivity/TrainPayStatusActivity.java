/*
 * Shows one student's class fee record, lets the operator set a status for each of three fee items
 * (the train, room and food price fields of the response), and attach receipt photos and order
 * numbers. The record is then sent to the server. initView builds the views and adapters and seeds
 * the order-number list; initData loads the record into `result` and fills the screen. Each status
 * tap repaints its row and calls getMoney, which posts the current state and writes the returned
 * payable and actual amounts back into the two amount views. The confirm button asks for
 * confirmation and then calls submit. getMoney and submit both read the shared fields `result`,
 * `list`, `listpos` and the three status ints, and they do nothing until initData has stored a
 * `result` with data.
 */
package com.galravel.learningapp.activity.feel.aitivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.common.adapterHelper.listener.SimpleClickListener;
import com.galravel.forum.utils.Bimp;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.adapter.PayStatusPhotoAdapter;
import com.galravel.learningapp.activity.feel.adapter.RecyclerPosAdapter;
import com.galravel.learningapp.activity.feel.adapter.TrainPayStatusAdapter;
import com.galravel.learningapp.activity.feel.bean.Filestatus1Bean;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;
import com.galravel.learningapp.activity.feel.bean.PastatusBean;
import com.galravel.learningapp.activity.feel.bean.PosBean;
import com.galravel.learningapp.activity.feel.bean.PublicBean;
import com.galravel.learningapp.activity.feel.bean.TrainPayMoneyBean;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSweepActivity;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrainPayStatusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the Matisse picker; onActivityResult tells it apart from 1000 (photo
     * viewer) and 10000 (scan screen).
     */
    private static final int REQUEST_CODE_CHOOSE = 10001;

    private ImageView mTrainclassGoback;
    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvClassname;
    private TextView mTvTrainmoney;
    private TextView mTvTrainy;
    private TextView mTvTrainb;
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
    private EditText mTvSjmoney;
    private RecyclerView mRecycler;
    private TextView mTvOk;
    private RecyclerView mRecyclerPos;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog alertDialog;
    private Context mContext;
    /**
     * Parsed response of initData; stays null until a load succeeds, and getMoney and submit
     * return at once while it or its data is null.
     */
    private PastatusBean result;
    private GridLayoutManager gridLayoutManager;
    private PayStatusPhotoAdapter payStatusPhotoAdapter;
    /**
     * Receipt entries shown in the photo grid; filled from the loaded record, from each finished
     * upload, or replaced wholesale by the photo viewer's result, and serialized to JSON by
     * getMoney and submit.
     */
    private ArrayList<FilestatusBean> list;
    private String classUserId;
    private String token;
    private SharedPreferences abSharePreference;
    private double shijiaomoney;
    private double yingjiaomoney;
    /**
     * Each fee status is 0 until loaded or tapped; 1, 2 and 3 each select one of the three option
     * views in that row, and the value is sent as-is to the server.
     */
    private int trainstatus = 0;
    private int roomstatus = 0;
    private int eatstatus = 0;
    private TextView tv_classcode;
    private GlobalApplication application;
    private String user_id;
    private LinearLayoutManager linearLayoutManager;
    private TrainPayStatusAdapter trainPayStatusAdapter;
    /**
     * Order-number rows; each row's name is filled by a scan or an RxBus message, and submit joins
     * all names into the orderNum parameter.
     */
    private List<PosBean> listpos;
    private RecyclerPosAdapter mRecyclerPosAdapter;
    private LinearLayoutManager linearLayoutManager1;
    private TextView tv_add;
    private int positions;

    @Override
    public void initView() {
        // Registration lets rxBusEvent receive messages posted with code 202518.
        RxBus.get().register(this);
        mContext = this;
        list = new ArrayList<>();
        listpos = new ArrayList<>();
        if (application == null) {
            application = (GlobalApplication) getApplication();
        }
        // Seeds one row with an empty name so an order-number input row is visible from the start.
        PosBean bean = new PosBean();
        bean.setName("");
        listpos.add(bean);
        // With no user bean, user_id stays null, and the later `user_id + ""` in getMoney and
        // submit sends the text "null".
        User userBean = application.getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        // classUserId identifies the record in every request this screen makes.
        classUserId = getIntent().getStringExtra("classUserId");
        abSharePreference = this.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
        token = abSharePreference.getString("JSESSIONID", null);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvIdcard = (TextView) findViewById(R.id.tv_idcard);
        mTvClassname = (TextView) findViewById(R.id.tv_classname);
        mTvTrainmoney = (TextView) findViewById(R.id.tv_trainmoney);
        mTvTrainy = (TextView) findViewById(R.id.tv_trainy);
        mTvTrainb = (TextView) findViewById(R.id.tv_trainb);
        mTvTraind = (TextView) findViewById(R.id.tv_traind);
        tv_classcode = (TextView) findViewById(R.id.tv_classcode);
        mTvRoommoney = (TextView) findViewById(R.id.tv_roommoney);
        mTvRoomy = (TextView) findViewById(R.id.tv_roomy);
        mTvRoomb = (TextView) findViewById(R.id.tv_roomb);
        mTvRoomd = (TextView) findViewById(R.id.tv_roomd);
        mTvEatmoney = (TextView) findViewById(R.id.tv_eatmoney);
        mTvEaty = (TextView) findViewById(R.id.tv_eaty);
        mTvEatb = (TextView) findViewById(R.id.tv_eatb);
        mTvEatd = (TextView) findViewById(R.id.tv_eatd);
        tv_add = (TextView) findViewById(R.id.tv_add);

        mTvYjmoney = (TextView) findViewById(R.id.tv_yjmoney);
        mTvSjmoney = (EditText) findViewById(R.id.tv_sjmoney);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerPos = (RecyclerView) findViewById(R.id.recyclerpos);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        // Receipt photos are laid out three per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(gridLayoutManager);
        payStatusPhotoAdapter = new PayStatusPhotoAdapter(list, this);
        mRecycler.setAdapter(payStatusPhotoAdapter);
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        mRecyclerPosAdapter = new RecyclerPosAdapter(R.layout.item_recycler_pos, listpos);
        mRecyclerPos.setLayoutManager(linearLayoutManager1);
        mRecyclerPos.setAdapter(mRecyclerPosAdapter);
        mRecyclerPosAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views inside an order-number row: the delete icon and the scan icon.
                switch (view.getId()) {
                    case R.id.delete:
                        // Removes the row and rebinds; removing every row leaves listpos empty, so
                        // submit then sends an empty orderNum.
                        listpos.remove(position);
                        mRecyclerPosAdapter.setNewData(listpos);
                        break;
                    case R.id.image_smshuihao:
                        // The scan screen needs camera and storage permissions; all three must
                        // already be granted for the scan to start.
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, TrainClassSweepActivity.class);
                            intent.putExtra("name", "100");
                            // The row index travels to TrainClassSweepActivity and comes back in
                            // the result under "position", so onActivityResult knows which row to
                            // fill.
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 10000);

                        } else {
                            // When any permission is missing, all three are requested with code
                            // 100 and no scan starts in this tap; the icon must be tapped again
                            // once permission is granted.
                            ActivityCompat.requestPermissions(TrainPayStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);

                        }
                        break;

                }
            }
        });


        payStatusPhotoAdapter.setOnItemClickListener(new PayStatusPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()) {

                    case R.id.image: //放大图片点击回调事件
                        // A position equal to list.size() lies one past the last receipt, so it
                        // opens the picker for the remaining room out of 10: with 4 receipts, up
                        // to 6 more can be chosen.
                        if (position == list.size()) {
                            select(10 - list.size(), REQUEST_CODE_CHOOSE);
                        } else {
                            // Any other position opens PayStatusPhotoActivity on that index with
                            // the whole list; its result (code 1000) replaces `list`.
                            Intent intent = new Intent(TrainPayStatusActivity.this, PayStatusPhotoActivity.class);
                            intent.putExtra("ID", position);
                            intent.putParcelableArrayListExtra("list", list);
                            intent.putExtra("type", 0);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.image_delete: //删除图片点击回调事件
                        // Only removes the entry locally; the change reaches the server as part of
                        // receiptListStr in the next getMoney or submit.
                        list.remove(position);
                        payStatusPhotoAdapter.setList(list);

                        break;
                }

            }
        });

        // All status views, the back arrow, the confirm button and the add-row button share the
        // single onClick below.
        mTrainclassGoback.setOnClickListener(this);
        mTvTrainy.setOnClickListener(this);
        mTvTrainb.setOnClickListener(this);
        mTvTraind.setOnClickListener(this);
        mTvRoomy.setOnClickListener(this);
        mTvRoomb.setOnClickListener(this);
        mTvRoomd.setOnClickListener(this);
        mTvEaty.setOnClickListener(this);
        mTvEatb.setOnClickListener(this);
        mTvEatd.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        createDialog();
    }

    @Override
    public void initData() {
        // Uses mContext, which initView assigns, so initView must have run before this.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // The same object is reused by getMoney, submit and uploading; uploading raises its
        // timeout to 20000 and nothing here sets it back to 10000.
        mAbHttpUtil.setTimeout(10000);
        final AbRequestParams params = new AbRequestParams();
        params.put("classUserId", classUserId);
        mAbHttpUtil.get("http://203.0.113.8:36721/checkin/studentPaymentInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                Log.e(SimpleClickListener.TAG, "content=============" + s);
                // The body is parsed only when OnSucessParamTool.onSucessResult accepts it;
                // otherwise nothing on screen changes.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    result = GsonUtils.fromJson(s, PastatusBean.class);
                    if (result != null) {
                        if (result.getData() != null) {
                            mTvName.setText(result.getData().getName());
                            mTvIdcard.setText(result.getData().getIcnum());
                            mTvClassname.setText(result.getData().getClassName());
                            tv_classcode.setText(result.getData().getClassCode());
                            mTvTrainmoney.setText(result.getData().getTTrainPrice() + "");
                            mTvEatmoney.setText(result.getData().getTFoodPrice() + "");
                            mTvRoommoney.setText(result.getData().getTRoomPrice() + "");
                            // Integer.parseInt throws NumberFormatException if a status string is
                            // null or not numeric.
                            trainstatus = Integer.parseInt(result.getData().getTTrainPriceStatus());
                            eatstatus = Integer.parseInt(result.getData().getTFoodPriceStatus());
                            roomstatus = Integer.parseInt(result.getData().getTRoomPriceStatus());
                            // Each status value highlights one of the row's three views; any other
                            // value, such as 0, leaves all three with their layout background.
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


                            // Runs only after `result` and the three statuses are set, because
                            // getMoney reads both to have the server compute the amounts.
                            getMoney();

                            // The receipt list is replaced only when the server sends a non-empty
                            // list; a null or empty list keeps whatever is already shown.
                            if (result.getData().getReceiptList() != null && result.getData().getReceiptList().size() > 0) {
                                list.clear();
                                list.addAll(result.getData().getReceiptList());
                                payStatusPhotoAdapter.setList(list);
                            }

                        } else {
                            // A response without data shows the server's message instead of
                            // filling the screen.
                            AbToastUtil.showToast(mContext, result.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Dismissing here as well as in onFinish means a failed load always hides the
                // progress dialog.
                dissDialog();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_smshuihao:
                // The `break` inside the if skips the permission request once the scan screen has
                // been started.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setClass(this, TrainClassSweepActivity.class);
                    intent.putExtra("name", "100");
                    startActivityForResult(intent, 10000);
                    break;
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                break;
            case R.id.trainclass_goback:
                finish();
                break;
            // Each status case follows the same order: reset the row to the neutral background,
            // highlight the chosen view, store the status, then call getMoney, which reads the new
            // status value.
            case R.id.tv_trainy:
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
                // The confirmation shows the payable and actual amounts as currently displayed;
                // only the positive button goes on to submit.
                final CustomDialog.Builder builder = new CustomDialog.Builder(TrainPayStatusActivity.this);
                builder.setTitle("");
                builder.setCancelAbleOut(false);
                builder.setMessage("应交金额：" + mTvYjmoney.getText().toString() + "\n实交金额：" + mTvSjmoney.getText().toString());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // alertDialog is assigned below before show(), so this listener closes the
                        // dialog built in this case; showDialogs later reuses the same field.
                        alertDialog.dismiss();

                        submit();
                    }
                });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.tv_add:
                // Appends a new row without setting its name; the row is filled later by a scan or
                // an RxBus message.
                PosBean bean = new PosBean();
                listpos.add(bean);
                mRecyclerPosAdapter.setNewData(listpos);
                // Logs every row's current name after the add.
                for (int i = 0; i < listpos.size(); i++) {
                    Log.e("listpos", "listpos--------------------------" + listpos.get(i).getName());
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (result == null || result.getData() == null) {
            return;
        }
        // Joins the row names with commas: rows "A1" and "B2" give "A1,B2", one row gives "A1" and
        // no rows give "".
        String names = "";
        for (int i = 0; i < listpos.size(); i++) {
            names += listpos.get(i).getName();
            // The comma is added only between names, never after the last one.
            if (i == listpos.size() - 1) {

            } else {
                names += ",";
            }


        }
        AbRequestParams params = new AbRequestParams();

        params.put("classUserId", classUserId + "");
        params.put("setUserId", user_id + "");//提交人id
        params.put("tTrainPriceStatus", trainstatus + "");
        params.put("tRoomPriceStatus", roomstatus + "");
        params.put("tFoodPriceStatus", eatstatus + "");
        params.put("orderNum", names + "");
        // The three prices come from the loaded record, not from the text views.
        params.put("tTrainPrice", result.getData().getTTrainPrice() + "");
        params.put("tRoomPrice", result.getData().getTRoomPrice() + "");
        params.put("tFoodPrice", result.getData().getTFoodPrice() + "");
        // The actual amount is read from an EditText, so it carries any value the user typed after
        // the last getMoney reply.
        params.put("payableAmount", mTvYjmoney.getText().toString().trim());
        params.put("realityAmount", mTvSjmoney.getText().toString().trim());
        String receiptList = JackJson.fromObjectToJson(list);
        Log.e("receiptList", "receiptList--------------------" + receiptList);
        // An empty receipt list is sent as an empty string rather than as the serialized empty
        // list.
        if (list.size() > 0) {
            params.put("receiptListStr", receiptList + "");
        } else {
            params.put("receiptListStr", "");
        }
        // Unlike getMoney, submit sends its parameters with GET to the submit endpoint.
        mAbHttpUtil.get("http://203.0.113.8:36721/checkin/studentPayment/submit", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.setMessage("提交中..");
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                Log.e("content", "content--------------------------" + s);
                PublicBean gsonBean = GsonUtils.fromJson(s, PublicBean.class);
                if (gsonBean != null) {
                    // Code 200 opens the success dialog, whose button closes this screen; any
                    // other code only shows the server's message.
                    if (gsonBean.getCode() == 200) {
                        showDialogs();

                    } else {
                        AbToastUtil.showToast(mContext, gsonBean.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A failed submit only shows the error; onFinish hides the progress dialog.
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Sends the same fields as submit except orderNum, with POST, and writes the server's payable
     * and actual amounts back into the two views. Any amount typed into the actual-amount field is
     * sent, but is then overwritten by the reply after each status change.
     */
    private void getMoney() {
        if (result == null || result.getData() == null) {
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("classUserId", classUserId + "");
        params.put("setUserId", user_id + "");
        params.put("tTrainPriceStatus", trainstatus + "");
        params.put("tRoomPriceStatus", roomstatus + "");
        params.put("tFoodPriceStatus", eatstatus + "");
        params.put("tTrainPrice", result.getData().getTTrainPrice() + "");
        params.put("tRoomPrice", result.getData().getTRoomPrice() + "");
        params.put("tFoodPrice", result.getData().getTFoodPrice() + "");
        params.put("payableAmount",mTvYjmoney.getText().toString().trim()  + "");
        params.put("realityAmount", mTvSjmoney.getText().toString().trim());
        String receiptList = JackJson.fromObjectToJson(list);
        Log.e("receiptList", "receiptList--------------------" + receiptList);
        if (list.size() > 0) {
            params.put("receiptListStr", receiptList + "");
        } else {
            params.put("receiptListStr", "");
        }
        mAbHttpUtil.post("http://203.0.113.8:36721/checkin/getClassAmount", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Uses the same "submitting" message as submit, because both share the activity's
                // progress dialog.
                dialog.setMessage("提交中..");
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                Log.e("content", "contentgetClassAmount--------------------------" + s);
                TrainPayMoneyBean gsonBean = GsonUtils.fromJson(s, TrainPayMoneyBean.class);
                if (gsonBean != null) {
                    if (gsonBean.getCode() == 200) {
                        // Both amounts are set from the reply; the confirm dialog and submit later
                        // read them back from these views.
                        mTvYjmoney.setText(gsonBean.getData().getPayableAmount());
                        mTvSjmoney.setText(gsonBean.getData().getRealityAmount());
                    } else {
                        AbToastUtil.showToast(mContext, gsonBean.getMsg());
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
     * Resets all three views of a row to the neutral background so that, after one is highlighted,
     * only one option in the row looks selected; setroom and seteat do the same for their rows.
     */
    private void settrain() {
        mTvTrainy.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvTrainb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvTraind.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));

    }

    private void setroom() {
        mTvRoomy.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvRoomb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvRoomd.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));

    }

    private void seteat() {
        mTvEaty.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvEatb.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));
        mTvEatd.setBackground(getResources().getDrawable(R.drawable.shape_textview_jiao_bg));

    }

    /**
     * 选择图片
     *
     * @param maxCount
     */
    private void select(int maxCount, int requestCode) {
        // Opens the Matisse picker only when camera and both storage permissions are granted;
        // otherwise it shows a hint and requests all three with code 100.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Picker limits: images only, numbered selection, at most maxCount, with camera
            // capture stored through the FileProvider authority `<package>.fileprovider`, and
            // portrait orientation.
            Matisse.from(this)
                    .choose(MimeType.ofImage()) // 选择 mime 的类型
                    .countable(true) // 显示照片数目
                    .maxSelectable(maxCount) // 图片选择的最多数量
                    .capture(true)
                    .captureStrategy(
                            new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                    .gridExpectedSize(400)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f) // 缩略图的比例
                    .theme(R.style.Matisse_Zhihu) // 主题
                    .imageEngine(new GlideEngine()) // 加载方式
                    .forResult(requestCode); // 请求码
        } else {
            AbToastUtil.showToast(mContext, "请到设置中打开相机权限和读写手机存储权限");
            ActivityCompat.requestPermissions(TrainPayStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
            return;
        }

    }

    /**
     * 当取图片成功返回后，开始相应的业务请求
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled: picked images are uploaded, the viewer's list replaces
        // the receipts, and a scan result fills an order-number row.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // Each picked path is uploaded with its own request, and each successful reply appends
            // one receipt to `list`.
            for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                uploading(Matisse.obtainPathResult(data).get(i));
            }

        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The photo viewer returns the full list, so the current one is cleared first to avoid
            // duplicating entries.
            list.clear();
            list.addAll(data.getParcelableArrayListExtra("list"));
            payStatusPhotoAdapter.setList(list);
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            Log.e("resultString", "resultString--------------------------" + data.getStringExtra("ret_value"));
            if (data != null) {
                // The row index defaults to 0 when the extra is missing; the scanned text stored
                // under "ret_value" becomes that row's name.
                int position = data.getIntExtra("position", 0);
                listpos.get(position).setName(data.getStringExtra("ret_value"));
                mRecyclerPosAdapter.setNewData(listpos);
            }
        }
    }

    /**
     * Saves a copy of the picked image, built by FileUtils.getimage, into the cache directory
     * under a name derived from Bimp.imagePathNum, then posts that file as "picture" together with
     * classUserId.
     */
    private void uploading(String s) {
        String path = FileUtils.SavePicInLocalToNum(getApplicationContext().getCacheDir().getPath(), FileUtils.getimage(s), Bimp.imagePathNum);

        File photo = new File(path);
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        params.put("classUserId", classUserId + "");
        params.put("picture", photo);

        mAbHttpUtil.post("http://203.0.113.8:36721/checkin/image/upload", params, new AbStringHttpResponseListener() {


            @Override
            public void onSuccess(int i, String s) {

                // A receipt is appended only when the body passes OnSucessParamTool and is not
                // blank after trimming, and the parsed data is present.
                if (OnSucessParamTool.onSucessResult(TrainPayStatusActivity.this, s) && !StringHelper.toTrim(s).equals("")) {
                    Filestatus1Bean fileup = GsonUtils.fromJson(s, Filestatus1Bean.class);
                    if (fileup != null) {

                        if (fileup.getData() != null) {
                            list.add(fileup.getData());
                            payStatusPhotoAdapter.setList(list);


                        }
                    }

                }
            }

            @Override
            public void onStart() {
                dialog.setMessage("图片上传中");
                showDialog();

            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Hides the progress dialog and shows the trimmed error message; toTrim is used so
                // the toast text is not null.
                dissDialog();
                AbToastUtil.showToast(TrainPayStatusActivity.this, StringHelper.toTrim(throwable.getMessage()));
            }
        });
    }

    /**
     * Success dialog cannot be dismissed by tapping outside it; its only button closes the dialog
     * and finishes the activity.
     */
    public void showDialogs() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(TrainPayStatusActivity.this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("交费成功");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                finish();

            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_train_paystatus;
    }

    /**
     * Receives order-number updates posted on the RxBus with code 202518.
     */
    @Subscribe(code = 202518)
    public void rxBusEvent(Entity message) {

        if (message != null) {
            // A null or empty message is ignored.
            if (message.getMsg() == null || message.getMsg().equals("")) {

            } else {
                // The message is "index,value": "1,ABC" sets row 1's name to "ABC". With limit -1,
                // "2," still yields an empty second part, so row 2's name becomes "".
                int position = Integer.parseInt(message.getMsg().split(",")[0]);
                listpos.get(position).setName(message.getMsg().split(",", -1)[1]);
            }

        }

    }

}
