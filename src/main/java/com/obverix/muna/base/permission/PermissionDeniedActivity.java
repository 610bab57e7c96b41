/*
 * Dialog activity shown after permissions were denied, telling the user which ones are missing and
 * offering to open system settings. It reads the denied permission array and an optional message
 * from its intent and builds a message with the permission names in red. It finishes when either
 * button is pressed, or right away when the list is empty.
 */
package com.obverix.muna.base.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;

/**
 * 由于使用PermissionHelpActivity获取权限时，有的时候会将全部的权限请求拒绝掉。
 * 这时会没有任何反应，基本上给用户的感觉就是这App坏了。
 * 所以这里给用户提醒下，让用户可以去设置页面打开权限，也只能这样了。
 *
 */
public class PermissionDeniedActivity extends Activity {
    private static final String TAG = "PermDeniedActivity";

    /**
     * Extra key for the custom message; AbsPermissionResultCallBack fills it.
     */
    public static final String DENIED_MESSAGE_EXTRA = "denied_message_extra";
    /**
     * Request code used for every settings launch below.
     */
    public static final int REQUEST_CODE_START_APP_SETTING = 0x00000003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only first creation handles the intent, so a recreated instance does not build the
        // dialog from it again.
        if (savedInstanceState == null) {
            handleOnPermissionDeniedIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOnPermissionDeniedIntent(intent);
    }

    private void handleOnPermissionDeniedIntent(Intent intent) {
        // The extra key must match the one AbsPermissionResultCallBack uses.
        String[] deniedPermissionList = intent.getStringArrayExtra("permissions");
        String message = intent.getStringExtra(DENIED_MESSAGE_EXTRA);

        if (message == null) {
            message = "由于一些必要的权限被拒绝了，相应的功能无法使用！";
        }

        // A missing or empty list finishes at once without showing a dialog.
        if (deniedPermissionList == null || deniedPermissionList.length < 1) {
            finish();
        } else {
            AlertDialog.Builder builder;
            // From Lollipop on the platform Material light alert theme is used; older versions use
            // the default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }

            // 将英文权限名转换为中文权限名
            StringBuilder permissionNames = new StringBuilder();
            for (String permission : deniedPermissionList) {
                permissionNames.append(PermissionHelper.getPermissionExplain(permission)).append("、");
            }
            // 去掉最后一个分隔符
            permissionNames.deleteCharAt(permissionNames.length() - 1);

            // The loop appends a separator after every name and the trailing one is then deleted.
            // CAMERA and RECORD_AUDIO give the camera and microphone names joined by one
            // separator. The marked start is the length of the message prefix.
            SpannableStringBuilder explainInfoLine = new SpannableStringBuilder(message + "请前往设置中打开");
            int start = explainInfoLine.length();
            explainInfoLine.append(permissionNames);
            //将权限名变色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            // The span covers only the appended names, from start to the current end, so the
            // closing sentence added next stays uncolored.
            explainInfoLine.setSpan(colorSpan, start, explainInfoLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //加入最后一行
            explainInfoLine.append("权限后使用。");
            builder.setMessage(explainInfoLine);

            // 单击事件为去设置页面打开权限
            builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // One intent is reused for every attempt: the first fallback clears the
                    // package data set for the first attempt, and each fallback sets its action.
                    Intent intent = new Intent();
                    try {
                        // 去到某个APP的详细设置信息
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package scheme URI selects this app's own details page.
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_START_APP_SETTING);
                    } catch (Exception e) {
                        try {
                            // 第一个备份方案：去到应用设置页
                            intent.setData(null);
                            // The fallback clears the data first so the general settings action is
                            // not sent with the package URI.
                            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                            startActivityForResult(intent, REQUEST_CODE_START_APP_SETTING);
                        } catch (Exception ex) {
                            try {
                                // 第二个备份方案：去到设置页
                                intent.setAction(Settings.ACTION_SETTINGS);
                                // The data is already null from the first fallback, so only the
                                // action changes.
                                startActivityForResult(intent, REQUEST_CODE_START_APP_SETTING);
                            } catch (Exception ex1) {
                                // Ignore
                            }
                        }
                    } finally {
                        // Runs after the attempts whether or not any settings screen opened.
                        finish();
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            // Back and outside taps cannot dismiss the dialog, so the activity ends only through
            // one of the two buttons.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            // Requested before show so the dialog window has no title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.show();
        }
    }

}
