/*
 * Checks the promise-letter screen of class 101. The not-signed tab (page 0) and the signed tab
 * (page 1) each count one trainee, and the remind button stores a reminder for user 2. Both counts
 * are awaited before the tap, so the reminder goes out on loaded lists.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** A class teacher follows the promise-letter signing and reminds those who have not signed. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassBookActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void remindsTheTraineesWhoHaveNotSigned() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassBookActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassBookActivity a = AppTest.open(intent);
        // Each tab's count shows "1人" only after its list has loaded, so both are awaited.
        View notSigned = SignedIn.page(a, 0);
        TextView count = notSigned.findViewById(R.id.tv_num);
        AppTest.idleUntil(() -> "1人".equals(count.getText().toString()));
        View signed = SignedIn.page(a, 1);
        TextView signedCount = signed.findViewById(R.id.tv_num);
        AppTest.idleUntil(() -> "1人".equals(signedCount.getText().toString()));

        notSigned.findViewById(R.id.tv_yjtz).performClick();
        // The toast marks the request as done, so the store can be read right after.
        AppTest.idleUntil(() -> "通知成功".equals(ShadowToast.getTextOfLatestToast()));
        // User 2 is the trainee who has not signed, so the single reminder carries that id.
        assertEquals(1, Server.store().find("classMessages", m -> "2".equals(Json.str(m, "userId"))
                && "承诺书签署提醒".equals(Json.str(m, "title"))).size());
    }
}
