package com.galravel.learningapp.activity.trainclass.manger;

import com.galravel.testsupport.AppTest;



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
        AppTest.signIn(regname, password);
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
}
