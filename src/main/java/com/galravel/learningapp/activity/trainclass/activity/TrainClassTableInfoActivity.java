/*
 * Shows the details of one schedule entry, fetched by the schduleTeacherId passed in the intent.
 * initView finds the views, uses the "name" extra to choose which of two teacher labels is
 * visible, and creates the loading dialog. initData posts the id, then maps numeric codes in the
 * reply to fixed labels and shows or hides the team and address rows. The teacher id from the
 * reply is kept so that tapping the clickable teacher label can open the teacher detail screen.
 * initData needs the dialog and views from initView, so it must run after initView.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableInfoBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassTeacherInfoActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * 培训班课表详情
 */

public class TrainClassTableInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * teacher and teachers both receive the teacher name; only one is visible, chosen by type, and
     * only teachers has a click listener.
     */
    TextView name, classtype, elec, classgroup, date, time, address, count, teacher, classgroupname, classgroupnum,teachers;

    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    RelativeLayout rladdress;
    View line;
    /**
     * Read from the intent; it is the only parameter sent with the request.
     */
    String schduleTeacherId;
    private CustomDialog dialog;//加载loading效果
    LinearLayout team;
    int type;
    /**
     * Set only by a successful load, so a tap on the teacher label before the reply arrives
     * forwards null.
     */
    String teacherid;

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // The request times out after 10000 ms, that is 10 seconds.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("schduleTeacherId", schduleTeacherId);
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/classSchdule/getClassSchduleInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    TrainClassTableInfoBean trainClassTableInfoBean = GsonUtils.fromJson(s, TrainClassTableInfoBean.class);
                    if (trainClassTableInfoBean != null) {
                        // When the success flag is false, the error text is shown as a toast. When
                        // parsing gives null, nothing on screen changes.
                        if (trainClassTableInfoBean.isSuccess()) {
                            if (trainClassTableInfoBean.getData() != null) {
                                name.setText(trainClassTableInfoBean.getData().getSchduleName());
                                // Type codes are compared as strings. "1" to "4" map to four fixed
                                // labels, and any other non-null code, for example "7", shows 其他.
                                // A null code leaves the text as it was.
                                if (trainClassTableInfoBean.getData().getType() != null) {
                                    if (trainClassTableInfoBean.getData().getType().equals("1")) {
                                        classtype.setText("理论授课");
                                    } else if (trainClassTableInfoBean.getData().getType().equals("2")) {
                                        classtype.setText("技能训练");
                                    } else if (trainClassTableInfoBean.getData().getType().equals("3")) {
                                        classtype.setText("理论考核");
                                    } else if (trainClassTableInfoBean.getData().getType().equals("4")) {
                                        classtype.setText("技能考评");
                                    } else {
                                        classtype.setText("其他");
                                    }
                                }
                                if (trainClassTableInfoBean.getData().getIschargedName() != null) {
                                    elec.setText(trainClassTableInfoBean.getData().getIschargedName());
                                }

                                // Group styles 1 and 2 hide the team row. Every other value, such
                                // as 0 or 3, shows it, so the group number and head count are
                                // visible only for grouped classes.
                                if (trainClassTableInfoBean.getData().getGroupStyle() == 1) {
                                    team.setVisibility(View.GONE);
                                    classgroup.setText("单班");
                                } else if (trainClassTableInfoBean.getData().getGroupStyle() == 2) {
                                    team.setVisibility(View.GONE);
                                    classgroup.setText("合班");
                                } else {
                                    team.setVisibility(View.VISIBLE);
                                    classgroup.setText("分组");
                                }

                                // The address row is shown only for trainStyle 1. When the address
                                // is null the text is blanked, but the divider keeps its previous
                                // visibility.
                                if (trainClassTableInfoBean.getData().getTrainStyle() == 1) {
                                    rladdress.setVisibility(View.VISIBLE);
                                    if (trainClassTableInfoBean.getData().getAddress() != null) {
                                        address.setText(trainClassTableInfoBean.getData().getAddress());
                                        line.setVisibility(View.VISIBLE);
                                    } else {
                                        address.setText("");
                                    }
                                } else {
                                    line.setVisibility(View.GONE);
                                    rladdress.setVisibility(View.GONE);
                                }

                                teacherid=trainClassTableInfoBean.getData().getTeacherid();
                                date.setText(trainClassTableInfoBean.getData().getClassdate());
                                time.setText(trainClassTableInfoBean.getData().getClasstime());
                                teacher.setText(trainClassTableInfoBean.getData().getTeacherName());
                                teachers.setText(trainClassTableInfoBean.getData().getTeacherName());
                                // Group number 2 shows as "组2", and a group size of 30 shows as
                                // "30人".
                                classgroupname.setText("组" + trainClassTableInfoBean.getData().getGroupno());
                                // Concatenating the hours with an empty string turns them into
                                // text, because TextView.setText with an int treats the value as a
                                // string resource id.
                                count.setText(trainClassTableInfoBean.getData().getHour() + "");
                                classgroupnum.setText(trainClassTableInfoBean.getData().getGroupnum() + "人");
                            }
                        } else {
                            AbToastUtil.showToast(mContext, trainClassTableInfoBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                // The dialog is created at the end of initView, so a request started before
                // initView would have no dialog to show.
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // The dialog is dismissed both here and in onFinish, so it closes whichever
                // callback runs.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        schduleTeacherId = getIntent().getStringExtra("schduleTeacherId");
        type = getIntent().getIntExtra("name", 0);
        team = (LinearLayout) findViewById(R.id.ll_team);
        name = (TextView) findViewById(R.id.my_name);//名称
        line = findViewById(R.id.line);
        classtype = (TextView) findViewById(R.id.my_classtype);//类型
        elec = (TextView) findViewById(R.id.my_classelec);//负责人
        classgroup = (TextView) findViewById(R.id.my_classgroup);//班组类型
        date = (TextView) findViewById(R.id.my_classdate);//日期
        time = (TextView) findViewById(R.id.my_classtime);//时间
        address = (TextView) findViewById(R.id.my_classaddress);//地点
        rladdress = (RelativeLayout) findViewById(R.id.rl_address);//地点
        count = (TextView) findViewById(R.id.my_classcount);//学时数
        teacher = (TextView) findViewById(R.id.my_classteacher);//讲师
        teachers = (TextView) findViewById(R.id.my_classteacher1);//讲师
        teachers.setOnClickListener(this);
        classgroupname = (TextView) findViewById(R.id.my_classgroupname);//班组号
        classgroupnum = (TextView) findViewById(R.id.my_classgroupnum);//班组人数
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        // The default type 0 shows the plain teacher label. Any other value shows the clickable
        // one, which leads to teacher details.
        if (type==0){
            teacher.setVisibility(View.VISIBLE);
            teachers.setVisibility(View.GONE);
        }else {
            teacher.setVisibility(View.GONE);
            teachers.setVisibility(View.VISIBLE);
        }
        dialog = new CustomDialog(this, R.style.CustomDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trainclass_goback://返回
                finish();
                break;
            case R.id.my_classteacher1://讲师详情
                Intent intent = new Intent(mContext, TrainClassTeacherInfoActivity.class);
                intent.putExtra("teacherId", teacherid);
                // The teacher screen always receives type 1, whatever type this screen was opened
                // with.
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_timetable_info;
    }
}
