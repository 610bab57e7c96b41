/*
 * Stand-in for the vendor's cloud thread SDK: AsyncExecuteFragment, a support Fragment that runs work later on
 * its own main-thread Handler (execute) and receives that Handler's messages (handleMessage).
 */
package com.meizu.cloud.thread.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

public class AsyncExecuteFragment extends Fragment implements Handler.Callback {

    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    /** Runs the work after the current message, unless the fragment has been detached by then. */
    public void execute(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
