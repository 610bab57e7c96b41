package com.cyrarex.kakalib.views;

public class CameraOpeningDialog extends BaseDialog {

    public static CameraOpeningDialog newInstance() {
        return new CameraOpeningDialog();
    }
}
