/*
 * Shows the signed-in user's total score and four square tiles, and turns each tap into
 * navigation. initView reads the user from the application and starts an asynchronous score
 * request whose success handler fills mScoreTv. It also sizes the tiles from the screen width. The
 * views are injected by ButterKnife.bind in onCreate, and every bound click reaches onViewClicked,
 * which dispatches on the view id.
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

@ContentView(R.layout.exercise_activity)
public class ExerciseActivity extends BaseExamActivity {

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
    private UserScore mUserScore;

    private User userBean = new User();
    private String user_id = "";
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The application may return null; user_id then stays as initialised and is still sent.
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }

        getUserScore(this, user_id);  //获取用户分数
        //设置item的长宽
        int iconWidth = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 55)) / 2;
        // The same value is passed for both dimensions of each of the four tiles.
        DisplayUtils.setHeight(mQbtkLl, iconWidth, iconWidth);
        DisplayUtils.setHeight(mWdscLl, iconWidth, iconWidth);
        DisplayUtils.setHeight(mWdjcLl, iconWidth, iconWidth);
        DisplayUtils.setHeight(mTkgxLl, iconWidth, iconWidth);
    }

    /**
     * 获取当前用户的分数
     *
     * @param context
     * @param userId
     */
    private void getUserScore(Context context, String userId) {

        // Created once and reused on later calls, while the 20-second timeout is reapplied on
        // every request.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(context);
        }
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", userId);
        // The call is asynchronous, so initView returns before the score arrives and mScoreTv
        // keeps its layout text until onSuccess runs.
        mAbHttpUtil.get("https://app.learning.example:17000/v3/shop/shop_userScore", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The score is parsed and shown only when onSucessResult accepts the body; a null
                // parse result leaves the view unchanged.
                if (OnSucessParamTool.onSucessResult(context, content)) {
                    mUserScore = GsonUtils.fromJson(content, UserScore.class);
                    if (mUserScore != null) {
                        // The font is loaded from assets on each successful response, then applied
                        // together with the score, which becomes text by appending "".
                        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/CenturyGothic.TTF");
                        mScoreTv.setText(mUserScore.getTotal_score() + "");
                        mScoreTv.setTypeface(typeFace);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

                // Only a toast of the error's message; the score view is not touched.
                AbToastUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds ExerciseActivity_ViewBinding for this class, which fills the @BindView
        // fields and attaches the listeners behind @OnClick.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.goback, R.id.score_detail_tv, R.id.qbtk_ll, R.id.wdsc_ll, R.id.wdjc_ll, R.id.tkgx_ll})
    public void onViewClicked(View view) {
        // A fresh bundle per click; only the two web-page cases fill it, passing hint, url and
        // title to ContributionActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.score_detail_tv://详细分数
                startNewActivity(PersonalBonusActivity.class);
                break;
            case R.id.qbtk_ll://全部题库
                startNewActivity(AllQuestionBankActivity.class);
                break;
            case R.id.wdsc_ll://我的收藏
                startNewActivity(CollectActivity.class);
                break;
            case R.id.wdjc_ll://纠错
                bundle.putString("hint", "正在打开我的纠错");
                bundle.putString("url", "http://www.exam.example:38100/examstatic/correction");
                bundle.putString("title", "我的纠错");
                startNewActivity(ContributionActivity.class, bundle);
                break;
            case R.id.tkgx_ll://贡献
                bundle.putString("hint", "正在打开题库贡献");
                bundle.putString("url", "http://www.exam.example:38100/examstatic/contributeAllMore");
                bundle.putString("title", "我的贡献");
                startNewActivity(ContributionActivity.class, bundle);
                break;
            // Closes this screen; an id not listed in the switch does nothing.
            case R.id.goback:
                finish();
                break;
        }
    }
}
