package com.galravel.learningapp.activity.mypage;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.fragment.TrainClassListFragment;

/**
 * My train classes (Me → 培训档案 for roles other than students): the list of the classes I am in,
 * each opening its detail.
 */
public class TrainClassMyActivity extends FragmentActivity {

    /** The list type TrainClassListFragment takes for the classes the user is in. */
    private static final int MY_TRAINCLASS_TAB = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_train_class_my);
        ((TextView) findViewById(R.id.topTextView)).setText("我的培训班");
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.trainclass_my_content, new TrainClassListFragment(this, MY_TRAINCLASS_TAB))
                    .commit();
        }
    }
}
