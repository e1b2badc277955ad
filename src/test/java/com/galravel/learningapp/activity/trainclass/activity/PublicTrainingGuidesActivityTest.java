/*
 * Two tests of the guide viewer. The first starts the server through SignedIn, signs in as the
 * teacher, reads the JSESSIONID the login stored in the app's shared preferences, and appends it
 * as a token query to the guide address, as the class management does. It then waits until the
 * activity's cache holds a file as long as the served one and compares their bytes. The second
 * points the viewer at a host that cannot resolve and waits for the error text.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.SignedIn;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The class's training guide PDF is downloaded from the file server (with the session token) and shown. */
@RunWith(RobolectricTestRunner.class)
public class PublicTrainingGuidesActivityTest {

    @After
    public void tearDown() {
        AppTest.stopServer();
    }

    @Test
    public void downloadsTheGuideOfTheClass() throws Exception {
        SignedIn.server(null);
        SignedIn.as("teacher01", "Teacher@123");
        Context app = RuntimeEnvironment.getApplication();
        String token = app.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString("JSESSIONID", null);
        // As the class management builds it from the class's guidePath.
        Intent intent = new Intent(app, PublicTrainingGuidesActivity.class);
        intent.putExtra("xml_url", "https://guide.example:18501/guide/trainguide.pdf?token=" + token);
        intent.putExtra("title", "培训指南");
        PublicTrainingGuidesActivity a = AppTest.open(intent);
        File expected = new File("stubs/server/data/files/guide/trainguide.pdf");
        // The cached file is named after the last segment of the address with its query kept, so
        // the token is part of the name: trainguide.pdf?token=<value>.
        File cached = new File(a.getCacheDir(), "trainguide.pdf?token=" + token);
        // Checking the length as well as existence makes the wait end only once the whole file is
        // written, not as soon as it appears.
        AppTest.idleUntil(() -> cached.exists() && cached.length() == expected.length());
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(cached.toPath()));
    }

    @Test
    public void aFailedDownloadSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicTrainingGuidesActivity.class);
        intent.putExtra("xml_url", "https://unknown.invalid/guide/trainguide.pdf"); // a host that does not resolve
        PublicTrainingGuidesActivity a = AppTest.open(intent);
        TextView error = a.findViewById(R.id.webview_load_error);
        // The wait ends when webview_load_error shows pdf加载失败.
        AppTest.idleUntil(() -> "pdf加载失败".equals(error.getText().toString()));
    }
}
