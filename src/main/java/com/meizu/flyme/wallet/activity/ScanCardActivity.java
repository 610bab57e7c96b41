/*
 * Runs a fullscreen camera scan for a bank card and returns the recognised card number to the
 * caller. Each preview frame goes to RegionTask, which asks CardRecognizer for a CardRegion, and
 * its result is handled by RegionCallback. RegionCallback draws the region and waits until
 * ScanHandler receives message 1102 and sets regionReady. It then copies the recognizer's card
 * detail and result image into the CardInfo singleton and shows them in ResultView; confirming
 * adds "cardNumber" to the launching intent and finishes with RESULT_OK. Back while a result is
 * shown recreates the activity to scan again, and resultPending makes the next onActivityResult
 * restart the recognizer thread.
 */
package com.meizu.flyme.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.smart.eye.nativecpp.CardDetail;
import com.alipay.smart.eye.nativecpp.CardRegion;
import com.cyrarex.kakalib.CaptureCodeFragment;
import com.cyrarex.kakalib.ScanController;
import com.cyrarex.kakalib.scan.ImageWrapper;
import com.cyrarex.kakalib.scan.flow.DecodeFlowGroup;
import com.cyrarex.kakalib.scan.flow.DecoderFactory;
import com.cyrarex.kakalib.scan.item.DecodeFlow;
import com.cyrarex.kakalib.scan.item.ScanFactory;
import com.cyrarex.kakalib.util.CameraConfig;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.entry.CardInfo;
import com.meizu.flyme.wallet.util.CardRecognizer;
import com.meizu.flyme.wallet.util.DisplayUtils;
import com.meizu.flyme.wallet.widget.ResultView;
import com.meizu.flyme.wallet.widget.ShadowView;
import com.meizu.flyme.wallet.widget.ViewfinderView;

import java.lang.ref.WeakReference;

public class ScanCardActivity extends FragmentActivity {

    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    private ViewfinderView viewfinder;
    private Button backButton;
    /**
     * Holds the activity through a weak reference, so queued recognizer messages do not keep a
     * destroyed activity in memory.
     */
    private final ScanHandler handler = new ScanHandler(this);

    private int screenWidth;
    private int screenHeight;
    private ResultView resultView;
    private TextView titleView;
    private TextView tipView;
    private ScanController captureHelper;
    private CaptureCodeFragment captureFragment;
    private Camera camera = null;
    private Camera.Parameters cameraParams = null;

    private ShadowView shadowView;

    private CardRecognizer scanner;

    /**
     * Set by ScanHandler on message 1102 and cleared after each accepted result; until then
     * RegionCallback only draws region lines and requests more frames.
     */
    private boolean regionReady = false;

    /**
     * Set once a result is shown; the next onActivityResult calls scanner.runThread and clears it.
     */
    private boolean resultPending = false;

    /**
     * Half the side of the centred square that the shadow cutout uses outside card mode.
     */
    private int frameMargin;

    /**
     * Read by RegionCallback; while false, each frame result ends without recognition.
     */
    private boolean scanningCard = false;

    private boolean cancelled = false;

