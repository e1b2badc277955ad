package com.galravel.examination;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galravel.learningapp.R;

/**
 * Shown once the paper has been handed in (ExaminationStartActivity starts it after the submit
 * answer); the back image closes it.
 */
public class ExaminationFinishActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.examination_finish);
        ((TextView) findViewById(R.id.examination_finish_text)).setText("试卷已提交");
        findViewById(R.id.goback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
        }
    }
}
