/*
 * Stand-in for the data-saving SDK's event bus: subscribers get events through their public
 * onEventMainThread(Event) methods, on the main thread.
 */
package com.opera.max.core.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class BusRegistry {
    private static final List<Object> subscribers = new ArrayList<Object>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BusRegistry() {
    }

    public static synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private static void deliver(Object event) {
        List<Object> targets;
        synchronized (BusRegistry.class) {
            targets = new ArrayList<Object>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if ("onEventMainThread".equals(method.getName()) && types.length == 1
                        && types[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
