package com.galravel.learningapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.testsupport.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** C17: the contribution page of the side menu (devote_index), a page of the web server. */
@RunWith(RobolectricTestRunner.class)
public class PublicWeb1ViewActivityTest {

    private static final String OFFER = "http://app.learning.example:17800/page/offer/offer.html";

    @After
    public void stop() {
        AppTest.stopServer();
    }

    @Test
    public void sideMenuContributionPageShowsTheOfferPage() throws Exception {
        AppTest.startServer(null);
        // the Intent MainMenuFragment builds for devote_index
        Intent devote = new Intent(RuntimeEnvironment.getApplication(), PublicWeb1ViewActivity.class);
        devote.putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.menu_serve));
        devote.putExtra("xml_url", OFFER);
        PublicWeb1ViewActivity page = AppTest.open(devote);

        assertEquals("服务", ((TextView) page.findViewById(R.id.public_webview_title)).getText().toString());
        WebView web = page.findViewById(R.id.public_webview);
        assertEquals(OFFER, shadowOf(web).getLastLoadedUrl());
        // the page the WebView asks for is there on the server
        HttpURLConnection c = (HttpURLConnection) new URL(OFFER).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("投稿"));
        }
        page.findViewById(R.id.public_webview_goback).performClick();
        assertTrue(page.isFinishing());
    }
}
