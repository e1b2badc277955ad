/*
 * Manager class-detail screen. initView shows the name and period straight from the intent and
 * keeps "id" as trainid. initData posts that id as trainclassId, fills the address line from the
 * TrainClassDetailBean it gets back, and keeps the training style. The timetable button then opens
 * TrainClassTableActivity with that id and the kept style. The loading dialog created in initView
 * is shown and dismissed around the request.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassTableActivity;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * One class opened from the statistics lists: name and period as the list gave them ("name",
 * "time", "id"), the place from the class detail (getManageTrainClass), and its timetable to read.
 */
public class TrainClassMangerDetail1Activity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private String trainid;
    /**
     * Stays 0 until the detail response arrives, so a timetable tap before then passes 0 as
     * "stype".
     */
    private int trainstyle;
    private TextView address;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_manager_detail1;
    }

    @Override
    public void initView() {
        mContext = this;
        // Used both as the request parameter and as the timetable's class id. A missing "id" extra
        // makes it null in both places.
        trainid = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.top_center_txt)).setText("班级详情");
        ((TextView) findViewById(R.id.trainclass_info_title)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.trainclass_info_time)).setText(getIntent().getStringExtra("time"));
        address = (TextView) findViewById(R.id.tv_address);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.train_timetable).setOnClickListener(this);
        // showDialog and dissDialog in the request callbacks work on the dialog made here.
        createDialog();
    }

    @Override
    public void initData() {
        // Relies on mContext and trainid already set in initView.
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainid);
        // A timeout of 10000 is set on the shared AbHttpUtil instance just before this request.
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/trainclass/getManageTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply is parsed only when OnSucessParamTool.onSucessResult accepts it;
                // otherwise this callback does nothing more.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassDetailBean result = GsonUtils.fromJson(content, TrainClassDetailBean.class);
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        trainstyle = result.getData().getTrainStyle();
                        // Style 2 overrides the address: the class shows the fixed online-training
                        // text even if an address is sent. For other styles, a non-null address
                        // gets the place prefix, so "Room 3" shows as 培训地点：Room 3, and a null
                        // address shows "--".
                        if (trainstyle == 2) {
                            address.setText("线上培训");
                        } else if (result.getData().getAddress() != null) {
                            address.setText("培训地点：" + result.getData().getAddress());
                        } else {
                            address.setText("--");
                        }
                    } else if (result != null) {
                        AbToastUtil.showToast(mContext, result.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A transport failure shows the exception message and leaves the address and
                // trainstyle unset.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.train_timetable:
                Intent intent = new Intent(this, TrainClassTableActivity.class);
                // The timetable screen receives the int 2 under "name", the kept style under
                // "stype" and the class id under "trainclass_id"; that screen's own handling of
                // these keys decides what they mean.
                intent.putExtra("name", 2);
                intent.putExtra("stype", trainstyle);
                intent.putExtra("trainclass_id", trainid);
                startActivity(intent);
                break;
        }
    }
}
