package com.galravel.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.user.UserDao;
import com.galravel.learningapp.global.GlobalApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Stream;

import stubserver.Server;
import stubserver.Store;

/**
 * Shared helpers for the app's Robolectric tests: the replacement server in the test JVM, idling
 * the main looper until background answers have arrived, and signing in through the app's own
 * login screen. The surefire argLine points the app at the server (hosts file, trust store,
 * backend.ipmap, app.aes.key).
 */
public final class AppTest {

    /** The app's login screen; the launcher's path leads there when nobody is signed in. */
    public static final String LOGIN_ACTIVITY = "com.galravel.learningapp.activity.LoginActivity1";

    private static final long TIMEOUT_MS = 30_000;

    private AppTest() {
    }

    /**
     * Copies stubs/server/data to a fresh temp folder, starts stubserver.Server on it, then hands
     * the server's store to {@code data} so the test can add or change records (may be null).
     */
    public static void startServer(Consumer<Store> data) {
        try {
            Path src = Paths.get("stubs/server/data");
            Path dir = Files.createTempDirectory("stub-data");
            try (Stream<Path> files = Files.walk(src)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(src.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            startWhenPortsFree(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        if (data != null) {
            data.accept(Server.store());
        }
    }

    /** Starts the server; while another JVM on this machine holds its ports, waits (up to ~2 min) and tries again. */
    private static void startWhenPortsFree(Path dir) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                Server.start(dir);
                return;
            } catch (Exception e) {
                boolean busy = e instanceof java.net.BindException || e.getCause() instanceof java.net.BindException;
                if (!busy || System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Stops the server started by {@link #startServer} (call it in an @After method). */
    public static void stopServer() {
        Server.stop();
    }

    /**
     * Runs the main looper (where HTTP answers and database results are posted from background
     * threads), sleeping shortly between rounds, until {@code cond} holds; fails after ~30 s.
     */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached within " + TIMEOUT_MS / 1000 + " s (server answer or background work missing)");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted while idling");
            }
        }
    }

    /**
     * Runs the main looper until the screen has shown its own loading dialog and closed it again
     * (its first request has been answered); dialogs of other screens do not count.
     */
    public static void idleUntilLoaded(Activity screen) {
        idleUntil(() -> {
            boolean shown = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c != screen && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c == screen) {
                    if (d.isShowing()) {
                        return false;
                    }
                    shown = true;
                }
            }
            return shown;
        });
    }

    /**
     * Signs in on the app's login screen (account and password, the login button), waits until
     * the app has routed to its next screen and saved the user in local_user, and returns the
     * Intent of that next screen. Afterwards GlobalApplication holds the user, the shared
     * preferences and the JSESSIONID cookie are set as a real sign-in leaves them.
     */
    public static Intent signIn(String regname, String password) {
        Activity login = start(LOGIN_ACTIVITY);
        ((EditText) login.findViewById(R.id.login_username)).setText(regname);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        String id = app.getUserBean() == null ? null : app.getUserBean().getId();
        if (id != null) {
            idleUntil(() -> savedUser(id));
        }
        return shadowOf(login).getNextStartedActivity();
    }

    /** Whether local_user holds the user with this id (the login saves it on a background thread). */
    private static boolean savedUser(String id) {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        try {
            dao.startReadableDatabase();
            List<User> rows = dao.rawQuery("select * from local_user where id = ?", new String[]{id}, User.class);
            return rows != null && !rows.isEmpty();
        } finally {
            dao.closeDatabase();
        }
    }

    /**
     * Builds, creates, starts and resumes the Activity the given Intent names (e.g. the one
     * {@code shadowOf(activity).getNextStartedActivity()} returns), with the Intent's extras.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    /** The next Activity the given one started, built and resumed; fails if it started none. */
    public static <T extends Activity> T nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started no Activity");
        }
        return open(next);
    }

    /**
     * The app's Activity class of that name; fails when it is not in the build.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> inBuild(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            fail(className + " is not in the build");
            return null;
        }
    }

    private static Activity start(String className) {
        return Robolectric.buildActivity(inBuild(className)).setup().get();
    }

}
