/*
 * Shows a fixed three-slice pie chart and a back button that closes the screen; the font scale is
 * pinned to the standard size when the context is attached, before onCreate inflates the layout.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.galravel.learningapp.R;
import com.graph.library.PieGraph;
import com.graph.library.PieSlice;

/**
 * 考试信息
 */
public class ExamStatisticsActivity extends Activity implements View.OnClickListener {

    private ImageView goback;
    private PieGraph pg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exam_statistics);
        // initView must run before initPie, because initPie adds slices to pg, which is only
        // assigned inside initView.
        initView();
        initPie();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration and forces fontScale to 1.0, so text ignores the system
     * large or small font setting; applyOverrideConfiguration only takes effect before resources
     * are first used, which is why it is called from attachBaseContext.
     */
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f; //1表示标准字体，1.1和0.9分别表示大字体和小字体
        applyOverrideConfiguration(configuration);
    }
    private void initView(){
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        pg = (PieGraph) findViewById(R.id.piegraph);
        pg.setThickness(90);
    }
    /**
     * Slices are drawn in proportion to their values: 2, 1 and 8 out of a total of 11, so about
     * 18%, 9% and 73% of the ring.
     */
    private void initPie(){
        PieSlice slice = new PieSlice();
        slice.setColor(Color.parseColor("#0bc6b3"));
        slice.setValue(2);
        pg.addSlice(slice);
        slice = new PieSlice();
        slice.setColor(Color.parseColor("#fe6969"));
        slice.setValue(1);
        pg.addSlice(slice);
        slice = new PieSlice();
        slice.setColor(Color.parseColor("#565656"));
        slice.setValue(8);
        pg.addSlice(slice);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }

    }
}
