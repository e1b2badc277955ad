/*
 * Shows a tabbed score comparison. Four radio buttons map to request types 0 to 3, and checking
 * one posts that type through AchievementsHttpServer. The activity is its own IBaseHttpService
 * callback: doStart shows the loading dialog, doSuccess parses the JSON into ScoreBean and refills
 * the shared scoreList behind a ScoreItemAdapter, and doFinish or doFailure close the dialog.
 * onCreate never calls loadDate directly; the first load comes from checking the first button in
 * initView after the listener is attached.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.ScoreItemAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.ScoreBean;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作绩效——全员对比考核
 */
public class AchievementsScoreActivity extends FragmentActivity implements IBaseHttpService {
    private Context mContext;
    private CustomDialog dialog;

    private ExpansionListView listView;
    RadioGroup mRadioGroup;
    RadioButton mradioButton;
    /**
     * drawable is the bottom image of the checked tab; normalDrawable is the bottom image every
     * other tab is reset to.
     */
    private Drawable drawable, normalDrawable;

    /**
     * The adapter holds this same instance, so initAdapter clears and refills it instead of
     * replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<ScoreBean.ScoreitemBean> scoreList = new ArrayList<>();

    /**
     * Raw pixel padding with no dp conversion, applied on all four sides of the checked button.
     */
    private int mPadding = 10;

    /**
     * Sent as the "type" parameter: 0, 1, 2 and 3 for radio buttons one, two, three and four.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_myscore);
        CacheActivity.addActivity(this);
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Pins fontScale to 1, so this screen ignores the system font size setting.
     * applyOverrideConfiguration only takes effect before the activity's resources are first used,
     * which is why it runs from attachBaseContext. A null context skips the override.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }

        // The current configuration is copied so that only fontScale differs from it.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = (float) 1; //0.85 small size, 1 normal size, 1,15 bigger size
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        mContext = AchievementsScoreActivity.this;
        dialog = new CustomDialog(mContext, R.style.CustomDialog);

        drawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_img);
        normalDrawable = getResources().getDrawable(R.drawable.horizontal_scroll_menu_normal);

        listView = (ExpansionListView) findViewById(R.id.listView);

        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mradioButton = (RadioButton) findViewById(R.id.radio_button_one);

        // The listener is attached before setChecked, so the check below runs onCheckedChanged,
        // which sets type 0 and makes the first request.
        mRadioGroup.setOnCheckedChangeListener(mItemListener);

        mradioButton.setChecked(true);
        mradioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        mradioButton.setCompoundDrawablePadding(GlobalUtils.dipToPixel(getBaseContext(), 3));
        mradioButton.setPadding(mPadding, mPadding, mPadding, mPadding);

        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AchievementsScoreActivity.this.finish();
            }
        });

        // Matches radio_button_one and the value the listener has already set.
        type = 0;

    }

    /**
     * Resets every child of the group to normalDrawable, then gives the checked button the
     * selected drawable and padding, and maps checkedId to type before reloading. Every child is
     * cast to RadioButton, so the group may hold only radio buttons. For example, checking
     * radio_button_three sets type 2 and posts {"type": 2}. An id outside the switch restyles the
     * buttons but loads nothing.
     */
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (group != null) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton RbControl = (RadioButton) group.getChildAt(i);
                    RbControl.setCompoundDrawablePadding(GlobalUtils.dipToPixel(getBaseContext(), 3));
                    //设置RadioButton的底部图片
                    RbControl.setCompoundDrawablesWithIntrinsicBounds(null, null, null, normalDrawable);
                }
            }
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            rb.setCompoundDrawablePadding(GlobalUtils.dipToPixel(getBaseContext(), 3));
            rb.setPadding(mPadding, mPadding, mPadding, mPadding);

            switch (checkedId) {
                case R.id.radio_button_four:
                    type = 3;
                    loadDate();
                    break;
                case R.id.radio_button_one:
                    type = 0;
                    loadDate();
                    break;
                case R.id.radio_button_three:
                    type = 2;
                    loadDate();
                    break;
                case R.id.radio_button_two:
                    type = 1;
                    loadDate();
                    break;
            }
        }
    };

    /**
     * Each call builds a new AchievementsHttpServer with the single "type" parameter. The response
     * comes back through this activity's doStart, doSuccess, doFinish and doFailure callbacks.
     */
    private void loadDate() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        AchievementsHttpServer service = new AchievementsHttpServer(this, "/ytApi/statisticsUser/userTotalScoreCompare", params);
        service.setiBaseHttpService(this);
        service.doBusiness();
    }

    ScoreItemAdapter adapter;

    /**
     * Null input is treated as an empty list, which clears the rows. The adapter is created and
     * attached on the first call only; later calls just notify it.
     */
    private void initAdapter(List<ScoreBean.ScoreitemBean> entities) {
        if (entities == null) {
            entities = new ArrayList<>();
        }

        scoreList.clear();
        scoreList.addAll(entities);
        if (adapter == null) {
            adapter = new ScoreItemAdapter(getBaseContext(), R.layout.qnyc_score_item,
                    new int[]{R.id.webview, R.id.tv_title, R.id.tv_webview}, scoreList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doStart() {
        dialog.show();
    }

    @Override
    public void doSuccess(int output, String t) {
        // The body is parsed only when OnSucessParamTool accepts the raw response. A parsed entity
        // with isSuccess false shows the server's error text, and a null parse does nothing.
        if (OnSucessParamTool.onSucessResult(this, t)) {
            ScoreBean entity = GsonUtils.fromJson(t, ScoreBean.class);

            if (entity != null) {
                if (entity.isSuccess()) {
                    initAdapter(entity.getData());
                } else {
                    AbToastUtil.showToast(mContext, entity.getError());
                }
            }
        }
    }

    @Override
    public void doFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void doFailure(int output, String t, Throwable error) {
        // The dialog is closed here as well as in doFinish; the isShowing check makes a second
        // dismiss do nothing.
        AbToastUtil.showToast(mContext, error.getMessage());
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
