/*
 * Exercise hub screen that shows the user's total points and four tiles opening the question bank,
 * favorites, and two web pages passed to ContributionActivity. initView reads the user from the
 * application, starts the points request and sizes the tiles to one common value; onCreate binds
 * the annotated views and click handler with ButterKnife after super.onCreate.
 */
package com.galravel.examine.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.examine.utils.DisplayUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PersonalBonusActivity;
import com.galravel.learningapp.bean.shop.UserScore;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

@ContentView(R.layout.exercise_activity1)
public class Exercise1Activity extends BaseExamActivity {

    @BindView(R.id.score_tv)
    TextView mScoreTv;
    @BindView(R.id.score_detail_tv)
    TextView mScoreDetailTv;
    @BindView(R.id.qbtk_ll)
    LinearLayout mQbtkLl;
    @BindView(R.id.wdsc_ll)
    LinearLayout mWdscLl;
    @BindView(R.id.wdjc_ll)
    LinearLayout mWdjcLl;
    @BindView(R.id.tkgx_ll)
    LinearLayout mTkgxLl;
    private AbHttpUtil mAbHttpUtil;
    private User userBean = new User();
    private String user_id = "";
    private UserScore mUserScore;

    /**
     * One handler serves every listed id; each case either finishes the screen or starts another
     * one.
     */
    @OnClick({ R.id.goback, R.id.score_detail_tv, R.id.qbtk_ll, R.id.wdsc_ll, R.id.wdjc_ll, R.id.tkgx_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.score_detail_tv:
                startNewActivity(PersonalBonusActivity.class);
                break;
            case R.id.qbtk_ll:
                startNewActivity(AllQuestionBankActivity.class);
                break;
            case R.id.wdsc_ll:
                startNewActivity(CollectActivity.class);
                break;
            case R.id.wdjc_ll:
                // ContributionActivity receives hint, url and title extras; the two web cases
                // differ only in these values.
                Bundle bundle = new Bundle();
                bundle.putString("hint", "正在打开我的纠错");
                bundle.putString("url", "http://www.exam.example:38100/examstatic/correction");
                bundle.putString("title", "我的纠错");
                startNewActivity(ContributionActivity.class, bundle);
                break;
            case R.id.tkgx_ll:
                Bundle  bundle1=new Bundle();
                bundle1.putString("hint","正在打开题库贡献");
                bundle1.putString("url","http://www.exam.example:38100/examstatic/contributeAllMore");
                bundle1.putString("title","我的贡献");
                startNewActivity(ContributionActivity.class, bundle1);
                break;
        }
    }

    /**
     * Sends a GET with user_id and, when the response is accepted and parses, shows the total
     * score in a font loaded from assets.
     */
    private void getUserScore(Context context, String user_id) {
        // 获取HttpUtil
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }

        // 设置连接超时
        mAbHttpUtil.setTimeout(20 * 1000);
        String url = "https://app.learning.example:17000/v3/shop/shop_userScore";
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);

        // Neither onStart nor onFinish does anything, so no loading dialog is shown for this
        // request.
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                if (OnSucessParamTool.onSucessResult(context, content)) {
                    // The parsed score is kept in mUserScore, and a null parse result leaves the
                    // text unchanged.
                    mUserScore = GsonUtils.fromJson(content, UserScore.class);
                    if (mUserScore == null)
                        return;
                    // The font is loaded from assets again on every successful response.
                    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/CenturyGothic.TTF");
                    mScoreTv.setText(mUserScore.getTotal_score() + "");
                    mScoreTv.setTypeface(face);
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onFinish() {
            }

        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the application has no user bean, user_id keeps its initial value and the request
        // is sent anyway.
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        getUserScore(this, user_id);

        // Example: on a screen 1080 px wide where 55 dp converts to 165 px, each tile gets (1080 -
        // 165) / 2 = 457 px after integer division.
        int marginTLRWidth_px = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 55.0F)) / 2;

        // All four tiles get the same value for both size arguments, so they share one size.
        DisplayUtils.setHeight(mQbtkLl,marginTLRWidth_px,marginTLRWidth_px);
        DisplayUtils.setHeight(mWdscLl,marginTLRWidth_px,marginTLRWidth_px);
        DisplayUtils.setHeight(mWdjcLl,marginTLRWidth_px,marginTLRWidth_px);
        DisplayUtils.setHeight(mTkgxLl,marginTLRWidth_px,marginTLRWidth_px);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the BindView fields and OnClick handler against the existing view
        // hierarchy, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }
}
