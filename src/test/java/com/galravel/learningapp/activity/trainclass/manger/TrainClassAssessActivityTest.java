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

/** F8: a class teacher follows the evaluation of a class and reminds those who have not evaluated. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassAssessActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void remindsTheTraineesWhoHaveNotEvaluated() {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassAssessActivity.class);
        intent.putExtra("trainclass_id", "101");
        TrainClassAssessActivity a = AppTest.open(intent);
        TextView classDone = a.findViewById(R.id.tv_class_hejinum);
        AppTest.idleUntil(() -> "1/2".equals(classDone.getText().toString()));

        a.findViewById(R.id.lin_class).performClick();
        TrainClassAssessClassActivity users = AppTest.nextStarted(a);
        View notDone = SignedIn.page(users, 0);
        TextView count = notDone.findViewById(R.id.tv_num);
        AppTest.idleUntil(() -> "1人".equals(count.getText().toString()));
        notDone.findViewById(R.id.tv_yjtz).performClick();
        AppTest.idleUntil(() -> "通知成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, Server.store().find("classMessages", m -> "1".equals(Json.str(m, "userId"))
                && "培训评估提醒".equals(Json.str(m, "title"))).size());
        assertEquals(0, Server.store().find("classMessages", m -> "2".equals(Json.str(m, "userId"))).size());
    }
}
