package com.galravel.examine.activity.errorCorrection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.examine.activity.SaveSuccessActivity;
import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import stubserver.Server;

/** Report an error in a downloaded judgement question; the report is stored, then "保存成功". */
@RunWith(RobolectricTestRunner.class)
public class JudgmentActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void correctedQuestionIsSubmitted() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");
        QuestionSubject q = new QuestionSubject();
        q.setId("q7");
        q.setTikuid("tk1");
        q.setType(3);
        q.setQuestion("接地线可以缠绕连接。");
        q.setAnswer("B");
        q.setAnalysis("应使用专用线夹。");
        QuestionSubjectService service = new QuestionSubjectService(RuntimeEnvironment.getApplication());
        service.addQuestionSubject(Collections.singletonList(q));
        int rowId = service.getQuestionByTikuid("tk1").get(0).get_id();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JudgmentActivity.class);
        intent.putExtra("id", rowId);
        JudgmentActivity a = Robolectric.buildActivity(JudgmentActivity.class, intent).setup().get();
        a.findViewById(R.id.error_ll1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.content_et)).setText("接地线严禁缠绕连接。");
        ((EditText) a.findViewById(R.id.remark_et)).setText("题干表述有误");
        a.findViewById(R.id.save_tv).performClick();

        AppTest.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SaveSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> reports = Server.store().all("questionErrors");
        assertEquals(1, reports.size());
        assertEquals("q7", reports.get(0).get("questionid").getAsString());
        assertEquals("1", reports.get(0).get("errortype").getAsString());
        assertEquals("接地线严禁缠绕连接。", reports.get(0).get("question").getAsString());
        assertEquals("1", reports.get(0).get("userId").getAsString());
    }
}
