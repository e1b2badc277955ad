package com.galravel.learningapp.activity.newtypeapprentice.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the apprentice upload screens.
 */
public class BitmapUtils {

    /** Largest size, in KB, a compressed image keeps. */
    private static final int MAX_KB = 100;

    /**
     * Compresses the bitmap as JPEG, lowering the quality step by step until it is no larger than
     * MAX_KB, and returns the decoded result. A null bitmap gives null.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }
}
