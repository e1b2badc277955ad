/*
 * Loads one class-schedule entry for editing and lets the user change it through wheel pickers, a
 * date picker and two selection screens. It then saves the entry and publishes a change notice.
 * onCreate runs initView, which binds views, reads the schduleTeacherId extra and registers with
 * RxBus, and then initData, which fetches the entry, fills the views and the info* fields, and
 * builds the picker adapters. Picker confirmations and the RxBus events 20008 and 20009 overwrite
 * those fields and the shown text, and the submit view calls submitinfo, which builds its
 * parameters in getAssessresult. A successful update sends RxBus 20010; savemessage then posts a
 * notice and, on success, sends 20012 and closes the screen.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.adpter.StringAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.StringTypeAdapter;
import com.galravel.learningapp.activity.trainclass.bean.Spinitem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassEditBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainEditBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

// 课程表
public class TrainClassTableEditActivity extends FragmentActivity implements View.OnClickListener {

    EditText etname;
    TextView classgroup;
    EditText personnum;
    TextView address;
    TextView classcount;
    TextView classteacher;
    TextView classtime;
    TextView classdate;
    TextView classgroupnum;
    EditText nameSearch;
    RelativeLayout rlclassaddress;

    TextView classtype;
    TextView elec;
    List<String> listelec = new ArrayList<>();
    List<String> listgroup = new ArrayList<>();

    /**
     * Type and hour options from the server. Each wheel index matches the list index, so the OK
     * handlers read the Spinitem value at the selected position.
     */
    List<Spinitem> listtype = new ArrayList<>();
    List<Spinitem> listhour = new ArrayList<>();
    private View line;
    /**
     * Server copy of the entry. initData replaces it on load and submitinfo replaces it with the
     * response data; the type, elec and group pickers read it for their starting positions.
     */
    private TrainEditBean bean = new TrainEditBean();
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog dialog;
    private TimePickerView pvTime;
    private LinearLayout rl_classgroup;
    /**
     * Passed as extras to the teacher selection screen. They are set only from the loaded entry;
     * the 20009 event updates infoteacherid instead.
     */
    String teacherid;
    String teachername;
    String teacherphone;
    String schduleId;
    String schduleTeacherId;
    private StringAdapter stringAdapter;
    private StringAdapter groupAdapter;
    private StringTypeAdapter hourAdapter;
    /**
     * Holds the most recently shown bottom picker dialog; every OK and cancel handler dismisses
     * whatever this field holds at click time.
     */
    private AbSampleDialogFragment pickDialog;
    private StringTypeAdapter typeAdapter;
    /**
     * Values sent by getAssessresult. initData seeds them from the server, and pickers, the date
     * text and RxBus events overwrite some of them before submission.
     */
    private String infoid;
    private String infoschduleid;
    private String infoteacherid;
    private String infoschduleName;
    private String infoclasstime;
    private String infoclassdate;
    private double infohour;
    private String infoaddress;
    private String infotype;
    private int infogroupStyle;
    private int infogroupno;
    private int infogroupnum;
    /**
     * Taken from the loaded entry and sent with the change notice in savemessage.
     */
    String trainclassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainclass_timetable_edit);
        // initView must run first because it sets mContext, reads schduleTeacherId and creates the
        // loading dialog, all of which initData uses.
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        //设置字体大小不随系统字体大小的改变而改变
        overrideFontScale(newBase);
    }

    /**
     * Copies the base configuration, forces fontScale to 1.0 and applies it as an override.
     * applyOverrideConfiguration only takes effect before the activity's resources are first
     * created, which is why it is called from attachBaseContext. A null context leaves the
     * configuration untouched.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    public void initData() {
        // Fetches the entry identified by schduleTeacherId with a 10000 ms timeout. The loading
        // dialog is shown on start and dismissed on finish, and again on failure.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("schduleTeacherId", schduleTeacherId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classSchdule/getEditClassSchduleInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool screens the raw response before it is parsed. A false success
                // flag or missing data shows the server's error text as a toast and leaves the
                // views empty.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassEditBean bean = GsonUtils.fromJson(content, TrainClassEditBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // Keeps the data for later picker start positions and copies each
                                // editable value into its info* field, so a submit without changes
                                // sends the loaded values back.
                                TrainClassTableEditActivity.this.bean = bean.getData();
                                infoid = TrainClassTableEditActivity.this.bean.getId();
                                trainclassId = TrainClassTableEditActivity.this.bean.getTrainclassid();
                                infoschduleid = TrainClassTableEditActivity.this.bean.getSchduleid();
                                infoteacherid = TrainClassTableEditActivity.this.bean.getTeacherid();
                                infoschduleName = TrainClassTableEditActivity.this.bean.getSchduleName();
                                infoclassdate = TrainClassTableEditActivity.this.bean.getClassdate();
                                infoclasstime = TrainClassTableEditActivity.this.bean.getClasstime();
                                infoaddress = TrainClassTableEditActivity.this.bean.getAddressId();
                                infotype = TrainClassTableEditActivity.this.bean.getType();
                                infogroupStyle = TrainClassTableEditActivity.this.bean.getGroupStyle();
                                infogroupno = TrainClassTableEditActivity.this.bean.getGroupno();
                                infogroupnum = TrainClassTableEditActivity.this.bean.getGroupnum();
                                infohour = TrainClassTableEditActivity.this.bean.getHour();
                                teachername = TrainClassTableEditActivity.this.bean.getTeacherName();
                                teacherphone = TrainClassTableEditActivity.this.bean.getPhone();
                                teacherid = bean.getData().getTeacherid();
                                schduleId = bean.getData().getSchduleid();
                                // Visible texts come from display names such as the type, charge
                                // and group style names, while the info* fields keep the ids and
                                // codes that are submitted.
                                etname.setText(bean.getData().getSchduleName());
                                classtype.setText(bean.getData().getTypeName());
                                elec.setText(bean.getData().getIschargedName());
                                classgroup.setText(bean.getData().getGroupStyleName());
                                // Train style 2 hides the address row and its divider, so the
                                // address row cannot be tapped and infoaddress keeps the loaded
                                // value.
                                if (bean.getData().getTrainStyle() == 2) {
                                    rlclassaddress.setVisibility(View.GONE);
                                    line.setVisibility(View.GONE);
                                } else {
                                    line.setVisibility(View.VISIBLE);
                                    rlclassaddress.setVisibility(View.VISIBLE);
                                }
                                // Group style 3 shows the group-number row, labelled "组2" for
                                // group number 2; every other style hides it.
                                if (bean.getData().getGroupStyle() == 3) {
                                    rl_classgroup.setVisibility(View.VISIBLE);
                                    classgroupnum.setText("组" + bean.getData().getGroupno());
                                } else {
                                    rl_classgroup.setVisibility(View.GONE);
                                }
                                classdate.setText(bean.getData().getClassdate());
                                classtime.setText(bean.getData().getClasstime());
                                address.setText(bean.getData().getAddress());
                                // Numbers are concatenated with an empty string so setText gets
                                // text; passing an int directly would make setText treat it as a
                                // resource id.
                                classcount.setText("" + bean.getData().getHour());
                                classteacher.setText("" + bean.getData().getTeacherName());
                                personnum.setText("" + bean.getData().getGroupnum());
                                // Picker adapters are built last, from lists in the same response.
                                intadpter(bean.getData());
                            } else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Rebuilds each picker's backing list and adapter only when the server supplies entries. With
     * an empty or missing list the adapter stays as it was (null on first load), and the time and
     * type clicks then do nothing. A group count of 3 gives the labels "组1", "组2", "组3".
     */
    private void intadpter(TrainEditBean bean) {
        if (bean.getClassHourList() != null && bean.getClassHourList().size() > 0) {
            listhour.clear();
            listhour.addAll(bean.getClassHourList());
            hourAdapter = new StringTypeAdapter(listhour);
        }
        if (bean.getSchduleTypeList() != null && bean.getSchduleTypeList().size() > 0) {
            listtype.clear();
            listtype.addAll(bean.getSchduleTypeList());
            typeAdapter = new StringTypeAdapter(listtype);
        }
        if (bean.getGroupCount() > 0) {
            listgroup.clear();
            for (int i = 1; i <= bean.getGroupCount(); i++) {
                listgroup.add("组" + i);
            }
            groupAdapter = new StringAdapter(listgroup);
        }
    }


    public void initView() {
        mContext = this;
        // The entry key comes from the launching intent, and initData posts it as its only
        // parameter.
        schduleTeacherId = getIntent().getStringExtra("schduleTeacherId");
        etname = (EditText) findViewById(R.id.et_name);
        rl_classgroup = (LinearLayout) findViewById(R.id.rl_classgroup);
        classgroup = (TextView) findViewById(R.id.my_classgroup);
        personnum = (EditText) findViewById(R.id.et_personnum);
        address = (TextView) findViewById(R.id.tv_address);
        classcount = (TextView) findViewById(R.id.my_classcount);
        classteacher = (TextView) findViewById(R.id.my_classteacher);
        classtime = (TextView) findViewById(R.id.my_classtime);
        classdate = (TextView) findViewById(R.id.my_classdate);
        classgroupnum = (TextView) findViewById(R.id.my_classgroupcount);
        elec = (TextView) findViewById(R.id.my_classelec);
        nameSearch = (EditText) findViewById(R.id.nameSearch);
        classtype = (TextView) findViewById(R.id.my_classtype);
        line = findViewById(R.id.line);
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        // Registering here lets the @Subscribe methods receive events 20008 and 20009; onDestroy
        // unregisters.
        RxBus.get().register(this);
        classtype.setOnClickListener(this);
        classgroupnum.setOnClickListener(this);
        classdate.setOnClickListener(this);
        classtime.setOnClickListener(this);
        findViewById(R.id.trainclass_goback).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);
        findViewById(R.id.rl_teacher).setOnClickListener(this);
        rlclassaddress = (RelativeLayout) findViewById(R.id.my_classaddress);
        rlclassaddress.setOnClickListener(this);
        initTimePicker();
        // Order matters: index 0 is "是" and index 1 is "否", which the charge picker relies on for
        // its starting item.
        listelec.add("是");
        listelec.add("否");
        stringAdapter = new StringAdapter(listelec);
        // 课程名称最多100个字符
        etname.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the sequence passed in; afterTextChanged checks its length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the name grows past 100 characters, the text from one before the selection
                // start to the selection end is deleted. Typing a 101st character at the end
                // therefore removes that character. The trimmed text is then written back and the
                // cursor placed at the position recorded before the deletion.
                editStart = etname.getSelectionStart();
                editEnd = etname.getSelectionEnd();
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etname.setText(s);
                    etname.setSelection(tempSelection);
                }
            }
        });
    }

    // 选择上课地点后的回调
    @Subscribe(code = 20008)
    public void rxBusEvent(Entity entry) {
        // The event data is cast to a map holding "name" (shown text) and "id". The id becomes
        // infoaddress, which is sent as addressId and decides in savemessage whether the notice
        // names a place or says the class is online.
        if (entry != null) {
            Map<String, String> map = (Map<String, String>) entry.getData();
            String name = map.get("name");
            address.setText(name);
            infoaddress = map.get("id");
        }
    }

    // 选择授课教师后的回调
    @Subscribe(code = 20009)
    public void rxBusEventS(Entity entry) {
        // Uses the same map shape as the address event. The id becomes infoteacherid, sent as
        // teacherid on submit, while the shown name is used in the change notice.
        if (entry != null) {
            Map<String, String> map = (Map<String, String>) entry.getData();
            String name = map.get("name");
            classteacher.setText(name);
            infoteacherid = map.get("id");
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh picker layout is inflated on every click, so each dialog gets its own wheel; for
        // clicks that open no picker the view is simply discarded.
        View view = LayoutInflater.from(this).inflate(R.layout.qnyc_zxrc_choose, null);
        final WheelView mWheelView = (WheelView) view.findViewById(R.id.wheelView1);
        mWheelView.setCyclic(false);
        switch (v.getId()) {
            case R.id.rl_teacher:
                // Hands the current teacher and schedule to the teacher selection screen; this
                // screen takes a new teacher only through the 20009 subscriber.
                Intent intent = new Intent(TrainClassTableEditActivity.this, TrainClassMangerTeacherActivity.class);
                intent.putExtra("teacherid", teacherid);
                intent.putExtra("teachername", teachername);
                intent.putExtra("teacherphone", teacherphone);
                intent.putExtra("schduleId", schduleId);
                startActivity(intent);
                break;
            case R.id.my_classaddress:
                // The address screen receives the date and time text currently shown, not the
                // loaded values; the 20008 subscriber applies the chosen address.
                Intent addressintent = new Intent(TrainClassTableEditActivity.this, TrainClassAdressActivity.class);
                addressintent.putExtra("date", classdate.getText().toString());
                addressintent.putExtra("time", classtime.getText().toString());
                addressintent.putExtra("schduleId", schduleId);
                startActivity(addressintent);
                break;
            case R.id.trainclass_goback:
                TrainClassTableEditActivity.this.finish();
                break;
            case R.id.my_classdate:
                // pvTime is built during initView by initTimePicker, and its confirm button writes
                // the chosen date into classdate.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
            case R.id.my_classtime:
                // Without an hour list from the server there is no adapter, and the click is
                // ignored.
                if (hourAdapter == null) {
                    break;
                }
                mWheelView.setAdapter(hourAdapter);
                // The wheel always starts at the first entry rather than at the loaded time.
                mWheelView.setCurrentItem(0);
                TextView okButton = (TextView) view.findViewById(R.id.okBtn);
                TextView cancelButton = (TextView) view.findViewById(R.id.cancelBtn);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the bottom dialog before the selection is read; the wheel keeps
                        // its position after closing.
                        pickDialog.onDismiss(null);
                        int selectItem = mWheelView.getCurrentItem();
                        String name = (String) mWheelView.getAdapter().getItem(selectItem);
                        classtime.setText(name);
                        // hourAdapter wraps listhour, so wheel and list share indexes. The chosen
                        // label becomes the time text and the matching value becomes the hour
                        // count, which is later sent as hour.
                        classcount.setText(listhour.get(selectItem).getValue());
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                    }
                });
                pickDialog = AbDialogUtil.showDialog(view, Gravity.BOTTOM);
                break;
            case R.id.my_classtype:
                if (typeAdapter == null) {
                    break;
                }
                mWheelView.setAdapter(typeAdapter);
                // Type values are treated as 1-based positions, so a loaded type of "2" starts the
                // wheel on index 1, the second entry.
                mWheelView.setCurrentItem(NumberHelper.stringToInt(bean.getType()) - 1);
                TextView okButton1 = (TextView) view.findViewById(R.id.okBtn);
                TextView cancelButton1 = (TextView) view.findViewById(R.id.cancelBtn);
                okButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                        int selectItem = mWheelView.getCurrentItem();
                        String name = (String) mWheelView.getAdapter().getItem(selectItem);
                        classtype.setText(name);
                        // infotype takes the Spinitem value rather than the shown label, and it is
                        // sent as type.
                        infotype = listtype.get(selectItem).getValue();
                    }
                });
                cancelButton1.setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                    }
                });
                pickDialog = AbDialogUtil.showDialog(view, Gravity.BOTTOM);
                break;
            case R.id.my_classelec:
                mWheelView.setAdapter(stringAdapter);
                // The starting item comes from the loaded charge name: "是" selects index 0 and
                // anything else selects index 1.
                if (bean.getIschargedName().equals("是")) {
                    mWheelView.setCurrentItem(0);
                } else {
                    mWheelView.setCurrentItem(1);
                }
                TextView okButton2 = (TextView) view.findViewById(R.id.okBtn);
                TextView cancelButton2 = (TextView) view.findViewById(R.id.cancelBtn);
                okButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                        int selectItem = mWheelView.getCurrentItem();
                        String name = (String) mWheelView.getAdapter().getItem(selectItem);
                        elec.setText(name);
                    }
                });
                cancelButton2.setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                    }
                });
                pickDialog = AbDialogUtil.showDialog(view, Gravity.BOTTOM);
                break;
            case R.id.searchView:
                // Submitting reads the current views and info* fields through getAssessresult.
                submitinfo();
                break;
            case R.id.my_classgroupcount:
                mWheelView.setAdapter(groupAdapter);
                // 组号从1开始，滚轮下标从0开始
                mWheelView.setCurrentItem(Math.max(0, bean.getGroupno() - 1));
                TextView okButton3 = (TextView) view.findViewById(R.id.okBtn);
                TextView cancelButton3 = (TextView) view.findViewById(R.id.cancelBtn);
                okButton3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                        int selectItem = mWheelView.getCurrentItem();
                        String name = (String) mWheelView.getAdapter().getItem(selectItem);
                        classgroupnum.setText(name);
                        // Converts the index back to a group number, so index 2 stores 3, which is
                        // sent as groupno.
                        infogroupno = selectItem + 1;
                    }
                });
                cancelButton3.setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                    }
                });
                pickDialog = AbDialogUtil.showDialog(view, Gravity.BOTTOM);
                break;
        }
    }

    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        // Today's year, month and day are formatted as text and parsed back; Double.parseDouble
        // ignores the trailing space in each pattern.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are 0-based while "MM" yields 1 to 12, hence month - 1. Only year, month
        // and day are set, so each Calendar keeps the current time of day.
        selectedDate.set(year, month - 1, day);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month - 1, day);
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from today to the same day five years later, and the wheel
        // opens on today.
        endDate.set(year + 5, month - 1, day);
        // The builder uses a custom layout whose own buttons drive the picker, so confirming and
        // closing go through the handlers set in customLayout.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                classdate.setText(getTime(date));
            }
        })
                .setLayoutRes(R.layout.date_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView btnSubmit = (TextView) v.findViewById(R.id.train_dinnernum_sure);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.popuwindow_close);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker report the wheel's date to
                                // onTimeSelect, which fills classdate. The close icon only
                                // dismisses, leaving the date text unchanged.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideCancelable(false)//点击外部不dismiss
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .setTextColorOut(getResources().getColor(R.color.black))//设置没有被选中项文字的颜色
                .setContentTextSize(21)//滚轮文字大小
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)//设置各列文字的X轴偏移
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .setTitleText("选择日期")
                .build();
    }

    /**
     * Formats as year-month-day with dashes; this text is what getAssessresult sends as classdate.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts the update built by getAssessresult with a 10000 ms timeout. No loading dialog is
     * shown for this call, and a failure only toasts the error message.
     */
    private void submitinfo() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 设置响应超时时间
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = getAssessresult();
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classSchdule/updateClassSchdule", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassEditBean bean = GsonUtils.fromJson(content, TrainClassEditBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // On success, the 20010 event tells listeners that the schedule
                            // changed; the change notice is then published and closes this screen.
                            TrainClassTableEditActivity.this.bean = bean.getData();
                            Entity MessageModule = new Entity();
                            MessageModule.setMsg("nihao");
                            RxBus.get().send(20010, MessageModule);
                            savemessage();
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    //发布消息
    private void savemessage() {
        // The title is the schedule name followed by "变动通知". With an address id, name A, date D
        // and time T give the body "A调整为DT在<address>上课，授课教师<teacher>.", and without one the body
        // says "在线上课" in place of a location.
        String title = infoschduleName + "变动通知";
        String content = "";
        String roomclassaddress = "";
        if (infoaddress != null && !infoaddress.equals("")) {
            roomclassaddress = infoschduleName + "调整为" + infoclassdate + infoclasstime + "在" + address.getText() + "上课，授课教师" + classteacher.getText() + ".";
        } else {
            roomclassaddress = infoschduleName + "调整为" + infoclassdate + infoclasstime + "在线上课，授课教师" + classteacher.getText() + ".";
        }
        content = roomclassaddress;
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 设置响应超时时间
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // Sent with the class id taken from the loaded entry.
        params.put("trainclassId", trainclassId);
        params.put("title", title);
        // The message body names the address by the name shown in the address view.
        params.put("content", content);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classMessage/saveClassMessage", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    PhoneCodeMsg msgresult = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (msgresult != null) {
                        if (msgresult.isSuccess()) {
                            Entity MessageModule = new Entity();
                            MessageModule.setMsg("nihao");
                            // 20012 is sent and the screen closed only after the notice is saved;
                            // a failed notice leaves the screen open with a toast.
                            RxBus.get().send(20012, MessageModule);
                            finish();
                        } else {
                            AbToastUtil.showToast(mContext, msgresult.getError());
                        }
                    } else {
                        // A response that parses to null shows a generic server-error toast.
                        AbToastUtil.showToast(mContext, "抱歉，服务器异常");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }


    /**
     * Builds the update parameters from the screen. An empty name or group size keeps the loaded
     * value, while date and time are always taken from their text views, even when empty.
     */
    private AbRequestParams getAssessresult() {
        if (etname.getText().toString() != null && etname.getText().toString().equals("") == false) {
            infoschduleName = etname.getText().toString();
        }
        if (personnum.getText().toString() != null && personnum.getText().toString().equals("") == false) {
            infogroupnum = NumberHelper.stringToInt(personnum.getText().toString());
        }
        infoclassdate = classdate.getText().toString();
        infoclasstime = classtime.getText().toString();
        // infohour is recomputed here, but the hour parameter below sends the classcount text
        // itself.
        infohour = NumberHelper.stringToInt(classcount.getText().toString());
        AbRequestParams params = new AbRequestParams();
        params.put("id", infoid);
        params.put("schduleid", infoschduleid);
        params.put("teacherid", infoteacherid);
        params.put("schduleName", infoschduleName);
        params.put("type", infotype);
        // Numeric fields are sent as decimal strings through concatenation.
        params.put("groupStyle", infogroupStyle + "");
        params.put("groupno", infogroupno + "");
        params.put("groupnum", infogroupnum + "");
        params.put("classdate", infoclassdate);
        params.put("classtime", infoclasstime);
        params.put("hour", classcount.getText().toString());
        // addressId is the loaded id unless a 20008 event has replaced it.
        params.put("addressId", infoaddress);
        return params;

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in initView, so the bus stops delivering
        // events to this finishing activity.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
