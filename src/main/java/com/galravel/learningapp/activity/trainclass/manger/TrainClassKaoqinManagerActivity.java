/*
 * Shows a training class's calendar and, for the selected day, the attendance status of its
 * morning, noon and afternoon slots. The class's start and end dates arrive in the intent as
 * yyyy-MM-dd strings. They become long bounds that drive the calendar decorators and decide
 * whether today is preselected and whether status loads at startup. Each selection posts the date
 * and class id; the reply's three status strings set the slot labels, and only a slot whose status
 * is "0" opens the sign-in lists when tapped. A RESULT_OK return from the sign-in page or the QR
 * page reloads status for the stored day.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.decorators.MySelectorDecorator;
import com.galravel.learningapp.activity.trainclass.decorators.PrimeDayDisableDecorator;
import com.galravel.learningapp.activity.trainclass.decorators.StartTimeTrainDecorator;
import com.galravel.learningapp.activity.trainclass.decorators.StopTimeTrainDecorator;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.materialcalendarview.CalendarDay;
import com.galravel.learningapp.view.materialcalendarview.MaterialCalendarView;
import com.galravel.learningapp.view.materialcalendarview.OnDateSelectedListener;
import com.galravel.learningapp.view.materialcalendarview.OnMonthChangedListener;
import com.galravel.learningapp.view.materialcalendarview.format.TitleFormatter;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;

import java.util.Date;
import java.util.Map;

/**
 * 考勤管理
 */
public class TrainClassKaoqinManagerActivity extends Activity implements View.OnClickListener {


    private MaterialCalendarView widget; //日历控件
    /**
     * Day whose status is shown; set to today when today lies in the training period, and again on
     * each selection. It stays null otherwise, and then onActivityResult skips the refresh.
     */
    private CalendarDay selectedDdate; //当前选中的日期

    private TextView forenoon_kaoqin, noon_kaoqin, afternoon_kaoqin;//上午、中午、下午 考勤状态
    /**
     * Raw status strings from the last parsed reply, one per slot; onClick opens a slot only when
     * its string trims to "0".
     */
    private String forenoon_kaoqin_status, noon_kaoqin_status, afternoon_kaoqin_status;

    /**
     * Row group holding the three slot views; hidden in initView and shown only after a reply
     * parses to a non-null map.
     */
    private LinearLayout kaoqinStatus;

    /**
     * Class read from the "trainClassBean" extra; its id is sent with every status request and
     * passed to both child pages, and initData reads it without a null check.
     */
    private TrainClassBean trainClassBean;

    private int currentTileHeight = 38;

    /**
     * Training period bounds, parsed from the bean's trimmed dates with the same yyyy-MM-dd
     * pattern used for today, so the range checks compare whole days; without a bean both keep 0.
     */
    private long startTime = 0;
    private long stopTime = 0;
    private int firstLoad = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题栏
        setContentView(R.layout.trainclass_kaoqin_manager);
        initConfig();
        // initIntentData has to come before initView, because initWidget builds its decorators and
        // the today selection from startTime and stopTime.
        initIntentData();
        initView();

