/*
 * Runs a payment through WxpayService behind an empty transparent screen, driven from onResume by
 * two flags. The first resume starts the payment and sets isSendPayWx; each later resume asks the
 * server for the order's status. A status other than WAIT_BUYER_PAY opens PayResultActivity and
 * sets isPayResult, so later resumes do nothing; an unpaid order just closes this screen. When the
 * result screen comes back with RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.galravel.personal.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.httpservice.WxpayService;
import com.galravel.personal.order.OrderDetailServer;
import com.galravel.personal.order.bean.Orders;

/**
 * 微信支付界面
 */

public class WxPayActivity extends Activity {
    private LinearLayout linearLayout;
    private Orders order;
    private boolean isSendPayWx = false; //发送微信支付请求
    private boolean isPayResult = false; //回调成功，跳转支付结果界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        linearLayout = new LinearLayout(this);
        linearLayout.setBackgroundResource(R.color.transparent_bg);
        setContentView(linearLayout);

        getIntentData();
    }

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
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void getIntentData() {
        // The order must arrive as a Serializable extra under "order"; without it the user sees a
        // toast and the activity is finished.
        order = (Orders) getIntent().getSerializableExtra("order");
        if (order == null) {
            AbToastUtil.showToast(this, "订单错误，重新支付");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first start and again each time the screen comes back to the
        // foreground, so the flags decide which step runs.
        if (!isPayResult) {
            if (isSendPayWx) {
                selectOrderDetail();
            } else {
                payV2();
            }
        }
    }

    public void payV2() {
        WxpayService service = new WxpayService(this, order);
        service.payV2();
        // Set after the request is handed to the service, so the next resume queries the server
        // instead of starting a second payment.
        isSendPayWx = true;
    }


    /**
     * 向服务器查询支付结果
     */
    private void selectOrderDetail() {
        // Only the order id is sent; the reply arrives later in mDetailHttpListener.
        OrderDetailServer orderDetail = new OrderDetailServer(WxPayActivity.this, order.getId());
        orderDetail.setmDetailHttpListener(mDetailHttpListener);
        orderDetail.getOrderDetail();
    }

    //判断服务器订单支付是否成功
    OrderDetailServer.DetailHttpListener mDetailHttpListener = new OrderDetailServer.DetailHttpListener() {
        @Override
        public void postComplete(Orders orders) {
            // A null reply changes nothing and leaves the screen open, so the next resume queries
            // again.
            if (orders != null) {
                if (!orders.getTrade_status().equals("WAIT_BUYER_PAY")) {
                    // Reuses this activity's own intent, so its extras, including the order, go to
                    // the result screen along with the bonus amount.
                    Intent i = getIntent();
                    i.setClass(WxPayActivity.this, PayResultActivity.class);
                    i.putExtra("bounsNum", orders.getGiftWards_() != null ? orders.getGiftWards_().toString() : "");
                    startActivityForResult(i, 90019);
                    // Stops later resumes of this screen from querying the order again.
                    isPayResult = true;
                } else {
                    finish();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any listed request code that comes back with RESULT_OK closes this screen with RESULT_OK
        // as well; other results leave it open.
        switch (requestCode) {
            case 90016:
                if (resultCode == RESULT_OK) {
                    back();
                }
                break;
            case 60003:
                if (resultCode == RESULT_OK) {
                    back();
                }
                break;
            case 90017:
                if (resultCode == RESULT_OK) {
                    back();
                }
                break;
            case 90018:
                if (resultCode == RESULT_OK) {
                    back();
                }
                break;
            case 90019:
                if (resultCode == RESULT_OK) {
                    back();
                }
                break;
        }
    }

    private void back() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
