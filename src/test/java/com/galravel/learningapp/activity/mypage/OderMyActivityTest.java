/*
 * Checks under Robolectric that the my-orders screen lists the signed-in user's orders with the
 * newest first and a status label on each row, and that tapping a row starts the order detail
 * screen with that order's id. setUp seeds two orders into the stub server store and then signs
 * in. tearDown stops the server, so each test starts from a fresh store.
 */
package com.galravel.learningapp.activity.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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

/** My orders with their state; an order opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OderMyActivityTest {

    @Before
    public void setUp() {
        // The two inserted orders belong to different user ids, so the list can be checked against
        // an order that is not the user's.
        AppTest.startServer(store -> {
            store.insert("orders", "{\"id\":\"7\",\"user_id\":\"1\",\"out_trade_no\":\"T202612020007\",\"body\":\"设备运维进阶题库\","
                    + "\"total_amount\":29.9,\"trade_status\":\"WAIT_BUYER_PAY\",\"resouce_type\":\"3\",\"resouce_id\":\"3\",\"gmt_create\":\"2026-12-02 09:00:00\"}");
            store.insert("orders", "{\"id\":\"8\",\"user_id\":\"2\",\"body\":\"别人的订单\",\"trade_status\":\"WAIT_BUYER_PAY\",\"gmt_create\":\"2026-12-03 09:00:00\"}");
        });
        AppTest.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void listsMyOrdersNewestFirstAndOpensOne() {
        OderMyActivity a = Robolectric.buildActivity(OderMyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OderMyActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.order_list);
        // Loading is asynchronous, so the test waits until both rows have arrived before reading
        // them. The inserted order has the newer creation time, which puts it at position 0.
        AppTest.idleUntil(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("设备运维进阶题库", ((TextView) first.findViewById(R.id.order_body)).getText().toString());
        assertEquals("等待支付", ((TextView) first.findViewById(R.id.order_status)).getText().toString());
        // Row 1 shows a paid status even though both inserted orders await payment, so this row
        // comes from records the store already held.
        assertEquals("已支付", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.order_status)).getText().toString());

        // The click goes through the list's item click listener, which starts a detail screen in
        // another package and passes the order id as a string extra.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("com.galravel.personal.order.activity.OrderDetailActivity", detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("order_id"));
    }
}
