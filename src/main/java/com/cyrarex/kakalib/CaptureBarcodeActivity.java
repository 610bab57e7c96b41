/*
 * Hosts the scanning screen. On create it keeps the screen on, inflates the layout, shows the
 * camera-opening dialog and posts a message that, 100 ms later, builds the scan fragment together
 * with its controller and decode flows and adds the fragment under the tag scanFragment. onRestart
 * repeats that setup only when no fragment with that tag exists, and onStop cancels any setup
 * message still pending. Instance state is not saved.
 */
package com.cyrarex.kakalib;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.WindowManager;

import com.cyrarex.kakalib.scan.flow.DecodeFlowGroup;
import com.cyrarex.kakalib.scan.flow.DecoderFactory;
import com.cyrarex.kakalib.scan.flow.ProductDecodeFlow;
import com.cyrarex.kakalib.scan.item.DecodeFlow;
import com.cyrarex.kakalib.scan.item.ScanFactory;
import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;
import com.cyrarex.kakalib.dialog.CameraDialogHelper;
import com.meizu.flyme.wallet.R;

public class CaptureBarcodeActivity extends BaseFragmentActivity {

    /**
     * Message 2 wires the scan pipeline. The controller gets a preview decode group built around
     * the shared decode flow, plus a separate decode flow for picked images. The fragment receives
     * the controller before the transaction is committed, so the fragment's onCreate already sees
     * it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (message.what == 2) {
                CaptureCodeFragment scanFragment = new CaptureCodeFragment();
                ScanController scanPresenter = new ScanController(scanFragment,CaptureBarcodeActivity.this);
                DecodeFlow decodeFlow = ScanFactory.createDecodeFlow(scanPresenter, CaptureBarcodeActivity.this);
                DecodeFlowGroup decodeFlowGroup = DecoderFactory.createDecodeFlowGroup(scanPresenter, decodeFlow);
                scanPresenter.addDecodeFlow(decodeFlowGroup);
                scanPresenter.setCurrentPreviewFlow(decodeFlowGroup);
                ProductDecodeFlow imagePickDecodeFlow = DecoderFactory.createDecodeFlow(scanPresenter, decodeFlow);
                scanPresenter.setDecodeFlow(imagePickDecodeFlow);
                scanFragment.setScanPresenter(scanPresenter);
                getSupportFragmentManager().beginTransaction().add(ResourceHelper.getId(CaptureBarcodeActivity.this, "container", R.raw.kakalib_scan), scanFragment, "scanFragment").commit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle icicle) {
        Logger.d("time", "@_@火眼MainActivity create " + System.currentTimeMillis());
        super.onCreate(icicle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(ResourceHelper.getLayoutId(this, "kakalib_activity_capture", R.layout.kakalib_activity_capture));
        Logger.d("time", "@_@火眼MainActivity start showDialog " + System.currentTimeMillis());
        CameraDialogHelper.showCameraOpening(getSupportFragmentManager());
        // Deferring the fragment setup lets the dialog show first. If the activity stops before
        // the message fires, onStop drops the message.
        handler.sendEmptyMessageDelayed(2, 100);
        Logger.d("time", "@_@火眼MainActivity create end " + System.currentTimeMillis());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i("CaptureBarcodeActivity", "@_@ Activity onReStart");
        // After a restart the fragment normally still exists. Only when it is gone is the dialog
        // shown and the setup posted again.
        Fragment scanFragment = getSupportFragmentManager().findFragmentByTag("scanFragment");
        if (scanFragment == null) {
            CameraDialogHelper.showCameraOpening(getSupportFragmentManager());
            handler.sendEmptyMessageDelayed(2, 100);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("CaptureBarcodeActivity", "@_@ Activity onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("CaptureBarcodeActivity", "@_@ Activity Resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("CaptureBarcodeActivity", "@_@Activity onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(1);
        // Removing the pending setup message keeps a fragment transaction from being committed
        // after the activity has stopped.
        handler.removeMessages(2);
        Logger.i("CaptureBarcodeActivity", "@_@onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("CaptureBarcodeActivity", "@_@onDestroy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstance) {
        // 不做任何保存操作
    }

}
