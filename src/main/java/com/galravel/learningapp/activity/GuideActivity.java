/*
 * Shows three swipeable intro pages with a row of dot indicators, and the button on the last page
 * decides where the user goes next. The pager adapter serves the views pre-inflated into
 * pageViews, and the page-change listener recolours the dot array built in onCreate. The button
 * marks the guide as seen, then either opens the login screen or, through redirectTo, logs in
 * again over HTTP with the user held by the application. A successful login is stored in the
 * application object, in shared preferences and in the local user table. Its status, user type and
 * password state then pick the next screen.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener.AbDataDeleteListener;
import com.ab.db.storage.AbSqliteStorageListener.AbDataInsertListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.act.ActActivity;
import com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity;
import com.galravel.learningapp.activity.mypage.OutMainActivity;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;

/**
 * @Description: 引导页
 */
public class GuideActivity extends Activity {

    private ViewPager viewPager;// 滑动切换的view
    private ArrayList<View> pageViews;// 用来存放滑动页面的数组

    private ImageView imageView;// 小圆圈的图标

    private ImageView[] imageViews;// 小圆圈的图标数组

    private ViewGroup viewPics;// 滑动页面

    private ViewGroup viewPoints;// 小圆圈
    /**
     * Set to true just before the interest-selection screen is opened after a successful login.
     */
    private boolean IsIntestIng = false;    // 是否进入个人兴趣页面

    /**
     * Reassigned from AbSqliteStorage.getInstance before each delete or insert.
     */
    public AbSqliteStorage mAbSqliteStorage = null;// sqlite存储
    public UserDao mUserDao = null;// 数据库操作类
    private AbHttpUtil mAbHttpUtil = null;// 网络操作对象类
    private GlobalApplication appliaction;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f; //1表示标准字体，1.1和0.9分别表示大字体和小字体
        applyOverrideConfiguration(configuration);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before any content view is set, so the guide pages cover the whole screen without a
        // title or status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        LayoutInflater inflater = getLayoutInflater();

        // 引导页
        pageViews = new ArrayList<View>();
        // The order of these three pages is the pager order; the adapter wires the start button
        // only at index 2, which is the third page added here.
        pageViews.add(inflater.inflate(R.layout.guidefirst, null));
        pageViews.add(inflater.inflate(R.layout.guidesecond, null));
        pageViews.add(inflater.inflate(R.layout.guidethird, null));

        // The application object holds the current user and the login state that redirectTo and
        // the login callback read and update.
        appliaction = (GlobalApplication) getApplication();
        mAbSqliteStorage = AbSqliteStorage.getInstance(this);
        mUserDao = new UserDao(this);

        // 点圆圈
        imageViews = new ImageView[pageViews.size()];

