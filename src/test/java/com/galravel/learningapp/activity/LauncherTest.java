/*
 * Tests that start at WelcomeActivity, loaded by class name, and follow the launcher path. The
 * path covers privacy consent, the guide, login, interest choice, the advert and the home tabs,
 * plus login refusals, re-login of a disabled account, password changes, a forced update, SMS
 * login, signing out and deleting the account. SPUtils flags carry progress from one screen to the
 * next. The helpers returningStudent and launchToLogin preset those flags so a test can skip
 * ahead. Each test starts the server itself, some with store edits, and tearDown stops it.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.MainContentFragmentTest;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.fragment.OutConsoleFragment;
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
 * The launcher's path, started as the launcher starts it (WelcomeActivity, no extras): consent,
 * guide, sign-in, interests, advertisement, re-login and the update
 * check, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The class is referenced by its name and resolved through AppTest.inBuild.
     */
    static final String WELCOME = "com.galravel.learningapp.activity.WelcomeActivity";

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    /** Starts WelcomeActivity and lets its fade-in end (the checks start when it ends). */
    static Activity launch() {
        // Built with no intent extras.
        Activity welcome = Robolectric.buildActivity(AppTest.inBuild(WELCOME)).setup().get();
        // Robolectric's paused main looper runs delayed tasks only when its clock reaches them.
        // Advancing it by one second runs what the welcome screen posted for that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return welcome;
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialogShown() {
        // Waits until a dialog exists and is showing, then returns that latest dialog.
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newStudentConsentsSeesGuideSignsInAndPicksInterests() {
        AppTest.startServer(null);
        Activity welcome = launch();
        Dialog consent = dialogShown();
        assertEquals("隐私协议", ((TextView) consent.findViewById(R.id.dialog_title)).getText().toString());
        TextView message = consent.findViewById(R.id.dialog_message);
        android.text.Spanned text = (android.text.Spanned) message.getText();
        // The consent message is a Spanned whose two ClickableSpans are the links in the text.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        // Clicking the first link directly starts the page that shows the privacy policy in a web
        // view.
        links[0].onClick(message);
        Activity policy = AppTest.nextStarted(welcome);
        assertEquals("http://app.learning.example:17800/page/privacyPolicy.html",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.public_webview)).getLastLoadedUrl());
        assertEquals("隐私协议", ((TextView) policy.findViewById(R.id.public_webview_title)).getText().toString());
        // Accepting stores SP_POLICY_ACTIVITY as true, so later launches skip the dialog.
        consent.findViewById(R.id.dialog_positive).performClick();
        assertEquals(true, SPUtils.get(welcome, "SP_POLICY_ACTIVITY", false));

        // The next screen is posted after consent, so the test waits for a started activity before
        // taking it.
        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity guide = AppTest.nextStarted(welcome);
        assertEquals("GuideActivity", guide.getClass().getSimpleName());
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        guide.findViewById(R.id.btn_close_guide).performClick();
        assertEquals(true, SPUtils.get(guide, "SP_GUIDE_VERSION", false));

        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(AppTest.LOGIN_ACTIVITY, login.getComponent().getClassName());
        // AppTest.signIn returns the Intent that login started next; a student with no
        // SP_INTEREST_KOWNLEGE flag is sent to the interest choice.
        Intent next = AppTest.signIn("student01", "Student@123");
        assertEquals("com.galravel.learningapp.activity.index.SelectInterestKownlegeActivity", next.getComponent().getClassName());

        Activity interests = AppTest.open(next);
        LinearLayout list = interests.findViewById(R.id.interest_list);
        AppTest.idleUntil(() -> list.getChildCount() > 0);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        String chosen = ((CheckBox) list.getChildAt(0)).getText().toString();
        interests.findViewById(R.id.interest_confirm).performClick();

        assertEquals(true, SPUtils.get(interests, "SP_INTEREST_KOWNLEGE", false));
        // The chosen interest must appear in the local channel list of type 1.
        List<ChannelItem> home = new ChannelService(RuntimeEnvironment.getApplication()).getChannelListByType(1);
        assertTrue(home.stream().anyMatch(c -> c.getName().equals(chosen)));
        assertEquals("com.galravel.learningapp.activity.act.ActActivity",
                shadowOf(interests).getNextStartedActivity().getComponent().getClassName());
    }

    /** A student who signed in before, consented and picked interests. */
    static void returningStudent() {
        // Presets all three flags and signs in, so a launch skips consent, guide and interests;
        // the server must be running before this call.
        android.content.Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "SP_POLICY_ACTIVITY", true);
        SPUtils.put(app, "SP_GUIDE_VERSION", true);
        SPUtils.put(app, "SP_INTEREST_KOWNLEGE", true);
        AppTest.signIn("student01", "Student@123");
    }

    @Test
    public void returningStudentIsSignedInAgainSeesTheAdvertAndReachesTheHomeTabs() {
        AppTest.startServer(null);
        returningStudent();
        Activity welcome = launch();
        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity act = AppTest.nextStarted(welcome);
        assertEquals("ActActivity", act.getClass().getSimpleName());

        // The advert image starts WebViewActivity with the campaign link as linkUrl, and opening
        // that Intent loads the same link.
        act.findViewById(R.id.act_image_id).performClick();
        Intent campaign = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("http://app.learning.example:17800/page/act.html", campaign.getStringExtra("linkUrl"));
        Activity web = AppTest.open(campaign);
        assertEquals("http://app.learning.example:17800/page/act.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.public_webview)).getLastLoadedUrl());

        // The skip control leaves the advert for IndexActivity with its four tabs.
        act.findViewById(R.id.act_jump_layout).performClick();
        Activity index = AppTest.nextStarted(act);
        assertEquals("IndexActivity", index.getClass().getSimpleName());
        for (int id : new int[]{R.id.home_tab_main, R.id.home_tab_exam, R.id.home_tab_circle, R.id.home_tab_personal}) {
            assertNotNull(index.findViewById(id));
        }
        ((android.widget.RadioButton) index.findViewById(R.id.home_tab_circle)).setChecked(true);
        TextView help = workbenchItem(index, "使用帮助");
        ((android.view.View) help.getParent()).performClick();
        Intent page = shadowOf(index).getNextStartedActivity();
        assertEquals(PublicWeb1ViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.learning.example:17800/page/help.html", page.getStringExtra("xml_url"));
    }

    /** The workbench item with that name, once the server's menu is shown (on a screen tall enough for all of it). */
    public static TextView workbenchItem(Activity screen, String name) {
        // A one-element array lets the polling lambda pass the result out. On each poll, the decor
        // view is measured and laid out at 1080 by 20000, so items far down the menu are laid out
        // too. findViewsWithText then takes the first view whose text contains the name, and the
        // cast throws if that view is not a TextView.
        TextView[] found = new TextView[1];
        AppTest.idleUntil(() -> {
            android.view.View decor = screen.getWindow().getDecorView();
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 20000);
            java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(out, name, android.view.View.FIND_VIEWS_WITH_TEXT);
            found[0] = out.isEmpty() ? null : (TextView) out.get(0);
            return found[0] != null;
        });
        return found[0];
    }

    /** Consent and guide already done: the launcher goes straight to the login screen. */
    static Activity launchToLogin() {
        // Presets consent and guide, but not interests. It asserts that the launch lands on the
        // login screen and returns that screen.
        android.content.Context app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "SP_POLICY_ACTIVITY", true);
        SPUtils.put(app, "SP_GUIDE_VERSION", true);
        Activity welcome = launch();
        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity login = AppTest.nextStarted(welcome);
        assertEquals(AppTest.LOGIN_ACTIVITY, login.getClass().getName());
        return login;
    }

    /** Fills account and password on the login screen and taps 登录. */
    static void typeLogin(Activity login, String regname, String password) {
        ((EditText) login.findViewById(R.id.login_username)).setText(regname);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    static void toastShown(String text) {
        // Compares the exact text of the latest toast; an earlier toast with the same text would
        // satisfy it at once.
        AppTest.idleUntil(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherRolesReachTheirMainScreenWithTheirWorkbench() {
        AppTest.startServer(null);
        launchToLogin();
        // teacher01 goes to OutMainActivity rather than the student path.
        Intent next = AppTest.signIn("teacher01", "Teacher@123");
        assertEquals("com.galravel.learningapp.activity.mypage.OutMainActivity", next.getComponent().getClassName());
        Activity main = AppTest.open(next);
        for (int id : new int[]{R.id.mybage_tab_one, R.id.mybage_tab_two, R.id.home_tab_circle, R.id.mybage_tab_three}) {
            assertNotNull(main.findViewById(id));
        }
        ((android.widget.RadioButton) main.findViewById(R.id.home_tab_circle)).setChecked(true);
        assertNotNull(workbenchItem(main, "培训班管理"));
        assertNotNull(workbenchItem(main, "开展情况"));
    }

    @Test
    public void theOtherRolesConsolePageOpensOtherSitesOutsideItsWebView() {
        AppTest.startServer(null);
        // Signs in without launching, then opens the main screen from the returned Intent
        // directly.
        FragmentActivity main = AppTest.open(AppTest.signIn("teacher01", "Teacher@123"));
        MainContentFragmentTest.consoleOpensOtherSitesOutside(main, new OutConsoleFragment(), "http://console.learning.example:28000");
    }

    @Test
    public void loginRefusalsShowTheServersMessage() {
        AppTest.startServer(null);
        Activity login = launchToLogin();
        // Three refusals are tried in turn on the same screen, each waiting for its own distinct
        // message.
        typeLogin(login, "student01", "Wrong@1234");
        toastShown("用户名或密码错误");
        typeLogin(login, "disabled01", "Disabled@123");
        toastShown("账号已停用");
        typeLogin(login, "cancelled01", "Cancel@123");
        toastShown("账号已注销");
        // The password field is blanked after a refusal, and no screen is started.
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void reloginOfADisabledAccountGoesToTheLoginWithTheMessage() {
        AppTest.startServer(null);
        returningStudent();
        // The stored user is disabled after returningStudent's sign-in, so only the re-login
        // during launch sees it.
        stubserver.Server.store().first("users", "regname", "student01").addProperty("state", "disabled");
        Activity welcome = launch();
        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AppTest.LOGIN_ACTIVITY, login.getComponent().getClassName());
        // The login screen receives code "511" and shows the matching message when it opens.
        assertEquals("511", login.getStringExtra("code"));
        AppTest.open(login);
        toastShown("账号已停用");
    }

    /** The user's session token now: a re-login that the server answered changes it. */
    private static String token() {
        // Reads the token from the user bean held by GlobalApplication.
        return com.galravel.learningapp.global.GlobalApplication.getInstance().getUserBean().getToken_();
    }

    private static void noPasswordInQuery(String path) {
        // lastQuery gives the query string of the latest request to the path; null means the path
        // was never requested. The query is used as the failure message, and both "password" and
        // "pass_" must be absent from it.
        String query = stubserver.Server.lastQuery(path);
        assertNotNull(query);
        assertTrue(query, !query.contains("password") && !query.contains("pass_"));
    }

    @Test
    public void loginReloginAndPasswordChangeSendNoPasswordInTheUrl() {
        AppTest.startServer(null);
        returningStudent();
        // The sign-in inside returningStudent has already requested the login path.
        noPasswordInQuery("/v3/login/login_login");

        String before = token();
        Activity welcome = launch();
        AppTest.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals("ActActivity", AppTest.nextStarted(welcome).getClass().getSimpleName());
        // A changed token shows that the launch re-login got an answer from the server.
        assertTrue(!token().equals(before));
        noPasswordInQuery("/v3/login/login_login");

        before = token();
        // Sets SP_GUIDE_ACTIVITY, a different key from SP_GUIDE_VERSION, before building
        // GuideActivity directly; closing the guide then signs in again.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_GUIDE_ACTIVITY", true);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        guide.findViewById(R.id.btn_close_guide).performClick();
        AppTest.idleUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals("ActActivity", AppTest.nextStarted(guide).getClass().getSimpleName());
        assertTrue(!token().equals(before));
        noPasswordInQuery("/v3/login/login_login");

        Activity change = Robolectric.buildActivity(PersonalSettingPasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.password_current)).setText("Student@123");
        ((EditText) change.findViewById(R.id.password_new)).setText("Changed#2025");
        ((EditText) change.findViewById(R.id.password_confirm)).setText("Changed#2025");
        // A successful change shows an AlertDialog with "修改成功".
        change.findViewById(R.id.complete).performClick();
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("修改成功", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        noPasswordInQuery("/v3/user/user_changeUserPassword");
    }

    @Test
    public void aForcedUpdateOffersNoCancelAndOpensTheDownload() {
        // Edits version record 1 so that versionCode is 31, the update message is set and
        // is_update is 1.
        AppTest.startServer(store -> {
            com.google.gson.JsonObject v = store.first("version", "id", "1");
            v.addProperty("versionCode", 31);
            v.addProperty("displayMessage", "新版本修复了已知问题");
            v.addProperty("is_update", 1);
        });
        // Only consent is preset, so the first dialog shown is the update offer rather than the
        // consent dialog.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_POLICY_ACTIVITY", true);
        Activity welcome = launch();
        Dialog update = dialogShown();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("新版本修复了已知问题", ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        // A forced update hides its negative button, so it cannot be cancelled.
        assertTrue(update.findViewById(R.id.dialog_negative).getVisibility() != android.view.View.VISIBLE);
        update.findViewById(R.id.dialog_positive).performClick();
        // A second dialog, when one is shown after the positive click, is confirmed too; otherwise
        // dialogShown returns the update dialog again.
        Dialog mobile = dialogShown();
        if (mobile != update) {
            mobile.findViewById(R.id.dialog_positive).performClick();
        }
        // The download opens as an ACTION_VIEW Intent, and the welcome screen finishes.
        Intent download = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.learning.example:17800/download/app.apk", download.getDataString());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aDefaultPasswordMustBeChangedBeforeUse() {
        AppTest.startServer(null);
        launchToLogin();
        // An account whose password must be changed is sent to the password screen with flag "1",
        // which hides the current-password field.
        Intent next = AppTest.signIn("newuser01", "Initial@123");
        assertEquals("com.galravel.learningapp.activity.PersonalSettingPasswordActivity", next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        Activity change = AppTest.open(next);
        assertEquals(android.view.View.GONE, change.findViewById(R.id.password_current).getVisibility());
        ((EditText) change.findViewById(R.id.password_new)).setText("Changed#2025");
        ((EditText) change.findViewById(R.id.password_confirm)).setText("Changed#2025");
        change.findViewById(R.id.complete).performClick();
        AppTest.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(AppTest.LOGIN_ACTIVITY, shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonObject user = stubserver.Server.store().first("users", "regname", "newuser01");
        // After the change, the server clears is_update_password and stores the lower-cased
        // getMd5Str of the new password.
        assertEquals(0, user.get("is_update_password").getAsInt());
        assertEquals(com.galravel.tools.SecurityTools.getMd5Str("Changed#2025").toLowerCase(), user.get("password").getAsString());
    }

    @Test
    public void mobileNumberAndSmsCodeSignIn() {
        AppTest.startServer(null);
        // Presets the interest flag so a successful SMS login goes on to the advert.
        SPUtils.put(RuntimeEnvironment.getApplication(), "SP_INTEREST_KOWNLEGE", true);
        Activity login = launchToLogin();
        login.findViewById(R.id.tv_phonecode).performClick();
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.login_relativeLayout_second).getVisibility());
        ((EditText) login.findViewById(R.id.login_userpone)).setText("13800000002");
        login.findViewById(R.id.tv_sendcode).performClick();
        // Server.smsCode gives the code the server recorded for the number, which is then typed
        // in.
        AppTest.idleUntil(() -> stubserver.Server.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(stubserver.Server.smsCode("13800000002"));
        login.findViewById(R.id.login_btnpon).performClick();
        AppTest.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("com.galravel.learningapp.activity.act.ActActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The SMS login signs in the user whose id is "2".
        assertEquals("2", com.galravel.learningapp.global.GlobalApplication.getInstance().getUserBean().getId());
    }

    @Test
    public void signingOutBlanksTheStoredPasswordAndReturnsToTheLogin() {
        AppTest.startServer(null);
        launchToLogin();
        Activity main = AppTest.open(AppTest.signIn("teacher01", "Teacher@123"));
        ((android.widget.RadioButton) main.findViewById(R.id.mybage_tab_three)).setChecked(true);
        main.findViewById(R.id.app_exit).performClick();

        assertEquals(AppTest.LOGIN_ACTIVITY, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The local user record "3" and the in-memory user bean both have their password blanked
        // after signing out.
        com.galravel.learningapp.bean.usesr.User local =
                new com.galravel.learningapp.dao.common.UserService(main).getUser("3");
        assertEquals("", local.getPassword());
        assertEquals("", com.galravel.learningapp.global.GlobalApplication.getInstance().getUserBean().getPassword());
    }

    @Test
    public void deletingTheAccountCancelsItOnTheServer() {
        // Edits teacher01's stored cell before the test runs.
        AppTest.startServer(store -> store.first("users", "regname", "teacher01").addProperty("cell", "10000000000"));
        launchToLogin();
        Activity main = AppTest.open(AppTest.signIn("teacher01", "Teacher@123"));
        ((android.widget.RadioButton) main.findViewById(R.id.mybage_tab_three)).setChecked(true);
        android.view.View delete = main.findViewById(R.id.logout_app);
        assertEquals(android.view.View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog confirm = dialogShown();
        confirm.findViewById(R.id.dialog_positive).performClick();
        AppTest.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(AppTest.LOGIN_ACTIVITY, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The server marks the account cancelled, and the app returns to the login screen.
        assertEquals("cancelled", stubserver.Server.store().first("users", "regname", "teacher01").get("state").getAsString());
    }

    @Test
    public void customerServiceFromTheLoginNeedsWeChat() {
        AppTest.startServer(null);
        Activity login = launchToLogin();
        // Robolectric's package manager holds no other apps unless a test adds them, so the WeChat
        // check fails and the toast is shown.
        login.findViewById(R.id.tv_rgkf).performClick();
        assertEquals("请先安装微信,才可联系客服", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
