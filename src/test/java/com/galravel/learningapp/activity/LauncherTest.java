package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.support.utils.SPUtils;
import com.galravel.learningapp.view.index.ChannelItem;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The launcher's path, started as the launcher starts it (WelcomeActivity, no extras): consent
 * (A1), guide (A3), sign-in (B1), interests (B6), advertisement (A4), re-login (A5) and the update
 * check (A2), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static final String WELCOME = "com.galravel.learningapp.activity.WelcomeActivity";

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** Starts WelcomeActivity and lets its fade-in end (the checks start when it ends). */
    static Activity launch() {
        Activity welcome = Robolectric.buildActivity(AppTest.inBuild(WELCOME)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return welcome;
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialogShown() {
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newStudentConsentsSeesGuideSignsInAndPicksInterests() {
        AppTest.startServer(null);
        Activity welcome = launch();
        Dialog consent = dialogShown();
        assertEquals("隐私协议", ((TextView) consent.findViewById(R.id.dialog_title)).getText().toString());
        consent.findViewById(R.id.dialog_positive).performClick();
        assertEquals(true, SPUtils.get(welcome, "SP_POLICY_ACTIVITY", false));

        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity guide = AppTest.nextStarted(welcome);
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        guide.findViewById(R.id.btn_close_guide).performClick();
        assertEquals(true, SPUtils.get(guide, "SP_GUIDE_VERSION", false));

        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(AppTest.LOGIN_ACTIVITY, login.getComponent().getClassName());
        Intent next = AppTest.signIn("student01", "Student@123");
        assertEquals("com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity", next.getComponent().getClassName());

        Activity interests = AppTest.open(next);
        LinearLayout list = interests.findViewById(R.id.interest_list);
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        String chosen = ((CheckBox) list.getChildAt(0)).getText().toString();
        interests.findViewById(R.id.interest_confirm).performClick();

        assertEquals(true, SPUtils.get(interests, "SP_INTEREST_KOWNLEGE", false));
        List<ChannelItem> home = new ChannelService(RuntimeEnvironment.getApplication()).getChannelListByType(1);
        assertTrue(home.stream().anyMatch(c -> c.getName().equals(chosen)));
        assertEquals("com.galravel.learningapp.activity.act.ActActivity",
                shadowOf(interests).getNextStartedActivity().getComponent().getClassName());
    }
}
