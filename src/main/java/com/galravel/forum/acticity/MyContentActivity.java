/*
 * Hosts a back button and a three-page ViewPager whose tabs come from a TabLayout bound to it.
 * onCreate reads the column id from the intent and builds one fragment per tab, passing each a
 * code from "1" to "3" and that column id. It hands the list to an anonymous FragmentPagerAdapter
 * that serves pages and titles by index. fragmentList and tab are read with the same index, so
 * they must keep the same length and order.
 */
package com.galravel.forum.acticity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.forum.fragment.MyContentAnswerFragment;
import com.galravel.forum.fragment.MyContentFragment;
import com.galravel.learningapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My content in one column ("columnId" extra), in three tabs: my answers, questions waiting for
 * my answer, my questions.
 */
public class MyContentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tab titles looked up by getPageTitle. getCount uses fragmentList's size, so this array must
     * be at least that long or a title lookup goes out of bounds.
     */
    private final String[] tab = new String[]{"我的回答", "待回答", "我的提问"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_content);
        String columnId = getIntent().getStringExtra("columnId");
        ImageView goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        TabLayout tabTop = (TabLayout) findViewById(R.id.tab_top);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The order must match tab.
        fragmentList.add(MyContentAnswerFragment.newInstance("1", columnId));
        fragmentList.add(MyContentFragment.newInstance("2", columnId));
        fragmentList.add(MyContentFragment.newInstance("3", columnId));
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never tears down a fragment's view.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tab[position];
            }
        });
        // false stops the TabLayout from rebuilding its tabs when the adapter's data changes;
        // titles are read from getPageTitle when it is set up.
        tabTop.setupWithViewPager(viewpager, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        }
    }
}
