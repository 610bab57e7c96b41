/*
 * Dialog-style activity that reads type and param from its launching intent and wires the cancel
 * and confirm buttons. The confirm and result handlers read the package-private inputs, spinner
 * and param directly.
 */
package com.velrodor.third.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

public class UPStockLoginActivity extends Activity {


	private TextView titleView;
	private TextView cancelButton;
	private TextView confirmButton;
	EditText userIdInput;
	EditText nicknameInput;
	private RelativeLayout levelLayout;
	ProgressBar progressBar;
	private LinearLayout dialogLayout;
	private int type;
	
	/**
	 * Null when the intent has no param extra; ConfirmClickListener writes it into the payload's
	 * funID.
	 */
	String param;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( R.layout.third_dialog_theme);
		// type defaults to 0, which is also the only value the receiver launches with.
		this.type = getIntent().getIntExtra("type", 0);
		this.param=getIntent().getStringExtra("param");
		initViews();
	
		
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.up_adv_dialog_title);
		cancelButton = (TextView) findViewById(R.id.up_adv_dialog_btn_cancel);
		confirmButton = (TextView) findViewById(R.id.up_adv_dialog_btn_confirm);
		userIdInput=(EditText) findViewById(R.id.up_adv_et_input);
		nicknameInput=(EditText) findViewById(R.id.up_adv_et_input2);
		levelLayout = (RelativeLayout) findViewById(R.id.level_layout);
		dialogLayout = (LinearLayout) findViewById(R.id.up_adv_dialog_layout);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		// Only type 0 shows the dialog layout and wires confirm. Cancel is wired for every type,
		// so the screen can always be closed.
		if(type==0) {
			dialogLayout.setVisibility(View.VISIBLE);
			titleView.setText("用户登录");
			confirmButton.setOnClickListener(new ConfirmClickListener(UPStockLoginActivity.this));
		}
		cancelButton.setOnClickListener(new CancelClickListener(UPStockLoginActivity.this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
