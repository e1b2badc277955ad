/*
 * Shows one column's questions in two tabs, 全部 backed by QuestionFragment and 精华 by
 * QuestionChoicenessFragment, both built with the column id from the launching intent.
 * attachBaseContext pins the font scale first, then onCreate inflates the layout and runs
 * initView, which wires the tabs, pager and buttons. The header opens a search screen, a bottom
 * sheet for starting a question of one of two types, and a dropdown menu that leads to the user's
 * content, drafts, or a cancel request for this column. That request closes the screen on success.
 * Every screen opened here gets columnId except the search screen.
 */
package com.galravel.forum.acticity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.forum.fragment.QuestionChoicenessFragment;
import com.galravel.forum.fragment.QuestionFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ColumnSecondActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout mTop;
    //返回
    private ImageView mGoback;
    private TabLayout mTabTop;
    private ViewPager mViewpager;
    private List<Fragment> fragmentList;
    /**
     * Tab titles by position; getPageTitle indexes this array, so it needs an entry for every page
     * in fragmentList.
     */
    private String[] tab = new String[]{"全部","精华"};
    private TextView mTopCenterTxt;
    private QuestionFragment questionFragment1;
    private QuestionChoicenessFragment questionFragment2;
    private TextView tv_tiwen;
    private TextView mNext;
    private View mTopLine;
    private LinearLayout mLatSearch;
    /**
     * Read from the "id" extra in initView and passed on as "columnId" to the screens launched
     * here and to the cancel request; null when the extra is missing.
     */
    private String columnId;
    /**
     * Created on the first cancel request and reused afterwards.
     */
    private AbHttpUtil httpUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, which looks up every view by id.
        setContentView(R.layout.activity_column_second);
        initView();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * 防止系统字体影响应用字体大小
     * @param context
     */
    private void overrideFontScale(Context context) {
        if (null == context)  return;

        // Copies the current configuration and forces fontScale to 1.0, so text ignores the system
        // font-size setting: with the device at 1.3, 14sp text still renders as 14dp.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    public void initView(){
        columnId=getIntent().getStringExtra("id");
        fragmentList = new ArrayList<>();
        // Some ids here come from library R classes (com.ab and com.luck.picture.lib), so the
        // layout has to declare views under those ids.
        mTop = (RelativeLayout)findViewById(com.ab.R.id.top);
        mGoback = (ImageView)findViewById(R.id.goback);
        mTopCenterTxt = (TextView)findViewById(R.id.top_center_txt);
        tv_tiwen = (TextView)findViewById(R.id.tv_tiwen);
        mNext = (TextView)findViewById(R.id.next);
        mTopLine = findViewById(com.luck.picture.lib.R.id.top_line);
        mLatSearch = (LinearLayout)findViewById(R.id.lat_search);
        mTabTop = (TabLayout) findViewById(R.id.tab_top);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);


        questionFragment1=new QuestionFragment();
        questionFragment2=new QuestionChoicenessFragment();
        // Pager order: index 0 is QuestionFragment with "1" and index 1 is
        // QuestionChoicenessFragment with "2", both given columnId; these instances, not the two
        // fields above, are what the pager shows.
        fragmentList.add(QuestionFragment.newInstance("1",columnId));
        fragmentList.add(QuestionChoicenessFragment.newInstance("2",columnId));

        // The header title comes from the "title" extra; a null extra leaves it blank.
        mTopCenterTxt.setText(getIntent().getStringExtra("title"));

        mNext.setOnClickListener(this);
        mGoback.setOnClickListener(this);
        tv_tiwen.setOnClickListener(this);
        mLatSearch.setOnClickListener(this);

        for (int i = 0; i <tab.length; i++) {
            mTabTop.addTab(mTabTop.newTab().setText(tab[i]));
        }

        mTabTop.setupWithViewPager(mViewpager, false);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        // Selecting tab i shows page i, which relies on tab order matching fragmentList order.
        mTabTop.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Serves pages straight from fragmentList and titles from tab, so both must list the pages in
     * the same order; FragmentPagerAdapter keeps created fragments in the FragmentManager.
     */
    public class MyAdapter extends FragmentPagerAdapter {


        @Override
        public int getCount() {

            return fragmentList.size();
        }



        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {


            return tab[position];
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four controls registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.tv_tiwen:
                initPopupWindow(v);
                break;
            case R.id.next:
                showMenu(v);
                break;
            case R.id.lat_search:
                // The search screen is started without columnId.
                startActivity(new Intent(ColumnSecondActivity.this, QuestionSearchActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Shows popup_menu as a dropdown below v with three entries, each dismissing the popup after
     * it acts; the popup takes focus but ignores outside touches.
     */
    private void showMenu(View v) {
        final View popView = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        TextView tv_my = (TextView) popView.findViewById(R.id.tv_my);
        TextView tv_drafts = (TextView) popView.findViewById(R.id.tv_drafts);
        TextView tv_cancelattention = (TextView) popView.findViewById(R.id.tv_cancelattention);


        tv_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ColumnSecondActivity.this, MyContentActivity.class);
                intent.putExtra("columnId",columnId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_drafts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ColumnSecondActivity.this, DraftsActivity.class);
                intent.putExtra("columnId",columnId);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The menu is dismissed at once without waiting for the response; cancelattention finishes
        // the activity later only if the server accepts.
        tv_cancelattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelattention();
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(v);

    }
    /**
     * Posts columnId to the cancel-column request without a loading popup. Only a response that
     * OnSucessParamTool.onSucessResult accepts and that is not empty after trimming finishes the
     * activity; a failure toasts the error message and leaves the screen open.
     */
    private void cancelattention(){
        if(httpUtil==null){
            httpUtil= AbHttpUtil.getInstance(ColumnSecondActivity.this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("columnId",columnId);

        httpUtil.post("https://forum.example:16110/luntanapi/column/cancelColumn", params, new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(ColumnSecondActivity.this,content)) {
                    if (StringHelper.toTrim(content).equals("")) {
                        return;
                    }
                    finish();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(ColumnSecondActivity.this,error.getMessage());
            }
        });
    }
    /**
     * Shows popup_quiz full width at the bottom of v's window. Both create options open
     * PublishQuestionActivity with columnId and drafts "0" and differ only in type, "0" for
     * tv_tiwen and "1" for tv_tiwenzj; cancel just dismisses.
     */
    private void initPopupWindow(View v){
        final View popView = LayoutInflater.from(this).inflate(R.layout.popup_quiz, null); //自定义布局
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        CircleImageView img_list=(CircleImageView) popView.findViewById(R.id.img_list);
        TextView tv_tiwen = (TextView) popView.findViewById(R.id.tv_tiwen);
        TextView tv_tiwenzj = (TextView) popView.findViewById(R.id.tv_tiwenzj);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tv_tiwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ColumnSecondActivity.this,PublishQuestionActivity.class);
                intent.putExtra("type","0");
                intent.putExtra("columnId",columnId);
                intent.putExtra("drafts","0");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_tiwenzj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ColumnSecondActivity.this,PublishQuestionActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("columnId",columnId);
                intent.putExtra("drafts","0");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }
    /**
     * Does nothing; all setup happens in initView.
     */
    public void initData(){

    }
}
