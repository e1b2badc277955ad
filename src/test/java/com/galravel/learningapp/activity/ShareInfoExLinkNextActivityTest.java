/*
 * Follows an exam result into the share circle. The result screen is built from the extras the
 * exam record list passes. Its share button starts ShareInfoExLinkNextActivity with a description
 * made from the exam name and score, and the user adds a comment. Submitting finishes the screen,
 * and the test then polls the server's shares store for the row whose res_id_url is the exam id.
 * The same id must also be in the local shareBeanTable, exactly once.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galravel.exam.activity.ExamExaminationResultActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.table.share.ShareBeanTable;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Server;

/** An exam result shared to the share circle with the exam's level text and a comment; the post is on the server and kept locally. */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoExLinkNextActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void examResultIsPostedToTheShareCircle() {
        AppTest.startServer(null);
        AppTest.signIn("student01", "Student@123");

        // the result screen as the exam record list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamExaminationResultActivity.class);
        intent.putExtra("id", "901");
        // The score "20.0" appears as 20 in the description "…得了20分…", so it is printed without
        // its decimal part.
        intent.putExtra("exam_score", "20.0");
        intent.putExtra("exam_rank", "1");
        intent.putExtra("exam_name", "岗位安全知识月考");
        intent.putExtra("exam_use_time", "12分钟");
        intent.putExtra("exam_count", "3");
        intent.putExtra("exam_is_pass", "1");
        intent.putExtra("share_allow", "1");
        intent.putExtra("exam_view", "1");
        intent.putExtra("user_id", "1");
        ExamExaminationResultActivity result = Robolectric.buildActivity(ExamExaminationResultActivity.class, intent).setup().get();
        result.findViewById(R.id.exam_share).performClick();
        // The next screen may start after a delay, so the test polls for a started activity before
        // reading it.
        AppTest.idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);

        ShareInfoExLinkNextActivity post = AppTest.nextStarted(result);
        assertEquals("我在岗位安全知识月考中得了20分，顺利通过！",
                ((TextView) post.findViewById(R.id.send_link_analy_content)).getText().toString());
        ((EditText) post.findViewById(R.id.share_input)).setText("继续加油");
        post.findViewById(R.id.send_link_submit_btn).performClick();
        // Submitting finishes the compose screen at once. The post reaches the server later, which
        // is why the server check below polls.
        assertTrue(post.isFinishing());

        // For an exam share, res_id_url holds the exam id 901. The res_type value "6" is checked
        // below exactly as the app sends it.
        AppTest.idleUntil(() -> !Server.store().find("shares", s -> "901".equals(str(s, "res_id_url"))).isEmpty());
        JsonObject share = Server.store().find("shares", s -> "901".equals(str(s, "res_id_url"))).get(0);
        assertEquals("1", str(share, "user_id"));
        assertEquals("6", str(share, "res_type"));
        assertEquals(ShareTools.encode("继续加油"), str(share, "content")); // the app sends the comment escaped
        assertEquals("我在岗位安全知识月考中得了20分，顺利通过！", str(share, "descr"));

        ShareDao dao = new ShareDao(RuntimeEnvironment.getApplication());
        // The database is closed in finally, so a failed assertion does not leave it open.
        try {
            dao.startReadableDatabase();
            List<ShareBeanTable> rows = dao.rawQuery("select * from shareBeanTable where res_id_url = ?", new String[]{"901"}, ShareBeanTable.class);
            assertEquals(1, rows.size());
        } finally {
            dao.closeDatabase();
        }
    }

    /**
     * Returns null for a missing key or a JSON null, so "901".equals(...) and assertEquals fail by
     * inequality instead of throwing.
     */
    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
