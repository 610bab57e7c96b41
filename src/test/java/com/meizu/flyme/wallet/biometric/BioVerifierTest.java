package com.meizu.flyme.wallet.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.obverix.biodetector.R;
import com.obverix.muna.biodetector.BioDetectorActivity;
import com.obverix.muna.biodetector.widget.LiveDetectScanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import stubs.host.Host;

/**
 * The face check takes frames from the front camera, sends the photo with the person's name and ID number,
 * and hands the server's verdict back through BioVerifier's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BioVerifierTest {

    private Activity caller;
    private final int[] verdict = {-1};
    private final BioVerifier.ResultCallback callback = new BioVerifier.ResultCallback() {
        @Override
        public void onDetectResult(int result) {
            verdict[0] = result;
        }
    };

    @Before
    public void setUp() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Host.up(app);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The camera the check opened (held by its camera module). */
    private static Camera cameraOf(BioDetectorActivity activity) throws Exception {
        Field module = BioDetectorActivity.class.getDeclaredField("mPhotoModule");
        module.setAccessible(true);
        Object photoModule = module.get(activity);
        Field camera = photoModule.getClass().getDeclaredField("mCamera");
        camera.setAccessible(true);
        return (Camera) camera.get(photoModule);
    }

    private BioDetectorActivity startCheck(String person) throws Exception {
        new BioVerifier(caller, callback).startVerification(person);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<BioDetectorActivity> check = Robolectric.buildActivity(BioDetectorActivity.class, intent).setup();
        // the start countdown, then the check waits for a face
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return check.get();
    }

    private static byte[] frame(boolean face) {
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        if (face) {
            new Random(7).nextBytes(nv21);
        }
        return nv21;
    }

    private void showFrames(BioDetectorActivity activity, boolean face) throws Exception {
        ShadowCamera camera = shadowOf(cameraOf(activity));
        // the camera streams on until the check is done (on a slow camera thread, the first frames all go to the pre-start)
        for (int i = 0; i < 3 || face && verdict[0] == -1 && i < 30; i++) {
            camera.invokePreviewCallback(frame(face));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void faceMatchingTheRecordPasses() throws Exception {
        BioDetectorActivity check = startCheck("{\"userName\":\"Zhang San\",\"idNo\":\"110101199001011234\",\"merchantId\":\"m1\"}");
        showFrames(check, true);
        waitFor(() -> verdict[0] != -1);
        assertEquals(0, verdict[0]);
    }

    @Test
    public void nameNotMatchingTheIdIsRefused() throws Exception {
        BioDetectorActivity check = startCheck("{\"userName\":\"Wang Wu\",\"idNo\":\"110101199001011234\"}");
        showFrames(check, true);
        waitFor(() -> verdict[0] != -1);
        assertEquals(6, verdict[0]);
    }

    @Test
    public void backCancelsTheCheck() throws Exception {
        BioDetectorActivity check = startCheck("{\"userName\":\"Zhang San\",\"idNo\":\"110101199001011234\"}");
        // a covered camera shows no face, and the user gives up
        showFrames(check, false);
        check.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(5, verdict[0]);
    }

    /** The top two thirds of the view, where the face outline and the scan bar stand. */
    private static Bitmap face(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return Bitmap.createBitmap(shot, 0, 0, view.getWidth(), view.getHeight() * 2 / 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stoppingTheScanTakesItsBarAway() throws Exception {
        new BioVerifier(caller, callback).startVerification("{\"userName\":\"Zhang San\",\"idNo\":\"110101199001011234\"}");
        BioDetectorActivity check = Robolectric.buildActivity(BioDetectorActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        LiveDetectScanView scan = (LiveDetectScanView) check.findViewById(R.id.oliveapp_scan_view);
        Bitmap unscanned = face(scan);
        scan.startScan();
        // frame by frame until the bar is inside the face
        for (int i = 0; i < 100 && unscanned.sameAs(face(scan)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(unscanned.sameAs(face(scan)));
        scan.stop();
        assertTrue(unscanned.sameAs(face(scan)));
    }
}
