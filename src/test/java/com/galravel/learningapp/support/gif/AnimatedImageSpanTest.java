package com.galravel.learningapp.support.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** A GIF shown in text through AnimatedImageSpan. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedImageSpanTest {

    /** The span moves the frames on until its drawable is hidden, as a caller does once the view it draws into is gone. */
    @Test
    public void hidingTheDrawableEndsTheFrames() throws Exception {
        // A 1x1 GIF whose one frame is shown for 100 ms.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
        int[] updates = {0};
        AnimatedGifDrawable drawable = new AnimatedGifDrawable(new ByteArrayInputStream(gif), () -> updates[0]++);
        assertEquals(1, drawable.getNumberOfFrames());
        new AnimatedImageSpan(drawable);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(updates[0] > 0);

        drawable.setVisible(false, false);
        looper.idleFor(Duration.ofSeconds(1));
        int stopped = updates[0];
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(stopped, updates[0]);
    }
}
