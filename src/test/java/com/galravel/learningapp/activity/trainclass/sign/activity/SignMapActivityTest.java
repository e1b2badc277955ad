/*
 * Covers location sign-in and its refusal. RealClockMap leaves the com.amap.api.mapcore2d package
 * uninstrumented. setUp starts the server with a running class and signs the student in. The first
 * test grants location permissions and enables GPS, then goes from TrainIndexActivity through
 * SignSelectTypeActivity to the map screen. It waits for a GPS listener and feeds in one position.
 * It then signs on the pad and checks for one attendance row of type "location". The second test
 * turns location sign-in off for c1 and checks that a dialog appears and no screen opens.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.testsupport.AppTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Json;
import stubserver.Server;

/**
 * Sign in to class by location, through the served AMap location and 2D map libraries; the
 * device's position comes from the GPS provider of Robolectric's LocationManager.
 */
@RunWith(SignMapActivityTest.RealClockMap.class)
public class SignMapActivityTest {

    /**
     * The served 2D map animates its camera on the main looper until its own clock says the
     * animation is over; left uninstrumented, it reads the real clock instead of the paused one.
     */
    public static class RealClockMap extends RobolectricTestRunner {
        /**
         * JUnit creates runners through this one-argument constructor.
         */
        public RealClockMap(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Starts from the default configuration, so only the package exclusion changes.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotInstrumentPackage("com.amap.api.mapcore2d").build();
        }
    }

    @Before
    public void setUp() {
        AppTest.startServer(TraineeSession::runningClass);
        TraineeSession.signIn("student01", "Student@123");
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void signInAtTheClassLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any screen opens, so the location client finds them
        // when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled so that listeners can register on it and receive the
        // simulated fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent intent = new Intent(app, TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_sign_qr).performClick();
        SignSelectTypeActivity select = AppTest.nextStarted(hub);
        // Waits until the class to sign for has loaded, because tv_dw is handled using that class.
        AppTest.idleUntilLoaded(select); // the class to sign for has arrived
        select.findViewById(R.id.tv_dw).performClick();
        Activity map = AppTest.nextStarted(select);

        // the location client asks the GPS provider; a position 15 m from the class's point
        long end = System.currentTimeMillis() + 10_000;
        // Polls in 50 ms steps, for at most ten seconds, until the location client has registered
        // on the GPS provider; a position sent before that would reach no listener.
        while (shadowOf(lm).getLocationUpdateListeners().isEmpty() && System.currentTimeMillis() < end) {
            SystemClock.sleep(50);
        }
        assertFalse("the location client never asked the GPS provider", shadowOf(lm).getLocationUpdateListeners().isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6601);
        here.setLongitude(104.0601);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        // The fix is stamped with the current elapsed-realtime clock, so it reads as a fresh fix.
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(here);
        // The class name appears only after the position has been handled.
        AppTest.idleUntil(() -> ((TextView) map.findViewById(R.id.tv_class_name)).getText().length() > 0);
        assertEquals("安全生产培训班", ((TextView) map.findViewById(R.id.tv_class_name)).getText().toString());

        map.findViewById(R.id.rl_sign).performClick();
        Intent padIntent = shadowOf(map).getNextStartedActivity();
        SignActivity pad = AppTest.open(padIntent);
        // The pad's signature goes back to the map screen as a RESULT_OK result.
        shadowOf(map).receiveResult(padIntent, Activity.RESULT_OK, TraineeSession.sign(pad));
        map.findViewById(R.id.tv_submit_sign).performClick();
        AppTest.idleUntil(map::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = Server.store().all("attendance");
        assertEquals(1, rows.size());
        assertEquals("location", Json.str(rows.get(0), "type"));
        // the location library shifts the GPS position into the map's own datum (a few hundred metres here)
        assertEquals(30.66, Double.parseDouble(Json.str(rows.get(0), "latitude")), 0.01);
    }

    @Test
    public void classWithoutLocationSignInRefuses() {
        // The class stored by setUp is changed before the screen loads it.
        Server.store().get("classes", "c1").addProperty("locationSign", "0");
        // The toast count is recorded before the screen opens, so any toast raised while it loads
        // shows up in the comparison.
        int toasts = ShadowToast.shownToastCount();
        SignSelectTypeActivity select = AppTest.open(new Intent(RuntimeEnvironment.getApplication(), SignSelectTypeActivity.class)
                .putExtra("name", "sign"));
        AppTest.idleUntilLoaded(select);
        assertEquals("the class's reply came back without an error", toasts, ShadowToast.shownToastCount());
        select.findViewById(R.id.tv_dw).performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals("当前班级禁止定位签到或已完成签到", title.getText().toString());
        // Null means tapping tv_dw started no screen.
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
