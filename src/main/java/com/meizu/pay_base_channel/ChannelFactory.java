/*
 * Builds AbstractPayChannel instances for one channel, registered in PayChannelManager under
 * getChannelName.
 */
package com.meizu.pay_base_channel;

import android.app.Activity;
import android.os.Handler;

public interface ChannelFactory {

    String getChannelName();


    AbstractPayChannel createChannel(Activity activity, Handler handler, String orderId, AbstractPayChannel.PayCallback callback);

}
