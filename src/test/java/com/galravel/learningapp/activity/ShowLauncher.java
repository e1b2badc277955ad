/*
 * Walks the app from its welcome screen through at most eight screens and prints the visible texts
 * of each screen, plus any showing dialog. When a user is given, it also acts on what the screen
 * offers: it accepts a dialog, closes the guide, signs in, picks an interest or clicks the jump
 * area. Each round runs the main looper, waits for the server, prints, acts, and then follows the
 * next started activity. `waitForServer` polls for a started activity. `print` and `texts` walk
 * the view tree depth first.
 */
package com.galravel.learningapp.activity;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Not a test: the README's hand start. Starts the app from its launcher (WelcomeActivity) against
 * the replacement server already running on this machine and prints the visible texts of each
 * screen it reaches. Runs only with -Dshow.launcher=true; -Dshow.user / -Dshow.password accept the
 * consent, pass the guide, sign in with that account and take the first interest offered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncher {

    @Test
    public void show() {
        // `assumeTrue` marks the test skipped rather than failed, so ordinary test runs pass over
        // it unless the property reads "true".
        assumeTrue(Boolean.getBoolean("show.launcher"));
        String user = System.getProperty("show.user");
        Activity screen = Robolectric.buildActivity(AppTest.inBuild(LauncherTest.WELCOME)).setup().get();
        // The eight-round cap ends the walk even if screens keep starting one another.
        for (int step = 0; step < 8; step++) {
            // Advances the paused main looper by one second so that posted and delayed work on the
            // new screen runs before anything is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForServer(screen);
            print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            // `getLatestDialog` keeps returning the last dialog shown even after it closes, so
            // both the `isShowing` check and the reset below are needed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("dialog", dialog.getWindow().getDecorView());
                if (user == null) {
                    // Without a user the walk ends at the first dialog, leaving it unanswered.
                    return;
                }
                dialog.findViewById(R.id.dialog_positive).performClick();
                // Clears the recorded dialog so the next round does not act on the same dialog
                // again.
                ShadowDialog.reset();
            } else if (screen.findViewById(R.id.guidePages) != null) {
                ((ViewPager) screen.findViewById(R.id.guidePages)).setCurrentItem(2);
                // The pager is moved to its third page before the close button is clicked.
                screen.findViewById(R.id.btn_close_guide).performClick();
            } else if (screen.getClass().getName().equals(AppTest.LOGIN_ACTIVITY) && user != null) {
                ((EditText) screen.findViewById(R.id.login_username)).setText(user);
                ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("show.password", ""));
                screen.findViewById(R.id.login_btn).performClick();
            } else if (screen.findViewById(R.id.interest_confirm) != null) {
                ViewGroup list = screen.findViewById(R.id.interest_list);
                // An empty interest list still gets the confirm click, just with nothing checked.
                if (list.getChildCount() > 0) {
                    ((android.widget.CheckBox) list.getChildAt(0)).setChecked(true);
                }
                screen.findViewById(R.id.interest_confirm).performClick();
            } else if (screen.findViewById(R.id.act_jump_layout) != null) {
                screen.findViewById(R.id.act_jump_layout).performClick();
            }
            waitForServer(screen);
            // `getNextStartedActivity` consumes the recorded intent. A screen that started
            // nothing, or an intent with no component, ends the walk.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return;
            }
            screen = AppTest.open(next);
        }
    }

    /** Gives the server's answers up to 3 s to arrive. */
    private static void waitForServer(Activity screen) {
        // Polls 30 times, sleeping 100 ms each time, for at most 3 s. It uses `peek`, not `get`,
        // so the intent it finds is still there for the `getNextStartedActivity` call after the
        // action.
        for (int i = 0; i < 30 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives answers arriving on other threads time to post their
                // callbacks, which the next `idle` then runs.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing the walk.
                return;
            }
        }
    }

    private static void print(String title, View root) {
        // Each block starts with "== " and the screen's class name, then one line per text
        // indented by two spaces.
        StringBuilder out = new StringBuilder("== ").append(title).append('\n');
        texts(root, out);
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        // Both INVISIBLE and GONE views return here, so a hidden container skips its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. `EditText` and `Button` are `TextView` subclasses, so their
        // contents print too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
