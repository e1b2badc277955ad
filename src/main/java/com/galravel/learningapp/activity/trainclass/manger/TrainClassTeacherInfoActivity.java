/*
 * Shows one teacher's details fetched from the server by the "teacherId" extra and, when opened in
 * selection mode, lets the user hand that teacher back to the calling screen. initView reads the
 * extras, binds the text views, decides whether the bottom bar is visible and creates the loading
 * dialog. initData relies on mContext, dialog and teacherid being set there, so it must run after
 * initView. The POST response fills the views and replaces teacherid with the id the server
 * returned. Tapping next publishes the displayed name and that id on RxBus under code 20009, then
 * closes the screen.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainTeacherInfoBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.HashMap;
import java.util.Map;

public class TrainClassTeacherInfoActivity extends BaseActivity  implements View.OnClickListener {
    TextView tvname, tvtype, tvgroup, tvcart, tvphone, tvaddress,certificate;
    private Context mContext;
    private CustomDialog dialog;
    private AbHttpUtil mAbHttpUtil;
    String teacherid;
    /**
     * Read from the "type" extra, defaulting to 1 when the caller does not supply it.
     */
    private int type;

    RelativeLayout bottum;
    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_teacher_info;
    }

    @Override
    public void initView() {
        mContext = this;
        tvname = findViewById(R.id.my_name);
        tvtype = findViewById(R.id.my_type);
        tvgroup = findViewById(R.id.my_group);
        tvcart = findViewById(R.id.my_certificatenum);
        tvphone = findViewById(R.id.my_phone);
        tvaddress = findViewById(R.id.my_address);
        bottum = findViewById(R.id.rl_bottum);
       certificate = findViewById(R.id.my_certificate);
        // getStringExtra returns null when the extra is absent, and that value is still sent as
        // the request's teacherId.
        teacherid = getIntent().getStringExtra("teacherId");
        type = getIntent().getIntExtra("type", 1);

        // Type 1 hides the bottom bar, and with it the next button, so the screen is view-only;
        // any other value shows it.
        if (type == 1) {
            bottum.setVisibility(View.GONE);
        } else {
            bottum.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        dialog = new CustomDialog(this,
                R.style.CustomDialog);
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // Requests from this screen give up after 10000 ms.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("teacherId", teacherid);
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/teacher/getTeacherById", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The dialog opened here is dismissed in onFinish and again in onFailure, so it
                // closes however the request ends.
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Views are filled only when onSucessResult returns true and the parsed bean
                // reports success with non-null data. A failed or data-less bean shows its error
                // text in a toast. A null bean does nothing.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainTeacherInfoBean result = GsonUtils.fromJson(content, TrainTeacherInfoBean.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                // From here on, next sends the id the server reported rather than
                                // the incoming extra.
                                teacherid=result.getData().getId();
                                tvname.setText(result.getData().getName());
                                tvtype.setText(result.getData().getTypeName());
                                tvgroup.setText(result.getData().getCategoryName());
                                tvcart.setText(result.getData().getIdcard());
                                tvphone.setText(result.getData().getPhone());
                                tvaddress.setText(result.getData().getOrgName());
                                certificate.setText(result.getData().getCerdentialstypeName());

                            } else {
                                AbToastUtil.showToast(mContext, result.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, result.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback:
                finish();
                break;
            // The name comes from the name view's current text. If next is tapped before the
            // response arrives, it carries whatever that view shows at that moment.
            case R.id.next:
                Entity entity =new Entity();
                Map<String,Object> map = new HashMap<>();
                map.put("name",tvname.getText().toString());
                map.put("id",teacherid);
                entity.setData(map);
                // Code 20009 identifies this message to RxBus subscribers. The map holds exactly
                // the keys "name" and "id". finish then returns to the screen that opened this
                // one.
                RxBus.get().send(20009,entity);
                finish();
                break;
            default:
                break;
        }
    }
}
