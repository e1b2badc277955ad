/*
 * Checks that the quiz-game page in com.galravel.dtw loads its bundled asset page. Once the page
 * finishes, the page must receive the signed-in user through a javascript: URL. The @Before method
 * puts a user on the application before any activity is built, so the name asserted later comes
 * from that user.
 */
package com.galravel.dtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The old com.galravel.dtw copy of the quiz-game page (the workbench's is in BaikeJobsTest): bundled page plus the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class DtwActivitiesTest {

    /**
     * Runs before each test, so the user is already on GlobalApplication when the activity is
     * created.
     */
    @Before
    public void signedIn() {
        User user = new User();
        user.setId("u-dtw");
        user.setName("答题人");
        ((GlobalApplication) RuntimeEnvironment.getApplication()).setUserBean(user);
    }

    /**
     * Shared check that takes the activity class. The WebView client's onPageFinished is called by
     * hand, because Robolectric's WebView loads no real page and does not fire it.
     */
    private static void opensPageWithUser(Class<? extends Activity> cls) {
        Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        WebView web = a.findViewById(R.id.forum_context);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/web-mobile2/index.html", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        // After onPageFinished, the last loaded URL must be a javascript: call that contains the
        // user's name 答题人.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("答题人"));
    }

    @Test
    public void oldCopyHandsTheUserToThePage() {
        opensPageWithUser(DtwActivity.class);
    }
}
