/*
 * Builds a two-tab screen in which both tab labels and the back button send clicks to one handler,
 * which either calls show() with a tag or finishes the activity. show() is the only code that
 * touches the fragments: in one transaction it adds or reveals the fragment for the chosen tab and
 * hides the other, then recolors both labels to match. onCreate must look up the two labels before
 * its first show() call, because show() recolors them.
 */
package com.galravel.learningapp.activity.chengdu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galravel.learningapp.R;

/**
 * The regional learning portal (workbench "chengdu"): two tabs, the recommended courses
 * (RecommendFragment, whose sections open CDSecondActivity) and the encyclopedia
 * (BaiKeIndexFragment). Each fragment is made once and shown or hidden on a tab change.
 */
public class CDMainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Each tag serves twice: as the fragment-manager tag that finds a tab's fragment again, and as
     * the key that show() compares against.
     */
    private static final String TAG_RECOMMEND = "recommend";
    private static final String TAG_BAIKE = "baike";
    /** The tab fragments, made through the fragment manager's factory from their names. */
    private static final String RECOMMEND_FRAGMENT = "com.galravel.learningapp.activity.chengdu.fragment.RecommendFragment";
    private static final String BAIKE_FRAGMENT = "com.galravel.learningapp.activity.chengdu.fragment.BaiKeIndexFragment";

    private TextView tabRecommend;
    private TextView tabBaike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cd_main);
        tabRecommend = findViewById(R.id.cd_main_tab_recommend);
        tabBaike = findViewById(R.id.cd_main_tab_baike);
        tabRecommend.setOnClickListener(this);
        tabBaike.setOnClickListener(this);
        findViewById(R.id.cd_main_back).setOnClickListener(this);
        show(TAG_RECOMMEND);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cd_main_tab_recommend) {
            show(TAG_RECOMMEND);
        } else if (id == R.id.cd_main_tab_baike) {
            show(TAG_BAIKE);
        } else if (id == R.id.cd_main_back) {
            finish();
        }
    }

    private void show(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Both tags are checked on every call. A tab that has never been opened has no fragment
        // (findFragmentByTag returns null), so it is skipped when hiding, and the chosen tab is
        // created only on its first visit.
        for (String t : new String[]{TAG_RECOMMEND, TAG_BAIKE}) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(t);
            if (t.equals(tag)) {
                if (f == null) {
                    // Built by the fragment factory from the class name. The ternary maps any tag
                    // other than TAG_RECOMMEND to the encyclopedia fragment.
                    f = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                            TAG_RECOMMEND.equals(t) ? RECOMMEND_FRAGMENT : BAIKE_FRAGMENT);
                    ft.add(R.id.cd_main_content, f, t);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
        }
        // commitAllowingStateLoss lets a tab change go through even after the activity's state has
        // been saved; such a change can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
        tabRecommend.setTextColor(TAG_RECOMMEND.equals(tag) ? Color.parseColor("#0BC6B3") : Color.BLACK);
        tabBaike.setTextColor(TAG_BAIKE.equals(tag) ? Color.parseColor("#0BC6B3") : Color.BLACK);
    }
}