    /**
     * Because super is not called, no view or fragment state is kept either, so a recreated
     * activity starts a new scan.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // intentionally empty: no instance state is saved
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scancard);
        CameraConfig.frontPrecedence = false;
        Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // The recognizer gets the handler so it can post message 1102 back to this activity.
        scanner = new CardRecognizer(this, handler);
        viewfinder = (ViewfinderView) findViewById(R.id.alipay_cardline);
        viewfinder.setOrientation(90);
        resultView = (ResultView) findViewById(R.id.alipay_result);
        // For example, if this gives 354 px on a 1080x1920 screen, the square spans x 186 to 894
        // and y 606 to 1314. setupBackButton switches to card mode straight after, which replaces
        // this square with the viewfinder's rectangle.
        frameMargin = DisplayUtils.dpToPx(this, 118);
        shadowView = (ShadowView) findViewById(R.id.alipay_shadow);
        shadowView.setvLeft(screenWidth / 2 - frameMargin);
        shadowView.setvTop(screenHeight / 2 - frameMargin);
        shadowView.setvRight(screenWidth / 2 + frameMargin);
        shadowView.setvBottom(screenHeight / 2 + frameMargin);
        shadowView.setScreenWidth(screenWidth);
        shadowView.setScreenHeight(screenHeight);
        tipView = (TextView) findViewById(R.id.txt_tip);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (Button) findViewById(R.id.alipay_back);
        // initCapture must run first, because setupBackButton uses the captureHelper and
        // captureFragment it creates.
        initCapture();
        setupBackButton();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored; only the pending flag decides whether the
        // recognizer restarts.
        if (resultPending && scanner != null) {
            scanner.runThread();
            resultPending = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            scanner.release();
        }
        if (camera != null)
            camera.release();
    }

    private void initCapture() {
        captureFragment = (CaptureCodeFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentScan);
        captureHelper = new ScanController(captureFragment, this);
        final String previewName = "tag_card";
        captureHelper.selectPreviewFlow(previewName);
        // RegionTask decodes frames under the "tag_card" flow and is built with RegionCallback as
        // its next flow, so each detected region reaches handleResult.
        RegionTask flow = new RegionTask(previewName, captureHelper,
                new RegionCallback(captureHelper, this));
        captureHelper.addDecodeFlow(flow);
        // A second flow group, built from the library factories, is registered after the card
        // flow.
        captureHelper.addDecodeFlow(DecoderFactory.createDecodeFlowGroup(captureHelper,
                ScanFactory.createDecodeFlow(captureHelper, this)));
        captureFragment.setScanPresenter(captureHelper);
        // This has an effect only if the fragment is already added; see setInScanning.
        setInScanning(true);
    }

    private void setupBackButton() {
        captureHelper.selectPreviewFlow("tag_card");
        switchMode("tag_card");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a result on screen, back recreates the activity for a fresh scan instead of
                // leaving.
                if (resultView.getVisibility() == View.VISIBLE) {
                    recreate();
                } else {
                    finish();
                }
            }
        });
    }

    private void switchMode(String mode) {
        // The match ignores case; only "tag_card" enables card mode, and any other value shows the
        // flashlight and album buttons and restores the centred square.
        boolean scanCard = mode.equalsIgnoreCase("tag_card");
        if (scanCard) {
            captureFragment.setFlashlightVisible(false);
            captureFragment.setAlbumButtonVisible(false);
            scanningCard = true;
            viewfinder.setVisibility(View.VISIBLE);
            // In card mode the shadow cutout follows the viewfinder's rectangle, so the darkened
            // area frames the card outline.
            shadowView.setvLeft(viewfinder.getRectLeft());
            shadowView.setvTop(viewfinder.getRectTop());
            shadowView.setvRight(viewfinder.getRectRight());
            shadowView.setvBottom(viewfinder.getRectBottom());
            showTip();
        } else {
            viewfinder.setVisibility(View.GONE);
            scanningCard = false;
            captureFragment.setFlashlightVisible(true);
            captureFragment.setAlbumButtonVisible(true);
            shadowView.setvLeft(screenWidth / 2 - frameMargin);
            shadowView.setvTop(screenHeight / 2 - frameMargin);
            shadowView.setvRight(screenWidth / 2 + frameMargin);
            shadowView.setvBottom(screenHeight / 2 + frameMargin);
            hideTip();
        }
        // postInvalidate redraws the shadow with its new bounds.
        shadowView.postInvalidate();
    }

    private void showTip() {
        tipView.setVisibility(View.VISIBLE);
        // Waits for a layout pass so the tip has its size before the 0 to 90 degree rotation is
        // built; the listener removes itself so this runs once.
        tipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Animation animation = DisplayUtils
                        .createRotateAnimation(tipView, 0, 90);
                tipView.startAnimation(animation);
            }
        });
    }

    private void hideTip() {
        tipView.clearAnimation();
        tipView.setVisibility(View.GONE);
    }

    private void setInScanning(boolean scan) {
        // Skipped when the fragment is missing or not yet attached.
        if (captureFragment != null && captureFragment.isAdded()) {
            captureFragment.setInScanning(scan);
        }
    }

    private static class ScanHandler extends Handler {
        private final WeakReference<ScanCardActivity> activityRef;

        public ScanHandler(ScanCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScanCardActivity activity = activityRef.get();
            if (activity != null) {
                // Only 1102 is handled; other codes are ignored, as are messages that arrive after
                // the activity has been collected.
                switch (msg.what) {
                    case 1102:
                        activity.regionReady = true;
                        break;
                }
            }
        }
    }

    private class RegionCallback extends DecodeFlow {

        private boolean detecting = false;

        public RegionCallback(ScanController controller, FragmentActivity activity) {
            super(controller, activity);
        }

        @Override
        public <T> boolean handleResult(T result, ImageWrapper source) {
            boolean finish = false;
            if (!scanningCard) {
                finish = true;
            } else {
                if (!isCardRegion(result)) {
                    finish = true;
                } else {
                    CardRegion region;
                    try {
                        region = (CardRegion) result;
                    } catch (Exception e) {
                        return true;
                    }
                    viewfinder.setLineRect(region);
                    if (!regionReady) {
                        getScanController().requestFrame();
                        return false;
                    }
                    // Stops a second frame from building another result while one is in progress.
                    if (detecting) {
                        return true;
                    }
                    detecting = true;
                    hideTip();

                    // Scanning is switched off in the fragment while the result is on screen.
                    setInScanning(false);
                    final CardInfo cardInfo = CardInfo.getInstance();

                    // scanned result

                    CardDetail detection = scanner.getCardDetail();
                    cardInfo.cardNumber = detection.cardNumber;
                    cardInfo.validTime = detection.validTime;
                    cardInfo.vCardNumber = detection.vCardNumber;
                    cardInfo.vDate = detection.vDate;
                    cardInfo.vCardNumberPosX = detection.vCardNumberPosX;
                    cardInfo.vCardNumberPosY = detection.vCardNumberPosY;
                    cardInfo.vDatePosX = detection.vDatePosX;
                    cardInfo.vDatePosY = detection.vDatePosY;

                    // The image is 560 by 360 pixels with a row stride of 560, so the data must
                    // hold at least 201,600 ints or setPixels throws.
                    int[] data = scanner.getResultImage().imageData;
                    Bitmap resultBitmap;
                    cardInfo.imageData = data;
                    resultBitmap = Bitmap.createBitmap(560, 360, Bitmap.Config.ARGB_8888);
                    resultBitmap.setPixels(data, 0, 560, 0, 0, 560, 360);
                    cardInfo.cardImage = resultBitmap;


                    Vibrator vibrator = (Vibrator) ScanCardActivity.this.getApplication().getSystemService(VIBRATOR_SERVICE);
                    // A 100 ms vibration signals that a card was read.
                    vibrator.vibrate(100);
                    resultView.setVisibility(View.VISIBLE);
                    titleView.setText(ScanCardActivity.this.getString(R.string.check_card_number));
                    resultView.setButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This returns the launching intent with "cardNumber" added, under
                            // RESULT_OK.
                            Intent intent = ScanCardActivity.this.getIntent();
                            intent.putExtra("cardNumber", cardInfo.cardNumber);
                            ScanCardActivity.this.setResult(RESULT_OK, intent);
                            ScanCardActivity.this.finish();
                        }
                    });
                    resultView.setNumAndImage(cardInfo, resultBitmap);
                    // Prepares the next round: detecting and regionReady are cleared, and
                    // resultPending is set so onActivityResult restarts the recognizer.
                    detecting = false;
                    regionReady = false;
                    resultPending = true;
                    viewfinder.setRegionOK(true);
                    finish = true;
                }
            }
            return finish;
        }

        @Override
        public boolean handleError(Throwable t) {
            // Errors are not handled here, and restarting the preview is declined; both methods
            // return false.
            return false;
        }

        @Override
        public boolean needRestartPreview() {
            return false;
        }

        private boolean isCardRegion(Object data) {
            return data instanceof CardRegion;
        }

    }

    private class RegionTask extends DecodeFlowGroup {

        public RegionTask(String tag, ScanController master, DecodeFlow next) {
            super(tag, master, next);
        }

        @Override
        public Object decode(ImageWrapper source) {
            return detectRegion(source);
        }

        public CardRegion detectRegion(ImageWrapper image) {
            // Passes the raw frame bytes with their width and height; the remaining arguments are
            // the same for every frame.
            return scanner.recognize(image.getData(), image.getWidth(), image.getHeight(), 420, true, false);
        }


    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button: a visible result is dismissed by recreating the activity
        // rather than leaving.
        if (resultView.getVisibility() == View.VISIBLE) {
            recreate();
        } else {
            super.onBackPressed();
        }
    }
}
