package com.galravel.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galravel.learningapp.R;
import com.galravel.tools.QRCodeUtil;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The device camera of the scan screens (com.galravel.base.ScanActivity), played by Robolectric's
 * ShadowCamera: the screen's preview surface comes up and the camera delivers one NV21 preview frame.
 */
public final class ScanCamera {

    private ScanCamera() {
    }

    /** The QR code of text as the app's QR screens draw it (QRCodeUtil). */
    public static Bitmap qr(String text) {
        return QRCodeUtil.createQRImage(text, 300, 300, null, null);
    }

    /** Points the resumed scan screen's camera at the picture (null: at nothing) and delivers that frame. */
    public static void show(Activity scanScreen, Bitmap picture) {
        SurfaceView preview = scanScreen.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        Camera camera = ReflectionHelpers.getField(scanScreen, "camera");
        if (!shadowOf(camera).isPreviewing()) {
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), picture));
    }

    /** A white frame of the preview size with the picture scaled into a centred square (luminance plane, then neutral chroma). */
    private static byte[] frame(Camera.Size size, Bitmap picture) {
        int w = size.width;
        int h = size.height;
        int side = Math.min(w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (picture == null) {
            return nv21;
        }
        int pw = picture.getWidth();
        int ph = picture.getHeight();
        int[] pixels = new int[pw * ph];
        picture.getPixels(pixels, 0, pw, 0, 0, pw, ph);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int c = pixels[(y * ph / side) * pw + x * pw / side];
                int luminance = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                nv21[(y + (h - side) / 2) * w + x + (w - side) / 2] = (byte) luminance;
            }
        }
        return nv21;
    }
}
