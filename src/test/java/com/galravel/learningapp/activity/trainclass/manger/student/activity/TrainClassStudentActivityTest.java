/*
 * Walks a teacher from a class's trainee summary to one trainee's record and payment. An invoice
 * for user "1" in class "101" is seeded, with taxType "02". The summary must show two enrolled
 * trainees and one paid invoice. The trainee list opens from the enrolled count, and a row there
 * opens the detail screen. The detail screen shows the invoice (taxType "02" is displayed as
 * 增值税专用发票) and the paid and due fees. Confirming the payment must set tTrainPriceStatus to 1 and
 * realityAmount to 1200 on class user "1001".
 */
package com.galravel.learningapp.activity.trainclass.manger.student.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Json;
import stubserver.Server;

/** A class teacher opens the trainees of a class, sees a trainee's invoice and records his training fee as paid. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassStudentActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void recordsAPaymentOfATrainee() {
        // 李明 has handed in his invoice for the class (the trainee's 发票 screen)
        SignedIn.server(store -> store.insert("invoices", "{\"userId\":\"1\",\"trainClassId\":\"101\",\"taxType\":\"02\",\"taxName\":\"第一供电公司\","
                + "\"taxCode\":\"91510100MA61234567\",\"adress\":\"成都市一环路1号\",\"phone\":\"02888888888\",\"bankName\":\"工商银行\",\"bankCode\":\"6222000011112222\"}"));
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassStudentActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassStudentActivity a = AppTest.open(intent);
        TextView all = a.findViewById(R.id.tv_studentsnum);
        // Waits for the enrolled count to load before any other summary field is read.
        AppTest.idleUntil(() -> all.getText().toString().equals("报名人数：2人"));

        // "1人" is read only after the wait above, so it reflects the loaded data.
        assertEquals("1人", ((TextView) a.findViewById(R.id.tv_fapiao_paid)).getText().toString());

        all.performClick();
        TrainClassStudentInActivity trainees = AppTest.nextStarted(a);
        RecyclerView list = trainees.findViewById(R.id.trainclass_index_list);
        // The adapter is checked for null first because it is attached only after the list loads.
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        SignedIn.tapRow(list, 0);
        // The click goes to the lin_all view inside the row's holder, which is what opens the
        // detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_all).performClick();

        TrainClassStudentDetailActivity detail = AppTest.nextStarted(trainees);
        TextView name = detail.findViewById(R.id.tv_name);
        AppTest.idleUntil(() -> "李明".equals(name.getText().toString()));
        // lin_ok must be visible here because the payment is confirmed from it below.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_ok).getVisibility());
        assertEquals("第一供电公司", ((TextView) detail.findViewById(R.id.headEditText)).getText().toString());
        assertEquals("增值税专用发票", ((TextView) detail.findViewById(R.id.tv_ptfp)).getText().toString());
        detail.findViewById(R.id.tv_trainy).performClick();
        TextView paid = detail.findViewById(R.id.tv_sjmoney);
        // Waits for the fee figures that appear after tv_trainy is tapped.
        AppTest.idleUntil(() -> "1200元".equals(paid.getText().toString()));
        assertEquals("1800元", ((TextView) detail.findViewById(R.id.tv_yjmoney)).getText().toString());

        detail.findViewById(R.id.tv_ok).performClick();
        // The latest dialog at this point is the confirmation that tapping tv_ok opened; its
        // positive button submits the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // Each poll reads the latest dialog again, because the result dialog replaces the
        // confirmation. Both the dialog and its message view can be missing while the request is
        // still running.
        AppTest.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(R.id.dialog_message);
            return m != null && "交费成功".equals(m.getText().toString());
        });
        com.google.gson.JsonObject cu = Server.store().get("classUsers", "1001");
        // The default of -1 makes a missing status field fail instead of passing silently.
        assertEquals(1, Json.integer(cu, "tTrainPriceStatus", -1));
        // realityAmount is stored as text, so it is parsed and compared with a tolerance of 0.001.
        assertEquals(1200.0, Double.parseDouble(Json.str(cu, "realityAmount")), 0.001);
    }
}
