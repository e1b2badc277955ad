/*
 * Tests the invoice request for class c1. openForm goes from the invoice state screen to the form
 * and waits for its prefill, type fills fields, and submit confirms through the dialog. A request
 * that goes through is checked in the stub server's invoices table. A refused one is checked by
 * its toast and an empty table. submit does not wait, so each test waits for the stored invoice
 * itself.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Server;

/** Apply for an invoice for the class fees. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassIvoiceActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** The invoice form, reached from the invoice state screen as the class opens it. */
    private static TrainClassIvoiceActivity openForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassIvoiceStateActivity.class);
        intent.putExtra("phone", "028-85550123");
        intent.putExtra("address", "培训中心一楼财务室");
        intent.putExtra("invoiceStatus", 0);
        intent.putExtra("trainclass_id", "c1");
        TrainClassIvoiceStateActivity state = Robolectric.buildActivity(TrainClassIvoiceStateActivity.class, intent).setup().get();
        // The state screen's invoiceSureText starts the form, and the form reuses the same id for
        // its own submit button, as submit shows.
        state.findViewById(R.id.invoiceSureText).performClick();
        TrainClassIvoiceActivity form = AppTest.nextStarted(state);
        AppTest.idleUntilLoaded(form); // the last request's data, filled in before the user types
        return form;
    }

    private static void type(TrainClassIvoiceActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** 提交, then 提交 again in the confirmation. */
    private static void submit(TrainClassIvoiceActivity form) {
        form.findViewById(R.id.invoiceSureText).performClick();
        // The confirmation is the most recent dialog shown, and its dialog_positive button sends
        // the request.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positive).performClick();
    }

    /** Every field the form asks for. */
    private static void fillRequest(TrainClassIvoiceActivity form) {
        // Seven fields, none of them postal. Only the missing-tax-number test types fewer.
        type(form, R.id.headEditText, "成都市某某电力工程有限公司");
        type(form, R.id.taxIdEditText, "91510100MA6C000000");
        type(form, R.id.bissAddressEditText, "成都市高新区天府大道100号");
        type(form, R.id.telEditText, "028-86660000");
        type(form, R.id.bankEditText, "工商银行高新支行");
        type(form, R.id.bankAccountEditText, "4402200000000000000");
        type(form, R.id.tv_email, "caiwu@example.com");
    }

    @Test
    public void filledRequestIsSubmitted() {
        TrainClassIvoiceActivity form = openForm();
        fillRequest(form);
        submit(form);
        // The request is answered asynchronously, so this waits until an invoice is stored.
        AppTest.idleUntil(() -> !Server.store().all("invoices").isEmpty());

        List<JsonObject> invoices = Server.store().all("invoices");
        assertEquals(1, invoices.size());
        // The class id comes from the state screen's extras, not from anything typed.
        assertEquals("c1", invoices.get(0).get("trainClassId").getAsString());
        assertEquals("成都市某某电力工程有限公司", invoices.get(0).get("taxName").getAsString());
        assertEquals("caiwu@example.com", invoices.get(0).get("email").getAsString());
    }

    @Test
    public void mailingAddressIsSubmittedWithTheRequest() {
        TrainClassIvoiceActivity form = openForm();
        fillRequest(form);
        // Mailing is chosen before the postal fields are typed, and the submit then sends them
        // with the request.
        form.findViewById(R.id.radio_yjyes).performClick();
        type(form, R.id.nameEditText, "李四");
        type(form, R.id.phoneEditText, "13800000001");
        ((TextView) form.findViewById(R.id.cityEditText)).setText("四川省-成都市-武侯区");
        type(form, R.id.addressEditText, "天府大道100号");
        submit(form);
        AppTest.idleUntil(() -> !Server.store().all("invoices").isEmpty());

        JsonObject invoice = Server.store().all("invoices").get(0);
        // Choosing mailing stores isMailing as 01, the same value the next test seeds.
        assertEquals("01", invoice.get("isMailing").getAsString());
        assertEquals("李四", invoice.get("postalName").getAsString());
        assertEquals("13800000001", invoice.get("postalPhone").getAsString());
        assertEquals("四川省-成都市-武侯区", invoice.get("postalProvince").getAsString());
        assertEquals("天府大道100号", invoice.get("postalAdress").getAsString());
    }

    @Test
    public void theLastMailedInvoiceShowsItsPostalAddress() {
        // A mailed invoice for c1 with postal details, stored before the form opens so that its
        // prefill finds it.
        Server.store().insert("invoices", "{\"id\":\"i1\",\"userId\":\"1\",\"trainClassId\":\"c1\",\"taxType\":\"02\",\"taxName\":\"成都市某某电力工程有限公司\","
                + "\"isMailing\":\"01\",\"postalName\":\"李四\",\"postalPhone\":\"13800000001\",\"postalAdress\":\"成都市高新区天府大道100号\"}");
        TrainClassIvoiceActivity form = openForm();
        // Because that last request was mailed, the form opens with linyouji shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linyouji).getVisibility());
    }

    @Test
    public void missingTaxNumberIsAskedFor() {
        TrainClassIvoiceActivity form = openForm();
        type(form, R.id.headEditText, "成都市某某电力工程有限公司");
        type(form, R.id.bissAddressEditText, "成都市高新区天府大道100号");
        // The tax number and the other fields are left empty. The refusal comes within the click,
        // so the toast is read at once.
        submit(form);
        assertEquals("请输入单位税号", ShadowToast.getTextOfLatestToast());
        assertTrue(Server.store().all("invoices").isEmpty());
    }
}
