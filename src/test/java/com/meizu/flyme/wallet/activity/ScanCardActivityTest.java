package com.meizu.flyme.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubs.host.ShadowCameraDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add-card screen starts the card scanner; the camera frame shows a card number, the stand-in OCR engine
 * reads it, the scanner shows it and hands it back with RESULT_OK. A frame without a card gives no result.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCardActivityTest {

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    /** The digit glyphs of the engine's model (res/raw/ocr), 35 cells each, for printing a number on a frame. */
    private static String[] font() {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.ocr)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            String[] lines = new String(bytes.toByteArray(), StandardCharsets.US_ASCII).split("\\s+");
            String[] font = new String[10];
            for (int i = 0; i + 7 < lines.length; i += 8) {
                StringBuilder cells = new StringBuilder();
                for (int r = 1; r <= 7; r++) {
                    cells.append(lines[i + r]);
                }
                font[Integer.parseInt(lines[i])] = cells.toString();
            }
            return font;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private ActivityController<ScanCardActivity> startFromAddCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCardActivity.class);
        ActivityController<ScanCardActivity> controller = Robolectric.buildActivity(ScanCardActivity.class, intent).setup();
        Fragment capture = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentScan);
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
        return controller;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A white NV21 frame with the number printed in black, 4 pixels a cell, groups of four spaced wider. */
    private static byte[] frame(String number) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) 235);
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        String[] font = font();
        int x0 = 80;
        int y0 = 220;
        for (int i = 0; i < number.length(); i++) {
            String glyph = font[number.charAt(i) - '0'];
            for (int cell = 0; cell < 35; cell++) {
                if (glyph.charAt(cell) != '#') {
                    continue;
                }
                for (int dy = 0; dy < 4; dy++) {
                    for (int dx = 0; dx < 4; dx++) {
                        nv21[(y0 + cell / 5 * 4 + dy) * WIDTH + x0 + cell % 5 * 4 + dx] = 16;
                    }
                }
            }
            x0 += i % 4 == 3 ? 36 : 28;
        }
        return nv21;
    }

    private static void waitFor(View view) {
        for (int i = 0; i < 250 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedNumberIsReturned() {
        ActivityController<ScanCardActivity> controller = startFromAddCard();
        ScanCardActivity activity = controller.get();

        assertTrue(ShadowCameraDevice.deliverFrame(frame("6222021234567890")));
        View result = activity.findViewById(R.id.alipay_result);
        waitFor(result);

        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("6222021234567890", ((TextView) activity.findViewById(R.id.scan_card_number)).getText().toString());
        assertEquals(activity.getString(R.string.check_card_number), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.scan_card_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6222021234567890", shadowOf(activity).getResultIntent().getStringExtra("cardNumber"));
    }

    @Test
    public void frameWithoutCardGivesNoNumber() {
        ActivityController<ScanCardActivity> controller = startFromAddCard();
        ScanCardActivity activity = controller.get();

        assertTrue(ShadowCameraDevice.deliverFrame(frame("")));
        View result = activity.findViewById(R.id.alipay_result);
        waitFor(result);
        assertEquals(View.GONE, result.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
