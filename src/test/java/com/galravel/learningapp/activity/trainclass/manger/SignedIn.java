package com.galravel.learningapp.activity.trainclass.manger;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.testsupport.AppTest;
import com.galravel.tools.security.AESCryptos;

import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Signs the train-class tests in: through the app's login screen (AppTest.signIn) when it is in the
 * build, else with the same login request that screen sends, through the app's HTTP client, so
 * the session cookie is kept for the screens under test.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /**
     * AppTest.startServer, retried for a while when the ports are still held (by a server another
     * test JVM on this machine is running).
     */
    public static void server(java.util.function.Consumer<stubserver.Store> data) {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                AppTest.startServer(data);
                return;
            } catch (java.io.UncheckedIOException e) {
                if (!(e.getCause() instanceof java.net.BindException) || System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public static void as(String regname, String password) {
        try {
            Class.forName(AppTest.LOGIN_ACTIVITY);
            AppTest.signIn(regname, password);
            return;
        } catch (ClassNotFoundException notYet) {
            // the login screen is not in the build yet
        }
        final boolean[] done = {false};
        final String[] answer = {null};
        AbRequestParams params = new AbRequestParams();
        params.put("loginStyleType_", "0");
        params.put("regname", AESCryptos.aesEncrypt(regname, AESCryptos.SEND_KEY));
        params.put("password", AESCryptos.aesEncrypt(md5(password), AESCryptos.SEND_KEY));
        AbHttpUtil.getInstance(RuntimeEnvironment.getApplication()).post("https://app.example:17000/v3/login/login_login", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        answer[0] = content;
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        done[0] = true;
                    }
                });
        AppTest.idleUntil(() -> done[0]);
        if (answer[0] == null || !answer[0].contains("\"200\"")) {
            throw new AssertionError("sign-in refused: " + answer[0]);
        }
    }

    /** Lays the list out on a phone-sized area and taps the row at the position. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view of the page of a ViewPager (id R.id.viewpager) held by a FragmentPagerAdapter, once it is made. */
    public static android.view.View page(androidx.fragment.app.FragmentActivity a, int position) {
        String tag = "android:switcher:" + com.galravel.learningapp.R.id.viewpager + ":" + position;
        AppTest.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
