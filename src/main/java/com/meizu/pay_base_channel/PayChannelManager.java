/*
 * Process-wide static registry mapping channel names to factories, plus the progress dialog
 * builder that channels share; the map is a plain HashMap with no locking.
 */
package com.meizu.pay_base_channel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PayChannelManager {

    private static Map<String, ChannelFactory> channelFactories = new HashMap<String, ChannelFactory>();
    private static ProgressDialogBuilder progressDialogBuilder;

    public static Set<String> getChannelNames() {
        // Returns the live key view, so removing a name from it also removes that factory.
        Set<String> keys = channelFactories.keySet();
        PayLogger.logInfo("get channels : " + keys.toString());
        return keys;
    }

    public static void registerFactory(ChannelFactory factory) {
        if (factory != null) {
            PayLogger.logInfo("add factory : " + factory.getChannelName());
            // A second factory with the same name replaces the first; a null factory is only
            // logged, never stored.
            channelFactories.put(factory.getChannelName(), factory);
        } else {
            PayLogger.logError("channelName or factory can not be null !!!");
        }
    }

    public static ChannelFactory getFactory(String channelName) {
        // Returns null for a name that was never registered.
        return channelFactories.get(channelName);
    }

    public static void setProgressDialogBuilder(ProgressDialogBuilder progressDialogBuilder) {
        if (progressDialogBuilder != null) {
            PayLogger.logInfo("set channels pay progress dialog builder");
            PayChannelManager.progressDialogBuilder = progressDialogBuilder;
        } else {
            throw new IllegalArgumentException("PayChannelManager : ProgressDialogBuilder can't be null !!!");
        }
    }

    public static ProgressDialogBuilder getProgressDialogBuilder() {
        // Lazily installs DefaultProgressDialogBuilder on first use; since
        // setProgressDialogBuilder rejects null, a builder set by a caller is never replaced by
        // this fallback.
        if (progressDialogBuilder == null) {
            progressDialogBuilder = new DefaultProgressDialogBuilder();
        }
        return progressDialogBuilder;
    }
}
