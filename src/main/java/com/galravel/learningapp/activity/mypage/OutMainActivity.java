/*
 * Hosts the four-tab main screen as a ViewPager of fragments driven by a RadioGroup. Each control
 * updates the other, so swiping and tapping stay in step. onCreate starts a background version
 * check, registers with RxBus and then builds the views. The check downloads a version XML file,
 * parses it and stores its islogout value in shared preferences. attachBaseContext pins the font
 * scale to 1 for this activity.
 */
package com.galravel.learningapp.activity.mypage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.util.AbSharedUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.adapter.TabFragmentPagerAdapter;
import com.galravel.learningapp.activity.mypage.fragment.AnswerFragment;
import com.galravel.learningapp.activity.mypage.fragment.MyFragment;
import com.galravel.learningapp.activity.mypage.fragment.TrainClassFragment;
import com.galravel.learningapp.fragment.OutNewFragment;
import com.galravel.learningapp.global.VersionInfo;
import com.galravel.learningapp.global.XMLParserUtil;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面主界面
 */
public class OutMainActivity extends FragmentActivity {

    private List<Fragment> list;
    private ViewPager viewpager;
    private RadioGroup mRadioGroup;
    private TabFragmentPagerAdapter adapter;
    private RadioButton rdnone, rdntwo, home_tab_circle, rdnthree;
    /**
     * Written on the background thread by checkUpdate; holds the version info parsed from the last
     * 200 response.
     */
    private VersionInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_main);
        // The network check runs on its own thread because Android forbids network I/O on the main
        // thread. It runs alongside initView rather than before it.
        new Thread(networkTask).start();
        // Registers this activity so its RxBus subscriber methods can receive events.
        RxBus.get().register(this);
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * 字体缩放
     *
     * @param context
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration and forces fontScale to 1, so the system font size
        // setting does not enlarge text here. applyOverrideConfiguration must be called before
        // resources are first used, which is why this runs from attachBaseContext.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        float scale = 1f;
        configuration.fontScale = scale;
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mybage_group);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        rdnone = (RadioButton) findViewById(R.id.mybage_tab_one);
        rdntwo = (RadioButton) findViewById(R.id.mybage_tab_two);
        rdnthree = (RadioButton) findViewById(R.id.mybage_tab_three);
        home_tab_circle = (RadioButton) findViewById(R.id.home_tab_circle);
        // The list order fixes the page indexes: 0 TrainClassFragment, 1 AnswerFragment, 2
        // OutNewFragment, 3 MyFragment. Both listeners depend on it, and home_tab_circle maps to
        // page 2 while mybage_tab_three maps to page 3.
        list = new ArrayList<Fragment>();
        list.add(new TrainClassFragment());
        list.add(new AnswerFragment());
        list.add((new OutNewFragment()));
        list.add(new MyFragment());
        mRadioGroup.setOnCheckedChangeListener(mItemListener);
        adapter = new TabFragmentPagerAdapter(this.getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new MyPagerChangeListener());
        // With four pages, a limit of 4 keeps every fragment alive instead of destroying the
        // off-screen ones.
        viewpager.setOffscreenPageLimit(4);
        // 默认显示第一页
        viewpager.setCurrentItem(0);


    }

    //checkedId radiobutton 的id
    private RadioGroup.OnCheckedChangeListener mItemListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Choosing tab one also sends an RxBus event with code 20017. Because onPageSelected
            // checks the button, swiping to page 0 from another page sends it too.
            switch (checkedId) {
                case R.id.mybage_tab_one:
                    viewpager.setCurrentItem(0);
                    Entity entity = new Entity();
                    entity.setMsg("nihao");
                    RxBus.get().send(20017, entity);
                    break;
                case R.id.mybage_tab_two:
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.home_tab_circle:
                    viewpager.setCurrentItem(2);
                    break;
                case R.id.mybage_tab_three:
                    viewpager.setCurrentItem(3);
                    break;
            }
        }
    };


    /**
     * Checks the radio button that matches a swiped page. The resulting checked change calls
     * setCurrentItem with the page already shown.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {//切换到第一个页面
                rdnone.setChecked(true);
            } else if (position == 1) {//切换到第二个页面
                rdntwo.setChecked(true);
            } else if (position == 2) {//切换到第三个页面
                home_tab_circle.setChecked(true);
            } else if (position == 3) {//切换到第四个页面
                rdnthree.setChecked(true);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            checkUpdate();
        }
    };

    /**
     * Fetches and parses the version file, saving only its islogout value. Errors are printed and
     * otherwise ignored, so the stored value keeps its previous state.
     */
    protected void checkUpdate() {
        Message msg = new Message();
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL url = new URL(
                    "http://app.training.example:17800/version.xml");
            connection = (HttpURLConnection) url
                    .openConnection();
            // The connect phase is limited to 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // Any status other than 200 skips parsing and leaves preferences unchanged.
            if (code == 200) {
                is = connection.getInputStream();
                info = XMLParserUtil.getUpdateInfo(is);
                if (info != null) {
                    // Written under the key islogout only when parsing produced an info object.
                    AbSharedUtil.putInt(OutMainActivity.this, "islogout", info.getIslogout());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
