/*
 * Robolectric tests of paying class fees by scanning a QR code. scan builds the scanner and feeds
 * it a decoded QR result through ScanCamera. A code that is not a payment link produces a refusal
 * toast and no next screen. The second test reaches the scanner from the training hub, with camera
 * and storage permissions granted, and scans a payment URL. It checks that the URL opens in the
 * in-app web view while the stored fee stays unpaid.
 */
package com.galravel.learningapp.activity.feel.aitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.trainclass.TraineeSession;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.testsupport.AppTest;
import com.galravel.testsupport.ScanCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Json;
import stubserver.Server;

/** Pay class fees by scanning the fee code with the camera. */
@RunWith(RobolectricTestRunner.class)
public class TrainClassSmjfActivityTest {

    /**
     * Used by the refusal test, which starts no server and signs no one in.
     */
    private static TrainClassSmjfActivity scan(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainClassSmjfActivity.class);
        // "name" is passed here as the string "1", while the hub test passes the int 1.
        intent.putExtra("name", "1");
        TrainClassSmjfActivity smjf = Robolectric.buildActivity(TrainClassSmjfActivity.class, intent).setup().get();
        ScanCamera.show(smjf, ScanCamera.qr(code));
        return smjf;
    }

    @Test
    public void otherCodeIsRefused() {
        // A classUserId: code is not a fee code, so the scanner must refuse it.
        TrainClassSmjfActivity smjf = scan("classUserId:cu1");
        assertEquals("无效的交费二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(smjf).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void paymentFromTheHubLeavesTheFeeUnpaid() {
        AppTest.startServer(s -> {
            TraineeSession.runningClass(s);
            // Trainee cu1 owes 1200 with status 0, which the final check expects to be unchanged.
            s.get("classUsers", "cu1").addProperty("tTrainPrice", 1200);
            s.get("classUsers", "cu1").addProperty("tTrainPriceStatus", 0);
        });
        TraineeSession.signIn("student01", "Student@123");
        // Permissions are granted before the hub opens, so the scanner is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainIndexActivity.class);
        intent.putExtra("name", 1);
        TrainIndexActivity hub = Robolectric.buildActivity(TrainIndexActivity.class, intent).setup().get();
        hub.findViewById(R.id.tv_smjf).performClick();
        TrainClassSmjfActivity smjf = AppTest.nextStarted(hub);
        ScanCamera.show(smjf, ScanCamera.qr("https://pay.example/fee?order=cu1"));

        // the payment page opens in the app's web view, which under the JVM loads nothing: no payment is made
        PublicWeb1ViewActivity page = AppTest.nextStarted(smjf);
        WebView web = page.findViewById(R.id.public_webview);
        assertEquals("https://pay.example/fee?order=cu1", shadowOf(web).getLastLoadedUrl());
        // Json.integer returns the -1 fallback only when the field is missing, so 0 shows the
        // field is present and still unpaid.
        assertEquals(0, Json.integer(Server.store().get("classUsers", "cu1"), "tTrainPriceStatus", -1));
    }
}
