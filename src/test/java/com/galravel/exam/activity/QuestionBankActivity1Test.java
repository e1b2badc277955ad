/*
 * Covers buying a priced bank whose payment never completes. setUp seeds bank 9 on the stub
 * server, signs in and opens QuestionBankActivity1 through open(). The test taps the bank and
 * chooses pay now, which creates the order, then picks Alipay and waits for the payment worker
 * thread to end. It checks that the order is still WAIT_BUYER_PAY and that nothing has started. It
 * then reopens the screen and taps the bank again: this time pay now leads to OrderDetailActivity
 * for the same single order. The helpers row, popup and myOrders read the current screen, the
 * latest popup and the server store, and alipayRunning watches the JVM's threads.
 */
package com.galravel.exam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.personal.order.activity.OrderDetailActivity;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import stubserver.Json;
import stubserver.Server;

/** Buy a paid question bank; the order is made, the payment answers unpaid and the bank stays locked. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankActivity1Test {

    /**
     * open() reassigns both screen and list. Because of this, row() and the later asserts always
     * use the most recently built screen.
     */
    private QuestionBankActivity1 screen;
    private ListView list;

    @Before
    public void setUp() {
        // The customizer adds bank 9, priced 9.9 with pub_status 1, to the default data before the
        // server starts.
        AppTest.startServer(store -> store.insert("tikus", "{\"id\":\"9\",\"name\":\"电气安全题库\",\"type\":\"1\",\"amount\":80,"
                + "\"price\":9.9,\"pub_status\":1,\"update_time\":\"2026-11-01 08:00:00\",\"view_nums\":3}"));
        AppTest.signIn("student01", "Student@123");
        open();
    }

    /** The practice screen by station, its first station's banks loaded. */
    private void open() {
        screen = Robolectric.buildActivity(QuestionBankActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionBankActivity1.class)).setup().get();
        // The list view appears only once its content is in place, so the test waits for the view
        // first and then for rows in its adapter.
        AppTest.idleUntil(() -> screen.findViewById(R.id.exam_praise_list) != null);
        list = screen.findViewById(R.id.exam_praise_list);
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /**
     * Returns the app-wide latest popup window. Each payment step replaces it, so callers read it
     * again after every step.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Finds a bank's position by inflating each row and comparing its title. If no title matches,
     * it throws an AssertionError that names the missing bank.
     */
    private int row(String name) {
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            View v = list.getAdapter().getView(k, null, list);
            if (name.equals(((TextView) v.findViewById(R.id.exam_praise_item_title)).getText().toString())) {
                return k;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private List<JsonObject> myOrders() {
        // Matches the stored orders on user_id "1" and resouce_id "9", the signed-in user and the
        // seeded bank.
        return Server.store().find("orders", o -> "1".equals(Json.str(o, "user_id")) && "9".equals(Json.str(o, "resouce_id")));
    }

    @Test
    public void payingByAlipayMakesTheOrderButLeavesTheBankLocked() {
        // The shadow's click is made by position, using the index row() found.
        shadowOf(list).performItemClick(row("电气安全题库"));
        View offer = popup().getContentView();
        assertEquals("题库名称：电气安全题库", ((TextView) offer.findViewById(R.id.exam_tiku_pay_name_txt)).getText().toString());
        offer.findViewById(R.id.exam_tiku_pay_now).performClick();
        // Pay now swaps the offer popup for the payment-way popup, so the test waits until the
        // latest popup's view is a different one.
        AppTest.idleUntil(() -> popup().getContentView() != offer);

        // Pay now has already created one order on the server, still in WAIT_BUYER_PAY.
        assertEquals(1, myOrders().size());
        assertEquals("WAIT_BUYER_PAY", Json.str(myOrders().get(0), "trade_status"));
        View ways = popup().getContentView();
        ((RadioButton) ways.findViewById(R.id.exam_tiku_pay_alibaba_txt)).setChecked(true);
        // Takes a snapshot of the live threads so that alipayRunning only looks at threads started
        // by the payment click.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ways.findViewById(R.id.exam_tiku_pay_price_txt).performClick();
        // The progress dialog is shown while the order string is fetched.
        Dialog progress = ShadowDialog.getLatestDialog();
        // the order string has come once the progress is closed: the worker has been started by then
        AppTest.idleUntil(() -> !progress.isShowing() && !alipayRunning(before));
        AppTest.idleUntil(() -> true); // the worker's answer, posted before it ended, is handled

        // The unfinished payment leaves the order in WAIT_BUYER_PAY, and no activity is started.
        assertEquals("WAIT_BUYER_PAY", Json.str(myOrders().get(0), "trade_status"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // back on the screen the bank is still locked: it offers its open order instead of opening
        open();
        shadowOf(list).performItemClick(row("电气安全题库"));
        // A locked bank does not start its practice when tapped.
        assertNull(shadowOf(screen).getNextStartedActivity());
        popup().getContentView().findViewById(R.id.exam_tiku_pay_now).performClick();
        // The existing order is looked up before the detail screen starts, so the test waits for
        // the intent.
        AppTest.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(Json.str(myOrders().get(0), "id"), order.getStringExtra("order_id"));
        // Reusing the open order does not create a second one.
        assertEquals(1, myOrders().size());
    }

    /**
     * Whether the app's Alipay worker (PayTask.payV2) is still waiting for its answer or yet to
     * run: a thread started since {@code before} that is in AlipayService or has not yet entered
     * any code beyond java.lang.Thread.
     */
    private static boolean alipayRunning(Set<Thread> before) {
        // Walks the stacks of all live threads and skips those in the snapshot. A new thread
        // counts as running at the first frame whose class starts with the AlipayService name. It
        // also counts if every one of its frames is java.lang.Thread, which includes a thread with
        // an empty stack. For example, frames [Thread, AlipayService] return true, while [Thread,
        // another class] clear starting and the loop moves on to the next thread.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (before.contains(t.getKey())) {
                continue;
            }
            boolean starting = true;
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().startsWith("com.galravel.learningapp.httpservice.AlipayService")) {
                    return true;
                }
                // The &= keeps starting true only while every frame so far has been
                // java.lang.Thread.
                starting &= e.getClassName().equals("java.lang.Thread");
            }
            if (starting) {
                return true;
            }
        }
        return false;
    }
}
