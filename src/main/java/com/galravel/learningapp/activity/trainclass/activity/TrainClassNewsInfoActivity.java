/*
 * Shows one class notice in full, identified by the messageId and trainclassId extras that the
 * notice list puts in its intent. initView reads those extras and binds the views. initData posts
 * both ids, shows a dialog while the request runs, and fills the title, time, class code, class
 * name and body from the response. The back button sends code 20012 on the RxBus before closing,
 * and the notice list subscribes to that code.
 */
package com.galravel.learningapp.activity.trainclass.activity;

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
import com.galravel.learningapp.activity.trainclass.bean.TrainClassMessageBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMessageSendActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

/**
 * 班级通知详细页面
 */

public class TrainClassNewsInfoActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    TextView next;
    TextView tvname;
    TextView tvtime;
    TextView tvcontent;
    TextView tvcode;
    TextView tvclassname;
    String trainclassId;
    String messageId;
    private CustomDialog dialog;
    private AbHttpUtil mAbHttpUtil;
    @Override
    public void initView()
    {
        mContext = this;
        // Both ids are read once here and sent unchanged by initData; either is null if the
        // starting intent lacks it.
        trainclassId = getIntent().getStringExtra("trainclassId");
        messageId = getIntent().getStringExtra("messageId");
        findViewById(R.id.goback).setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tv_title);
        tvtime = (TextView) findViewById(R.id.tv_time);
        tvcode = (TextView) findViewById(R.id.tv_code);
        tvcontent = (TextView) findViewById(R.id.tv_content);
        tvclassname = (TextView) findViewById(R.id.tv_classname);
        // Created once here so initData's callbacks show and dismiss the same dialog; initData
        // therefore needs initView to have run first, as it also uses mContext.
        dialog = new CustomDialog(this, R.style.CustomDialog);
        next = (TextView) findViewById(R.id.searchView);
        next.setVisibility(View.GONE);
        next.setOnClickListener(this);
        TextView topTextView = (TextView) findViewById(R.id.topTextView);
        topTextView.setText("详细");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.goback:
                Entity rxEntitys = new Entity();
                rxEntitys.setMsg("nihao");
                // The notice list subscribes to code 20012, so it is told of this close before the
                // screen finishes.
                RxBus.get().send(20012, rxEntitys);
                finish();

                break ;
            case R.id.searchView:
                startActivity(new Intent(TrainClassNewsInfoActivity.this,TrainClassMessageSendActivity.class));
                break ;
        }
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 10 * 1000 milliseconds gives a 10-second timeout.
        mAbHttpUtil.setTimeout(10 * 1000);
        AbRequestParams pars = new AbRequestParams();
        pars.put("messageId", messageId);
        pars.put("trainclassId",trainclassId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classMessage/getClassMessage",pars, new AbStringHttpResponseListener()
        {
            @Override
            public void onStart()
            {
                dialog.show();
            }

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Views are filled only when the shared check accepts the content and the parsed
                // bean reports success with data. A success without data leaves the views as laid
                // out. A reported failure toasts the server's error.
                if ( OnSucessParamTool.onSucessResult(mContext,content))
                {
                    TrainClassMessageBean bean = GsonUtils.fromJson(content, TrainClassMessageBean.class);
                    if (bean!=null)
                    {
                        if (bean.isSuccess()) {
                            if (bean.getData()!=null)
                            {
                                tvname.setText(bean.getData().getTitle());
                                tvtime.setText(bean.getData().getCreatetime());
                                // Wraps the code in a label, e.g. a class code of A01 shows as
                                // [班级编号：A01].
                                tvcode.setText("[班级编号："+bean.getData().getClassCode()+"]");
                                tvclassname.setText("所属班级："+bean.getData().getClassName());
                                tvcontent.setText(bean.getData().getContent());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog once the request ends; the failure callback also
                // dismisses it before toasting the error message.
                dialog.dismiss();
            }
            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_message_info;
    }
}
