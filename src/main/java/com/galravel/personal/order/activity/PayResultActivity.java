/*
 * Shows the outcome after a payment: it reads a bonus amount from the launching intent and shows a
 * congratulation line only when that amount is non-blank and not "0". Every way out (back icon,
 * order button, system back) finishes with RESULT_OK, so the caller can close its own flow too.
 */
package com.galravel.personal.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.tools.StringHelper;

public class PayResultActivity extends Activity implements View.OnClickListener{

    /**
     * Trimmed bonus amount from the intent; a missing value or "0" becomes empty, and initView
     * tests only for empty.
     */
    private String bounsNum = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_result);
        initIntentData();
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Pins fontScale to 1.0 so the layout ignores the system font-size setting;
        // applyOverrideConfiguration has to run before resources are first used, which is why it
        // is done here and not in onCreate.
        overrideFontScale(newBase);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void initIntentData(){
        Intent i=getIntent();
        bounsNum = StringHelper.toTrim(i.getStringExtra("bounsNum"));
        // Example: an extra of " 0 " trims to "0" and is cleared, so the result text ends up
        // blank.
        if (bounsNum.equals("")||bounsNum.equals("0")){
            bounsNum = "";
        }
    }

    private void initView(){
        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(this);
        TextView to_order = (TextView) findViewById(R.id.goback_order);
        to_order.setOnClickListener(this);
        TextView payResult = (TextView) findViewById(R.id.payresult);
        if (!bounsNum.equals("")) {
            payResult.setText("恭喜您获得"+bounsNum+"奖学金");
        }else{
            payResult.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goback:
                back();
                break;
            case R.id.goback_order:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // RESULT_OK instead of the default cancel; the paying screen finishes itself when it sees
        // this result.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