        // The pager and the dot container come from the guide layout inflated here; that layout
        // becomes the content view only after the dots have been added.
        viewPics = (ViewGroup) inflater.inflate(R.layout.guide, null);
        viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);

        // Builds one dot per page, so imageViews has the same length as pageViews and a page
        // position indexes its dot directly; dot 0 starts selected because the pager opens on the
        // first page.
        for (int i = 0; i < pageViews.size(); i++) {

            imageView = new ImageView(GuideActivity.this);
            imageViews[i] = imageView;

            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.guide_circle_red);// 第一张选中
            } else {
                imageViews[i]
                        .setBackgroundResource(R.drawable.guide_circle_light_red);// 其他的为未选中状况
            }
            viewPoints.addView(imageViews[i]);
        }

        setContentView(viewPics);

        // viewPager设置适配器
        viewPager.setAdapter(new GuidePageAdapter());
        // 设置监听
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * 指引页面监听类
     *
     */
    class GuidePageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // For selected page j, the dot at j ends red and every other dot light red; for
            // example, selecting page 1 of 3 gives light, red, light.
            int j = arg0;

            for (int i = 0; i < imageViews.length; i++) {
                imageViews[j]
                        .setBackgroundResource(R.drawable.guide_circle_red); // 选中

                if (j != i) {
                    imageViews[i]
                            .setBackgroundResource(R.drawable.guide_circle_light_red); // 未选中
                }
            }
        }

    }

    /**
     * 指引页面数据适配器
     *
     */
    class GuidePageAdapter extends PagerAdapter {

        // 销毁position位置的界面
        @Override
        public void destroyItem(View v, int position, Object arg2) {
            ((ViewPager) v).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        // 获取当前窗体界面数
        @Override
        public int getCount() {
            // The page count follows pageViews, three here.
            return pageViews.size();
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(View v, int position) {

            ((ViewPager) v).addView(pageViews.get(position));
            // Position 2 is the third page. The close button is looked up through the pager just
            // after that page has been added to it, so the lookup reaches the button inside the
            // page.
            if (position == 2) {

               Button  btn_close_guide = (Button) v.findViewById(R.id.btn_close_guide);
                    btn_close_guide.setOnClickListener(Button_OnClickListener);
            }
            // The page view itself is returned as the key object, which isViewFromObject then
            // matches by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state; the pages are rebuilt from layouts in onCreate each time.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    /**
     * 体验按钮
     */
    private OnClickListener Button_OnClickListener = new OnClickListener() {
        // Records the guide as seen before routing. The route then depends on a separate boolean
        // preference, SP_GUIDE_ACTIVITY, which is false when absent: true tries the stored login
        // through redirectTo, and false goes straight to the login screen.
        public void onClick(View v) {
            setGuided();
            boolean flag = (Boolean) SPUtils.get(GuideActivity.this, "SP_GUIDE_ACTIVITY", false);
            if (flag) {
                redirectTo();
            } else {
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, LoginActivity1.class);
                startActivity(intent);
                GuideActivity.this.finish();
            }

        }
    };

    /**
     * @Title: redirectTo @Description: 跳转 @return void 返回类型
     */
    private void redirectTo() {
        // Falls back to the login screen when the application holds no user, or when the stored
        // name or password trims to an empty string.
        User userBean = appliaction.getUserBean();
        if (userBean != null) {
            final String userName = userBean.getRegname();
            final String password = userBean.getPassword();
            if (StringHelper.toTrim(userName).equals("")
                    || StringHelper.toTrim(password).equals("")) {
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, LoginActivity1.class);
                startActivity(intent);
                GuideActivity.this.finish();
            } else {
                UserService mService = new UserService(GuideActivity.this);
                // A local database copy of the same user, if one exists, refreshes the
                // application's login parameters before the network decision.
                User bean = mService.getUser(userBean.getId());

                if (bean != null) {
                    appliaction.updateLoginParams(bean);
                }

                // With a network the stored credentials are posted to the server; without one the
                // user enters ActActivity directly with the exit flag cleared.
                if (NetUtils.isNetworkAvailable(GuideActivity.this)) {
                    // 本地登录
                    Locallogin(userName, password);
                } else {
                    appliaction.setExit(false);
                    startActivity(new Intent(GuideActivity.this,
                            ActActivity.class));
                    GuideActivity.this.finish();
                }
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, LoginActivity1.class);
            startActivity(intent);
            GuideActivity.this.finish();
        }
    }

    /**
     * Sends the login request asynchronously through AbHttpUtil; all routing after login happens
     * inside the listener callbacks, not after this method returns.
     */
    private void Locallogin(String strName,final String strPasswrod) {

        // A value of 20000 ms gives a 20-second request timeout.
        mAbHttpUtil = AbHttpUtil.getInstance(GuideActivity.this);
        // 设置超时时间
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();  //登录接口
        String strurl = "https://app.learningapp.example:17000/v3/login/login_login";
        params.put("regname", strName + "");
        params.put("password", strPasswrod + "");
        mAbHttpUtil.post(strurl, params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // Only a response accepted by OnSucessParamTool is parsed; otherwise
                        // nothing further happens and this screen stays open.
                        if (OnSucessParamTool.onSucessResult(GuideActivity.this, response)) {
                            UserReturn ur = GsonUtils
                                    .fromJson(response, UserReturn.class);
                            if (ur != null) {
                                String status = ur.getStatus();
                                String message = ur.getMessage();
                                // Statuses 510, 511 and 512 send the user to the login screen with
                                // that code and the server message. Status 200 continues with the
                                // returned user, and any other status leaves the screen as it is.
                                if (StringHelper.toTrim(status).equals("510")) {
                                    jumpLogin("510", message);
                                } else if (StringHelper.toTrim(status).equals("511")) {
                                    jumpLogin("511", message);
                                } else if (StringHelper.toTrim(status).equals("512")) {
                                    jumpLogin("512", message);
                                } else if (StringHelper.toTrim(status).equals("200")) {
                                    // 将用户信息保存到数据库
                                    User user = ur.getData();
                                    if (user != null) {
                                        appliaction.updateLoginParams(user);
                                        // getWhetherClassTeacher_ is unboxed into a boolean, so
                                        // the null check avoids a NullPointerException and leaves
                                        // the stored teacher flag untouched when the value is
                                        // absent.
                                        if (user.getWhetherClassTeacher_() != null) {
                                            boolean isTeacher = user.getWhetherClassTeacher_();
                                            AbSharedUtil.putBoolean(
                                                    getApplicationContext(),
                                                    "teacher", isTeacher);
                                        }
                                        // The user becomes the application's current user and is
                                        // written to the local table by saveUserData; the whole
                                        // raw response is kept under youngTalentPermission.
                                        appliaction.setUserBean(user);
                                        // 保存到数据库
                                        saveUserData(user);
                                        // 将权限信息保存到Share
                                        AbSharedUtil.putString(
                                                getApplicationContext(),
                                                "youngTalentPermission", response);

                                        // User type 1 goes through the password and interest
                                        // checks; any other type opens OutMainActivity with the
                                        // extra name set to 0.
                                        if (user.getUsertype() == 1) {
                                            // 0 未拥有初始密码；1拥有初始密码
                                            if (NumberHelper.getNull(user
                                                    .getIs_update_password()) == 1) {
                                                // 跳转到修改初始密码界面
                                                Intent intent = new Intent(
                                                        GuideActivity.this,
                                                        PersonalSettingPasswordActivity.class);
                                                // The password screen receives flag "1".
                                                intent.putExtra("flag", "1");
                                                startActivity(intent);
                                                GuideActivity.this.finish();
                                            } else {
                                                // The interest preference defaults to false, so a
                                                // user with no saved choice is sent to
                                                // SelectInterestKownlegeActivity.
                                                boolean isIntest = (Boolean) SPUtils.get(GuideActivity.this, "SP_INTEREST_KOWNLEGE", false);
                                                if (!isIntest) {
                                                    // 没有设置兴趣，跳转到兴趣页面
                                                    IsIntestIng = true;  // 跳转到了兴趣页面
                                                    Intent i = new Intent();
                                                    i.setClass(GuideActivity.this, SelectInterestKownlegeActivity.class);
                                                    startActivity(i);
                                                    GuideActivity.this.finish();
                                                } else {
                                                    appliaction.setExit(false);
                                                    Intent intent = new Intent(
                                                            GuideActivity.this,
                                                            ActActivity.class);
                                                    startActivity(intent);
                                                    GuideActivity.this.finish();
                                                }

                                            }
                                        } else {
                                            // 跳转到外审界面
                                            Intent i = new Intent();
                                            i.setClass(GuideActivity.this,
                                                    OutMainActivity.class);
                                            i.putExtra("name", 0);
                                            startActivity(i);
                                            GuideActivity.this.finish();
                                        }
                                    }
                                }
                            } else {
                                // When the response yields no UserReturn, the user goes to the
                                // login screen with code 510 and the fixed message 登录失败.
                                jumpLogin("510","登录失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // A failed request takes the same route as having no network: the exit
                        // flag is cleared and ActActivity is opened.
                        appliaction.setExit(false);
                        startActivity(new Intent(GuideActivity.this,
                                ActActivity.class));
                        GuideActivity.this.finish();
                    }
                });
    }

    /**
     * Passes the status code as the extra code and the message as the extra msg to the login
     * screen, then closes this one.
     */
    private void jumpLogin(String error, String massage) {
        Intent intent = new Intent(this, LoginActivity1.class);
        intent.putExtra("code", error);
        intent.putExtra("msg", massage);
        startActivity(intent);
        GuideActivity.this.finish();
    }

    /**
     *
     * @Title: saveUserData @Description: 保存数据 @return void 返回类型
     */
    public void saveUserData(User user) {
        // Replaces an existing row rather than inserting a second one: if a row with the same id
        // is found, the delete runs first and its success callback performs the insert; a null
        // user is ignored.
        if (user != null) {
            UserService mService = new UserService(GuideActivity.this);
            User bean = mService.getUser(user.getId());
            if (bean != null) {
                deleteUserData(user);
            } else {
                insertUserData(user);
            }
        }

    }

    /**
     * 删除数据
     *
     * @param user
     */
    public void deleteUserData(final User user) {
        mAbSqliteStorage = AbSqliteStorage.getInstance(GuideActivity.this);
        AbStorageQuery mAbStorageQuery = new AbStorageQuery();
        // Deletes by id equality. The insert is chained in onSuccess, so it runs only after the
        // old row is gone; a failed delete only shows a toast and the user is not inserted again.
        mAbStorageQuery.equals("id", user.getId());
        mAbSqliteStorage.deleteData(mAbStorageQuery, mUserDao,
                new AbDataDeleteListener() {

                    @Override
                    public void onFailure(int errorCode, String strMsg) {
                        AbToastUtil.showToast(GuideActivity.this, strMsg);
                    }

                    @Override
                    public void onSuccess(int rowId) {
                        insertUserData(user);
                    }

                });
    }

    /**
     * 添加数据
     *
     * @param user
     */
    public void insertUserData(User user) {
        mAbSqliteStorage = AbSqliteStorage.getInstance(GuideActivity.this);
        // Both outcomes finish this activity; on failure the error message is shown as a toast
        // first.
        mAbSqliteStorage.insertData(user, mUserDao,
                new AbDataInsertListener() {

                    @Override
                    public void onSuccess(long rowId) {
                        GuideActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String strMsg) {
                        AbToastUtil.showToast(GuideActivity.this, strMsg);
                        GuideActivity.this.finish();
                    }

                });
    }

    private void setGuided() {
        SPUtils.put(GuideActivity.this, "SP_GUIDE_VERSION", true);
    }
}
