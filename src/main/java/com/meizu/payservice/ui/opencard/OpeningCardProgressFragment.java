/*
 * Shows a progress bar and a percentage label while a card is being opened. Callers pass values to
 * updateProgress, which posts them as messages to progressHandler, and the widgets change only
 * when that Handler processes the message. The handler writes straight to the views bound in
 * onCreateView, so updateProgress should only be called after the view has been created.
 */
package com.meizu.payservice.ui.opencard;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.payservice.R;

/**
 * 显示开卡进度条UI
 */
public class OpeningCardProgressFragment extends Fragment {
    private final static String TAG = OpeningCardProgressFragment.class.getSimpleName();

    public static OpeningCardProgressFragment newInstance() {
        return new OpeningCardProgressFragment();
    }

    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the fragment, and its messages are processed there.
     */
    final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int progress = msg.arg1;
            // Values above 100 are dropped and there is no lower bound. The limit is the fixed
            // number 100, not the bar's getMax().
            if (progress <= 100) {
                progressBar.setProgress(progress);
                progressText.setText(formatProgress(progress));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_card, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.open_card_progressbar);
        progressText = (TextView) view.findViewById(R.id.open_card_progress_text);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新开卡进度条
     */
    public void updateProgress(int progress) {
        // The progress value travels in arg1, while what and arg2 are 0. sendMessage only queues
        // the message, so this returns before the bar changes.
        progressHandler.sendMessage(progressHandler.obtainMessage(0, progress, 0));
    }

    /**
     * 显示开卡进度值，为百分比
     */
    private String formatProgress(int progress) {
        // Scales against the bar's maximum. With a max of 200, a value of 50 gives 0.25 × 100,
        // shown as "25%". The int cast truncates, so 1 of a max of 3 gives 33.33, shown as "33%".
        float value = 1.0f * progress / progressBar.getMax() * 100;

        return String.valueOf((int) value) + "%";
    }
}
