/*
 * Does the same settings read as LogSwitchLoadTask but holds the CardWalletService directly. On a
 * background thread it reads "cardwallet_log_on" (default 0) and calls applyVerbose(true, true)
 * for 1 and applyVerbose(false, true) for anything else, such as 2 or -1.
 */
package com.meizu.cardwallet;

import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

final class LogSwitchTask extends AsyncTask<Object, Object, Object> {

    private CardWalletService service;
    
    LogSwitchTask(CardWalletService service) {
        super();
        this.service = service;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        int verboseState = Settings.System.getInt(
                service.context.getContentResolver(), 
                "cardwallet_log_on", 0);
      
        Log.i("CardWalletService", "CardWalletService: CARDWALLET_LOG_ON = " + verboseState);
        
        if(verboseState == 1){
            // enable verbose toast message 
            service.applyVerbose(true, true);
        }else {
            // disable verbose toast message
            service.applyVerbose(false, true);
        }
        
        return null;
    }
}
