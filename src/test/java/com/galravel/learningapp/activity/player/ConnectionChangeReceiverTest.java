/*
 * Registers the receiver for the connectivity-change action and sends that broadcast twice,
 * checking what the listener receives each time. The first broadcast must report the active
 * network's type name. The second, sent after the connectivity shadow is set to have no active
 * network, must report an empty string.
 */
package com.galravel.learningapp.activity.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

/** The connectivity receiver hands the network type to its listener on a connectivity change. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    @Test
    public void reportsTheNetworkTypeOnAConnectivityChange() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectionChangeReceiver receiver = new ConnectionChangeReceiver();
        AtomicReference<String> type = new AtomicReference<>();
        // The listener is a method reference that keeps the last reported type in an
        // AtomicReference.
        receiver.setListener(type::set);
        app.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Broadcasts are delivered on the main looper, so the looper is idled before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The expected value is read from the same ConnectivityManager, so the test does not
        // depend on which network Robolectric reports by default.
        assertEquals(((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getTypeName(), type.get());

        // Clearing the active network info covers the case with no connection.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // With no active network the receiver reports an empty string, not null.
        assertEquals("", type.get());
    }
}
