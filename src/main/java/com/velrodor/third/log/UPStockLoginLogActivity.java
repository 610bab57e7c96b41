/*
 * Lists the stored login records. The list first gets an empty adapter and is filled 200 ms later
 * by LoginLogLoader. The login type comes from the intent extra "type", defaulting to 0, and goes
 * both to the adapter and, through a package-private field, to the loader.
 */
package com.velrodor.third.log;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.upstocksdk.R;

import java.util.ArrayList;

public class UPStockLoginLogActivity extends Activity implements View.OnClickListener {

    /**
     * Package-private, along with loginType and titleText, so LoginLogLoader can reach them.
     */
    LoginLogAdapter adapter;

    int loginType;
    TextView titleText;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.third_login_log_activity);
        loginType = getIntent().getIntExtra("type", 0);
        titleText = (TextView) findViewById(R.id.up_adv_tv_title);
        findViewById(R.id.rl_back).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);
        // Starts empty, so the list has an adapter before the records arrive.
        adapter = new LoginLogAdapter(this, new ArrayList<LoginLogEntry>(), loginType);
        listView.setAdapter(adapter);
        // load the log entries after a short delay
        new Handler().postDelayed(new LoginLogLoader(this), 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }
}
