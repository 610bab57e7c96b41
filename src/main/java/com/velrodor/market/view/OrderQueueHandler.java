/*
 * Blinks the order-queue view's highlight by alternating its mode every 250 ms, repainting on each
 * message.
 */
package com.velrodor.market.view;

import android.os.Handler;
import android.os.Message;

/**
 * @ignore
 */
class OrderQueueHandler extends Handler {
    final MarketStockOrderQueueView queueView;

    OrderQueueHandler(MarketStockOrderQueueView queueView) {
        super();
        this.queueView = queueView;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg2 counts steps: messages 0 through 4 set and toggle the mode, and the message with
        // count 5 resets it to 0.
        if (msg.arg2 <= 4) {
            queueView.highlightMode = msg.arg1;
            Message nextMsg = obtainMessage();
            nextMsg.arg2 = ++msg.arg2;
            nextMsg.arg1 = queueView.highlightMode == 0 ? 1 : 0;
            sendMessageDelayed(nextMsg, 250);
        } else {
            queueView.highlightMode = 0;
        }
        queueView.invalidate();
    }
}
