package com.galravel.personal.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.Json;
import stubserver.Server;

/** Pay an order from its detail (我的 → 订单管理 → an order); the payment services answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(store -> store.insert("orders", "{\"id\":\"7\",\"user_id\":\"1\",\"out_trade_no\":\"T202612020007\","
                + "\"body\":\"设备运维进阶题库\",\"total_amount\":29.9,\"trade_status\":\"WAIT_BUYER_PAY\",\"resouce_type\":\"3\","
                + "\"resouce_id\":\"3\",\"gmt_create\":\"2026-12-02 09:00:00\",\"giftWards_\":5}"));
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The order as OderMyActivity opens it. */
    private static OrderDetailActivity detail() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", "7").putExtra("orderPayType", "0");
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        TextView status = a.findViewById(R.id.trade_status);
        AppTest.idleUntil(() -> "等待支付".equals(status.getText().toString()));
        return a;
    }

    /** 去支付, the way of paying, 确认支付. */
    private static void pay(Activity a, int way) {
        a.findViewById(R.id.to_pay).performClick();
        View panel = popup().getContentView();
        ((RadioButton) panel.findViewById(way)).setChecked(true);
        panel.findViewById(R.id.exam_tiku_pay_price_txt).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String tradeStatus() {
        return Json.str(Server.store().get("orders", "7"), "trade_status");
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysOpen() {
        OrderDetailActivity a = detail();
        assertEquals("题库支付", ((TextView) a.findViewById(R.id.orderType)).getText().toString());
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        pay(a, R.id.exam_tiku_pay_alibaba_txt);
        Dialog progress = ShadowDialog.getLatestDialog();
        // the order string has come once the progress is closed: the worker has been started by then
        AppTest.idleUntil(() -> !progress.isShowing() && !alipayRunning(before));
        AppTest.idleUntil(() -> true); // the worker's answer, posted before it ended, is handled
        assertEquals("完成支付", ((TextView) a.findViewById(R.id.to_pay)).getText().toString());
        assertEquals("WAIT_BUYER_PAY", tradeStatus());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void weChatPayLeadsToTheResultOnceTheOrderIsPaid() {
        OrderDetailActivity a = detail();
        pay(a, R.id.exam_tiku_pay_weixin_txt);
        Intent wx = shadowOf(a).getNextStartedActivity();
        assertEquals(WxPayActivity.class.getName(), wx.getComponent().getClassName());
        // WeChat is on the phone; its pay request goes out and the order is still unpaid
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ActivityController<WxPayActivity> c = Robolectric.buildActivity(WxPayActivity.class, wx).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        AppTest.idleUntil(() -> !progress.isShowing());
        assertFalse(c.get().isFinishing());
        c.pause();
        // the payment is confirmed to the server (only a test can do that here)
        Server.store().get("orders", "7").addProperty("trade_status", "TRADE_SUCCESS");
        c.resume();
        WxPayActivity w = c.get();
        AppTest.idleUntil(() -> shadowOf(w).peekNextStartedActivity() != null);
        Intent shown = shadowOf(w).getNextStartedActivity();
        PayResultActivity result = AppTest.open(shown);
        assertEquals("恭喜您获得5奖学金", ((TextView) result.findViewById(R.id.payresult)).getText().toString());

        // 返回订单: the result travels back to the order, which now shows paid
        result.findViewById(R.id.goback_order).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        shadowOf(w).receiveResult(shown, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        shadowOf(a).receiveResult(wx, Activity.RESULT_OK, null);
        TextView status = a.findViewById(R.id.trade_status);
        AppTest.idleUntil(() -> "已支付".equals(status.getText().toString()));
    }

    @Test
    public void cancellingClosesTheOrder() {
        OrderDetailActivity a = detail();
        a.findViewById(R.id.next).performClick();
        AppTest.idleUntil(a::isFinishing);
        assertEquals("TRADE_CLOSED", tradeStatus());
    }

    /**
     * Whether the app's Alipay worker (PayTask.payV2) is still waiting for its answer or yet to
     * run: a thread started since {@code before} that is in AlipayService or has not yet entered
     * any code beyond java.lang.Thread.
     */
    private static boolean alipayRunning(Set<Thread> before) {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (before.contains(t.getKey())) {
                continue;
            }
            boolean starting = true;
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().startsWith("com.galravel.learningapp.httpservice.AlipayService")) {
                    return true;
                }
                starting &= e.getClassName().equals("java.lang.Thread");
            }
            if (starting) {
                return true;
            }
        }
        return false;
    }
}
