/*
 * Base for one-shot channel payment tasks: it holds the context passed in, and PayService calls
 * execute once per usable credential.
 */
package com.velrodor.threeparty.pay;

import android.content.Context;

abstract class BasePayTask {

    final Context context;

    public BasePayTask(Context context) {
        this.context = context;
    }

    public abstract void execute();
}
