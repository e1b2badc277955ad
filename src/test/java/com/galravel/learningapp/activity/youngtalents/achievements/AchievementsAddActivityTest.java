/*
 * Walks the claim form from the type index through the sub-type screen to the form itself, picking
 * level and item on wheel dialogs, and checks what the stub store receives. The first test
 * attaches a photo through the static Bimp.drr list, submits, and follows the info screen that the
 * form starts. The second test seeds a two-level paper category and checks that changing the level
 * clears an item picked under the old level, so the submit is refused. Bimp.drr outlives each
 * test, so tearDown clears it before stopping the server.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.Bimp;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Server;

/** Submit an achievement claim (type, sub-type, item, name and number, evidence photo). */
@RunWith(RobolectricTestRunner.class)
public class AchievementsAddActivityTest {

    @Before
    public void setUp() {
        AppTest.startServer(null);
    }

    @After
    public void tearDown() {
        Bimp.drr.clear();
        AppTest.stopServer();
    }

    /**
     * Waits until the list has a row at the given position, builds that row from the adapter and
     * clicks its itemLayout, where the row's click handler sits.
     */
    private static void tapRow(ListView list, int position) {
        AppTest.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.itemLayout).performClick();
    }

    @Test
    public void claimWithEvidenceIsStoredAndShown() throws Exception {
        AppTest.signIn("student02", "Student@456");
        AchievementsAddIndexActivity index = Robolectric.buildActivity(AchievementsAddIndexActivity.class).setup().get();
        tapRow(index.findViewById(R.id.typeListView), 0);                     // 成果创新
        AchievementsAddSecondActivity second = AppTest.nextStarted(index);
        tapRow(second.findViewById(R.id.typeListView), 0);                    // 专利
        AchievementsAddActivity add = AppTest.nextStarted(second);

        add.findViewById(R.id.jifenLayout).performClick();                   // the item wheel
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // Pressing OK without turning the wheel accepts its first entry.
        wheel.findViewById(R.id.okBtn).performClick();                        // 发明专利 (first)
        // The score text is the item's score followed by ".0分", so a score of 10 gives "10.0分".
        assertEquals("10.0分", ((TextView) add.findViewById(R.id.socreView)).getText().toString());
        // Choosing the item must reveal the name and number fields filled next.
        assertEquals(View.VISIBLE, add.findViewById(R.id.nameLayout).getVisibility());
        ((EditText) add.findViewById(R.id.nameView)).setText("一种绝缘子检测方法");
        ((EditText) add.findViewById(R.id.codeView)).setText("ZL202610000123");
        File photo = File.createTempFile("evidence", ".jpg");
        // A few bytes are written so the evidence file is not empty.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Bimp.drr.add(photo.getAbsolutePath());                                // chosen in the gallery

        add.findViewById(R.id.submitView).performClick();
        // Submitting ends by starting the info screen, so waiting for that also waits for the
        // store to be written.
        AppTest.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);

        // The claim is looked up by its number, because the store already holds other claims.
        List<JsonObject> claims = Server.store().find("ytApplies", a -> "ZL202610000123".equals(a.get("code").getAsString()));
        assertEquals(1, claims.size());
        JsonObject claim = claims.get(0);
        assertEquals("2", claim.get("userid").getAsString());
        // per_id is the id of the picked item, and active_type 1 is the waiting state that a new
        // claim starts in.
        assertEquals("111", claim.get("per_id").getAsString());
        assertEquals(1, claim.get("active_type").getAsInt());
        // A non-empty img shows the photo was sent with the claim.
        assertFalse(claim.get("img").getAsString().isEmpty());

        Intent next = shadowOf(add).getNextStartedActivity();
        // The applyId extra ties the info screen to the newly stored claim.
        assertEquals(claim.get("id").getAsString(), next.getStringExtra("applyId"));
        AchievementsInfoActivity info = AppTest.open(next);
        TextView level = info.findViewById(R.id.levelView);
        AppTest.idleUntil(() -> level.getText().length() > 0);
        assertEquals("成果创新-专利-发明专利", level.getText().toString());
        assertEquals("一种绝缘子检测方法", ((TextView) info.findViewById(R.id.nameView)).getText().toString());
        // toCancel is shown for the newly submitted claim.
        assertEquals(View.VISIBLE, info.findViewById(R.id.toCancel).getVisibility());
        // The form finishes once it has started the info screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void anItemPickedUnderAnEarlierLevelIsNotSubmittedUnderANewOne() {
        // 论文 under 成果创新 has two levels, each with one scored item
        Server.store().insertAll("ytPerformance", "["
                + type("12", "论文", "1", 2, 2, 0) + "," + type("121", "核心期刊", "12", 3, 1, 0) + ","
                + type("1211", "核心期刊第一作者", "121", 4, 1, 6) + "," + type("122", "普通期刊", "12", 3, 2, 0) + ","
                + type("1221", "普通期刊第一作者", "122", 4, 1, 2) + "]");
        AppTest.signIn("student02", "Student@456");
        AchievementsAddIndexActivity index = Robolectric.buildActivity(AchievementsAddIndexActivity.class).setup().get();
        tapRow(index.findViewById(R.id.typeListView), 0);                     // 成果创新
        AchievementsAddSecondActivity second = AppTest.nextStarted(index);
        tapRow(second.findViewById(R.id.typeListView), 1);                    // 论文
        AchievementsAddActivity add = AppTest.nextStarted(second);

        pick(add, R.id.levelLayout, 0);                                       // 核心期刊
        pick(add, R.id.jifenLayout, 0);                                       // 核心期刊第一作者
        // 6.0分 comes from item 1211's score of 6.
        assertEquals("6.0分", ((TextView) add.findViewById(R.id.socreView)).getText().toString());
        pick(add, R.id.levelLayout, 1);                                       // 普通期刊, no item yet
        // An empty score shows that picking a new level dropped the item chosen under the old one.
        assertEquals("", ((TextView) add.findViewById(R.id.socreView)).getText().toString());

        add.findViewById(R.id.submitView).performClick();
        // With no item chosen, submitting is refused with this toast, and nothing goes under the
        // new level.
        assertEquals("填写信息有误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Remembers the latest dialog before the tap, so the wait ends on a new wheel and not on the
     * one from the previous pick. It then sets the wheel position, presses OK, and idles the
     * looper so the choice takes effect before returning.
     */
    private static void pick(AchievementsAddActivity add, int row, int item) {
        Dialog before = ShadowDialog.getLatestDialog();
        add.findViewById(row).performClick();
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheelView1)).setCurrentItem(item);
        wheel.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one ytPerformance row as JSON. The pid links each row to its parent, lv gives its
     * depth, and only the deepest items carry a score.
     */
    private static String type(String id, String name, String pid, int lv, int sort, int score) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"pid\":\"" + pid + "\",\"lv\":" + lv + ",\"sort\":" + sort
                + ",\"score\":" + score + ",\"material\":\"论文全文\",\"is_unique\":1,\"unique_type\":\"\","
                + "\"update_time\":\"2026-01-05 09:00:00\",\"delflag\":0}";
    }
}
