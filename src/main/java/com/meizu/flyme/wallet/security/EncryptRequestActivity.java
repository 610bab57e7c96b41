package com.meizu.flyme.wallet.security;

import android.support.v7.app.AppCompatActivity;

/**
 * 加密请求页
 */
public class EncryptRequestActivity extends AppCompatActivity {

}
