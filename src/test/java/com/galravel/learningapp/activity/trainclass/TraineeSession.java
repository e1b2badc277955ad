package com.galravel.learningapp.activity.trainclass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignActivity;
import com.galravel.testsupport.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Server;
import stubserver.Store;

/**
 * Signs a trainee in for the train-class tests: through the app's login screen once it is in the
 * build (AppTest.signIn), else with the same login call through the app's HTTP client (which then
 * keeps the session cookie) and the user made the app's signed-in user, as the login screen does.
 */
public final class TraineeSession {

    private TraineeSession() {
    }

    /** Today plus offset days, as the train API writes dates. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** Only this class in the store: a running class of student01 (user 1, with a room) with the class teacher's current sign-in code and a location point. */
    public static void runningClass(Store s) {
        for (String c : new String[]{"classes", "classUsers", "schedules", "attendanceRules", "attendance", "attendanceAudits", "classMessages"}) {
            s.clear(c);
        }
        s.insert("classes", "{\"id\":\"c1\",\"name\":\"安全生产培训班\",\"classcode\":\"PX2026-01\",\"actualStart\":\"" + day(-2)
                + "\",\"actualEnd\":\"" + day(2) + "\",\"latitude\":\"30.6600\",\"longitude\":\"104.0600\","
                + "\"allowedRadius\":\"500\",\"classteacherList\":[{\"name\":\"赵老师\",\"cell\":\"13800000003\"}]}");
        s.insert("attendanceRules", "{\"id\":\"c1\",\"qrCode\":\"sign:c1:56789012\"}");
        s.insert("classUsers", "{\"id\":\"cu1\",\"trainclassId\":\"c1\",\"userId\":\"1\",\"buildingName\":\"2号楼\","
                + "\"roomFloor\":\"3\",\"roomName\":\"305\",\"bedNum\":\"2\"}");
    }

    /** The text of the QR code an ImageView shows (decoded from its bitmap), or null when it shows none. */
    public static String qrText(android.widget.ImageView view) {
        android.graphics.drawable.Drawable d = view.getDrawable();
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) {
            return null;
        }
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }

    /** Draws a stroke on the signature pad of a SignActivity and confirms it; returns the result Intent. */
    public static Intent sign(SignActivity pad) {
        View view = ((ViewGroup) pad.findViewById(R.id.fl_view)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
        pad.findViewById(R.id.tv_ok).performClick();
        if (!pad.isFinishing()) {
            throw new AssertionError("signature pad did not close");
        }
        return shadowOf(pad).getResultIntent();
    }

    /** The training hub as the home screen's 培训班 tile starts it. */
    public static TrainIndexActivity hub() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        return Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
    }

    public static void signIn(String regname, String password) {
        AppTest.signIn(regname, password);
    }
}
