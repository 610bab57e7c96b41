package com.cyrarex.kakalib;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrarex.kakalib.views.BarcodeResultDialog;
import com.cyrarex.kakalib.views.CameraLocateView;
import com.meizu.flyme.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.Arrays;

import stubs.host.ShadowCameraDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The barcode capture screen opens the camera, decodes an EAN-13 code seen in the preview and shows it in the
 * result dialog; a frame without a code shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureBarcodeActivityTest {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final String[] PARITY = {"LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG",
            "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"};

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static String invert(String bits) {
        return bits.replace('0', 'x').replace('1', '0').replace('x', '1');
    }

    /** A white NV21 frame with the EAN-13 code printed across it, 5 pixels a module. */
    private static byte[] frame(String code) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 235);
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        if (code.isEmpty()) {
            return nv21;
        }
        StringBuilder bits = new StringBuilder("101");
        String parity = PARITY[code.charAt(0) - '0'];
        for (int i = 1; i <= 12; i++) {
            String l = L[code.charAt(i) - '0'];
            if (i <= 6) {
                bits.append(parity.charAt(i - 1) == 'L' ? l : new StringBuilder(invert(l)).reverse().toString());
            } else {
                bits.append(invert(l));
            }
            if (i == 6) {
                bits.append("01010");
            }
        }
        bits.append("101");
        for (int y = 140; y < 340; y++) {
            for (int m = 0; m < 95; m++) {
                if (bits.charAt(m) == '1') {
                    Arrays.fill(nv21, y * WIDTH + 80 + m * 5, y * WIDTH + 85 + m * 5, (byte) 16);
                }
            }
        }
        return nv21;
    }

    private CaptureBarcodeActivity open() {
        CaptureBarcodeActivity activity = Robolectric.buildActivity(CaptureBarcodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment capture = activity.getSupportFragmentManager().findFragmentByTag("scanFragment");
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.getView()).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        for (int i = 0; i < 250 && (ShadowCameraDevice.lastOpened() == null
                || !shadowOf(ShadowCameraDevice.lastOpened()).isPreviewing()); i++) {
            sleep(20);
        }
        sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment waitForDialog(CaptureBarcodeActivity activity) {
        Fragment dialog = null;
        for (int i = 0; i < 150 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = activity.getSupportFragmentManager().findFragmentByTag("DIALOG_ID_BARCODE");
            sleep(20);
        }
        return dialog;
    }

    @Test
    public void decodedCodeIsShown() {
        CaptureBarcodeActivity activity = open();

        assertTrue(ShadowCameraDevice.deliverFrame(frame("6901234567892")));
        Fragment dialog = waitForDialog(activity);

        assertTrue(dialog instanceof BarcodeResultDialog);
        assertEquals("6901234567892", dialog.getArguments().getString("message"));
    }

    @Test
    public void frameWithoutCodeShowsNothing() {
        CaptureBarcodeActivity activity = open();

        assertTrue(ShadowCameraDevice.deliverFrame(frame("")));

        assertNull(waitForDialog(activity));
    }

    @Test
    public void lockViewAnimatesOnceItsBoxIsMeasured() {
        CameraLocateView lockView = new CameraLocateView(RuntimeEnvironment.getApplication());
        lockView.setCameraResolution(new Point(WIDTH, HEIGHT));
        lockView.setRects(new Rect(80, 140, 555, 340)); // no box yet: nothing to animate

        View box = new View(RuntimeEnvironment.getApplication());
        box.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        lockView.setBoxView(box);
        lockView.setRects(new Rect(80, 140, 555, 340));

        assertEquals(View.VISIBLE, lockView.findViewById(R.id.corner_lt).getVisibility());
    }
}
