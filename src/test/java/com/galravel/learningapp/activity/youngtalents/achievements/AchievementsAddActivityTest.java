package com.galravel.learningapp.activity.youngtalents.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Server;

/** H3: submit an achievement claim (type, sub-type, item, name and number, evidence photo). */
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
        wheel.findViewById(R.id.okBtn).performClick();                        // 发明专利 (first)
        assertEquals("10.0分", ((TextView) add.findViewById(R.id.socreView)).getText().toString());
        assertEquals(View.VISIBLE, add.findViewById(R.id.nameLayout).getVisibility());
        ((EditText) add.findViewById(R.id.nameView)).setText("一种绝缘子检测方法");
        ((EditText) add.findViewById(R.id.codeView)).setText("ZL202610000123");
        File photo = File.createTempFile("evidence", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Bimp.drr.add(photo.getAbsolutePath());                                // chosen in the gallery

        add.findViewById(R.id.submitView).performClick();
        AppTest.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);

        List<JsonObject> claims = Server.store().find("ytApplies", a -> "ZL202610000123".equals(a.get("code").getAsString()));
        assertEquals(1, claims.size());
        JsonObject claim = claims.get(0);
        assertEquals("2", claim.get("userid").getAsString());
        assertEquals("111", claim.get("per_id").getAsString());
        assertEquals(1, claim.get("active_type").getAsInt());
        assertFalse(claim.get("img").getAsString().isEmpty());

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(claim.get("id").getAsString(), next.getStringExtra("applyId"));
        AchievementsInfoActivity info = AppTest.open(next);
        TextView level = info.findViewById(R.id.levelView);
        AppTest.idleUntil(() -> level.getText().length() > 0);
        assertEquals("成果创新-专利-发明专利", level.getText().toString());
        assertEquals("一种绝缘子检测方法", ((TextView) info.findViewById(R.id.nameView)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.toCancel).getVisibility());
        assertTrue(add.isFinishing());
    }
}
