/*
 * Background task that reads the system setting "cardwallet_log_on", using 0 when it is absent. A
 * value of 1 turns the service's verbose mode on, and any other value turns it off.
 */
package com.meizu.cardwallet;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

final class LogSwitchLoadTask extends AsyncTask<Object, Object, Object> {

    /**
     * Used only to reach its service field, which supplies both the Context and applyVerbose.
     */
    private SettingsObserver owner;
    
    LogSwitchLoadTask(SettingsObserver observer) {
        super();
        this.owner = observer;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        int verboseState = Settings.System.getInt(
                owner.service.context.getContentResolver(), 
                "cardwallet_log_on", 0); 
        
        Log.i("CardWalletService", "CARDWALLET_LOG_ON val = " + verboseState);
        
        if (verboseState == 1){
            // enable verbose toast 
            owner.service.applyVerbose(true, true);
        }else {
            // disable verbose toast 
            owner.service.applyVerbose(false, true);
        }

        return null;
    }
}
