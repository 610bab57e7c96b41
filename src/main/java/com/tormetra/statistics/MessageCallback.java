/*
 * Runs provider work on the statistics worker thread: message 0 purges old records and message 1
 * uploads, forced when arg1 is positive. Other codes are ignored, and exceptions are caught and
 * dropped.
 */
package com.tormetra.statistics;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
   final StatisticsProvider provider;

   MessageCallback(StatisticsProvider provider) {
       this.provider = provider;
   }

   @Override
   public boolean handleMessage(Message msg) {
       try {
           switch (msg.what) {
               case 0: {
                   provider.clearOldRecords();
                   break;
               }
               case 1: {
                   provider.upload(msg.arg1 > 0);
                   break;
               }
               default:
                   break;
           }

       } catch (Exception ex) {
           // errors on the worker thread are ignored
       }
       // Returning true tells the Handler the message was handled.
       return true;
   }
}