        // Both bounds are inclusive: on the first or last day of the period nowLongTime equals
        // startTime or stopTime and status loads for today. initWidget makes the same check to
        // select today, so the loaded day and the selected day match.
        String nowTime = DateHelper.getCurrentDate(); //今天时间
        long nowLongTime = DateHelper.formatStringToLong(nowTime, "yyyy-MM-dd");
        if (nowLongTime < startTime || nowLongTime > stopTime) { //不在承训期间
            kaoqinStatus.setVisibility(View.GONE);
        } else {
            initData(nowTime);
        }
    }



    /**
     * Reads the class bean and parses its trimmed start and end strings into the period bounds;
     * when the extra is absent the bounds keep their initial 0.
     */
    private void initIntentData() {
        trainClassBean = (TrainClassBean) getIntent().getSerializableExtra("trainClassBean");

        if (trainClassBean != null) {
           startTime = DateHelper.formatStringToLong(StringHelper.toTrim(trainClassBean.getStarttime()), "yyyy-MM-dd");
           stopTime = DateHelper.formatStringToLong(StringHelper.toTrim(trainClassBean.getEndtime()), "yyyy-MM-dd");
        }

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 头部
        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(this);

        TextView qrcode_txt = (TextView) findViewById(R.id.next);
        qrcode_txt.setText("考勤二维码");
        qrcode_txt.setOnClickListener(this);

        TextView topcenter = (TextView) findViewById(R.id.top_center_txt);
        topcenter.setText("考勤管理");

        //考勤状态
        RelativeLayout forenoon_kaoqin_Relative = (RelativeLayout) findViewById(R.id.forenoon_kaoqin_Relative);
        RelativeLayout noon_kaoqin_Relative = (RelativeLayout) findViewById(R.id.noon_kaoqin_Relative);
        RelativeLayout afternoon_kaoqin_Relative = (RelativeLayout) findViewById(R.id.afternoon_kaoqin_Relative);

        forenoon_kaoqin_Relative.setOnClickListener(this);
        noon_kaoqin_Relative.setOnClickListener(this);
        afternoon_kaoqin_Relative.setOnClickListener(this);

        forenoon_kaoqin = (TextView) findViewById(R.id.forenoon_kaoqin);
        noon_kaoqin = (TextView) findViewById(R.id.noon_kaoqin);
        afternoon_kaoqin = (TextView) findViewById(R.id.afternoon_kaoqin);
        keepDefault(forenoon_kaoqin);
        keepDefault(noon_kaoqin);
        keepDefault(afternoon_kaoqin);


        //日历
        widget = (MaterialCalendarView) findViewById(R.id.calendarView);

        kaoqinStatus = (LinearLayout) findViewById(R.id.trainclass_kaoqinrecord_status);
        kaoqinStatus.setVisibility(View.GONE);

        initWidget(widget);
    }


    /**
     * 网络请求内容初始化
     *
     * @param date 选中日期
     */
    private void initData(String date) {
        // Sends one status request per call; date is a yyyy-MM-dd string from getFormatDate, or
        // today's date string at startup.
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(TrainClassKaoqinManagerActivity.this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("date", date);
        params.put("trainclass_id", trainClassBean.getId());
        mAbHttpUtil.post("https://app.training.example:17000/v3", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply holds the day's status of each of the three slots; "0" shows as not
                // started and lets the slot open its sign-in lists.
                if (OnSucessParamTool.onSucessResult(TrainClassKaoqinManagerActivity.this, content)) {
                    // Parsed as a plain map keyed by the three status names; a key missing from
                    // the reply leaves that slot's status null.
                    Map<String, String> status = GsonUtils.fromJson(content, Map.class);
                    if (status != null) {
                        kaoqinStatus.setVisibility(View.VISIBLE);
                        forenoon_kaoqin_status = status.get("forenoon_kaoqin_status");
                        noon_kaoqin_status = status.get("noon_kaoqin_status");
                        afternoon_kaoqin_status = status.get("afternoon_kaoqin_status");
                        showStatus(forenoon_kaoqin, forenoon_kaoqin_status);
                        showStatus(noon_kaoqin, noon_kaoqin_status);
                        showStatus(afternoon_kaoqin, afternoon_kaoqin_status);
                    }
                }
            }

            // On failure only a toast is shown; the rows, labels and stored statuses keep whatever
            // the previous reply set.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(TrainClassKaoqinManagerActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 未开始状态
     *
     * @param txtView 显示状态TextView
     */
    private void initNotStart(TextView txtView) {
        txtView.setText("未开始");
        // Grey marks the not-started state; showStatus restores both text and colour from the tag
        // for any other state.
        txtView.setTextColor(getResources().getColor(R.color.grey));
    }

    /**
     * Saves the layout's original text and colours in the view's tag so showStatus can restore
     * them; it must run on each slot view before the first reply arrives, which initView ensures.
     */
    private void keepDefault(TextView txtView) {
        txtView.setTag(new Object[]{txtView.getText(), txtView.getTextColors()});
    }

    /**
     * For example " 0 " trims to "0" and shows the not-started label in grey, while "1" puts back
     * the layout's own text and colour saved by keepDefault.
     */
    private void showStatus(TextView txtView, String status) {
        if (StringHelper.toTrim(status).equals("0")) {
            initNotStart(txtView);
        } else {
            Object[] defaults = (Object[]) txtView.getTag();
            txtView.setText((CharSequence) defaults[0]);
            txtView.setTextColor((ColorStateList) defaults[1]);
        }
    }

    /**
     * 初始化日历控件
     */
    private void initWidget(MaterialCalendarView widget) {
        widget.setTileHeightDp(currentTileHeight);
        widget.setBackgroundColor(getResources().getColor(R.color.white));

        // The decorators get the period bounds once, here at setup.
        widget.addDecorators(
                new PrimeDayDisableDecorator(startTime, stopTime),
                new MySelectorDecorator(startTime, stopTime, this),
                new StartTimeTrainDecorator(startTime),
                new StopTimeTrainDecorator(stopTime)
        );

        // Today is preselected only inside the period, and selectedDdate is set alongside so slot
        // taps and the post-return refresh work on today without a tap.
        long nowLongTime = DateHelper.formatStringToLong(DateHelper.getCurrentDate(), "yyyy-MM-dd");
        if (nowLongTime >= startTime && nowLongTime <= stopTime) {
            selectedDdate = CalendarDay.today();
            widget.setDateSelected(new Date(), true);
        }

        // Paging back to the month holding the stored day selects it again; other months leave the
        // selection untouched.
        widget.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (selectedDdate != null) {
                    if (selectedDdate.getMonth() == date.getMonth() && selectedDdate.getYear() == date.getYear()) {
                        widget.setSelectedDate(selectedDdate);
                    }
                }

            }
        });

        widget.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay calendarDay) {
                // Month titles use the yyyy年M月 pattern on the day's timestamp.
                String date = DateHelper.longToDate(calendarDay.getDate().getTime(), "yyyy年M月");
                return date;
            }
        });
        // Only selection events act: deselections are ignored, so selectedDdate keeps the last
        // chosen day, and each selection fires a new status request.
        widget.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (selected) {
                    selectedDdate = date;
                    String sdate = getFormatDate(date);
                    initData(sdate);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // A slot row opens the sign-in page only when that slot's status is "0"; the slot code
        // passed is "0", "1" or "2" for morning, noon and afternoon.
        switch (v.getId()) {
            case R.id.forenoon_kaoqin_Relative:
                if (StringHelper.toTrim(forenoon_kaoqin_status).equals("0")) { //未开始
                    toKaoqinSetting("0");
                }
                break;
            case R.id.noon_kaoqin_Relative:
                if (StringHelper.toTrim(noon_kaoqin_status).equals("0")) { //未开始
                    toKaoqinSetting("1");
                }
                break;
            case R.id.afternoon_kaoqin_Relative:
                if (StringHelper.toTrim(afternoon_kaoqin_status).equals("0")) { //未开始
                    toKaoqinSetting("2");
                }
                break;
            case R.id.next: //二维码
                Intent intent = new Intent();
                intent.setClass(this,TrainClassKaoqinQrCodeActivity.class);
                intent.putExtra("trainClassBean", trainClassBean);
                // The QR page and the sign-in page share request code trainClassKaoqinSettingCode, and both return
                // RESULT_OK on back, so either one triggers the refresh in onActivityResult.
                startActivityForResult(intent, Constant.trainClassKaoqinSettingCode);
                break;
            case R.id.goback: //返回
                finish();
                break;
            default:
                break;
        }
    }

    //获取日历格式化之后的日期
    private String getFormatDate(CalendarDay selectedDate) {
        String formatDate = StringHelper.toTrim(DateHelper.longToDate(selectedDate.getDate().getTime(), "yyyy-MM-dd"));
        return formatDate;
    }

    /**
     * 考勤页面跳转
     *
     * @param time_slot 0:上午,1:中午,2:下午
     */
    private void toKaoqinSetting(String time_slot) {
        // selectedDdate is non-null here: a "0" status only comes from a request made after
        // onCreate or a selection stored a day.
        String date = getFormatDate(selectedDdate);
        Intent intent = new Intent();
        intent.setClass(this, TrainClassManagerKaoqinSettingActivity.class);
        intent.putExtra("trainclass_id", trainClassBean.getId());
        intent.putExtra("selectedDdate", date);
        intent.putExtra("time_slot", time_slot);
        // Same request code as the QR page, so onActivityResult refreshes after either.
        startActivityForResult(intent, Constant.trainClassKaoqinSettingCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh needs RESULT_OK, request code trainClassKaoqinSettingCode and a stored selected day; anything else
        // is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == Constant.trainClassKaoqinSettingCode) {
                    if (selectedDdate != null) {
                        initData(getFormatDate(selectedDdate)); //获取考勤状态
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initConfig() {

    }
}
