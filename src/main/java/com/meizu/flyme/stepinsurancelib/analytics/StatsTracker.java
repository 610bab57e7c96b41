/*
 * Wraps a usage-stats proxy in a singleton that is created lazily. The enums map fixed event and
 * page identifiers to the strings that get reported. Events flow from onEvent to trackEvent to
 * sendEvent, which passes the raw string, a null second argument and the optional block to the
 * proxy. Null enums are dropped without error. pageStart and pageStop are meant to be called with
 * the same PageName.
 */
package com.meizu.flyme.stepinsurancelib.analytics;

import android.content.Context;

import com.meizu.statsapp.UsageStatsProxy;

/**
 * StatsTracker handles tracking pageStart/pageStop events and
 * sending custom events through UsageStatsProxy.
 */

public class StatsTracker {

    /**
     * Customers Event name
     */
    public enum EventName {
        // 步数保险开始
		EVENT_STEP_INSURANCE_START("step_insurance_start"),
		EVENT_PEDO_SETUP_START("step_insurance_pedo_setup_start"),
		// 点击去安装
		EVENT_PEDO_SETUP_INSTALL("step_insurance_pedo_setup_install"),
		// 点击去绑定
		EVENT_PEDO_SETUP_BIND("step_insurance_pedo_setup_bind"),
		EVENT_PEDO_SETUP_UPDATE("step_insurance_pedo_setup_update"),
		EVENT_PEDO_SETUP_CANCEL("step_insurance_pedo_setup_cancel"),
        // 完成设置
		EVENT_PEDO_SETUP_SUCCESS("step_insurance_pedo_setup_success")
        ;

        /**
         * The exact string sent to the proxy.
         */
        private final String name;

        EventName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * Customers Page name
     */
    public enum PageName {
        PAGE_PEDO_SETUP("step_insurance_page_pedo_setup"),
        PAGE_MAIN("step_insurance_page_main");

        private final String name;

        PageName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Created on the first getInstance call and reused afterwards; a context passed in later calls
     * is ignored.
     */
    private static StatsTracker sINS;

    private final UsageStatsProxy mProxy;

    private StatsTracker(Context context) {
        // Uses the application context so the long-lived singleton does not keep an activity
        // alive.
        mProxy = UsageStatsProxy.getOnlineInstance(context.getApplicationContext(), true);
    }

    public static StatsTracker getInstance(Context context) {
        if (null == sINS) {
            sINS = new StatsTracker(context);
        }
        return sINS;
    }

    public void onEvent(EventName eventName) {
        // Sends the event with a null block.
        trackEvent(eventName, null);
    }

    public void trackEvent(EventName eventName, String block) {
        // A null event name is ignored silently.
        if (eventName != null) {
            sendEvent(eventName.getName(), block);
        }
    }

    public void sendEvent(String eventName, String block) {
        // Callers of this method can send names outside the enum.
        mProxy.onEvent(eventName, null, block);
    }

    public void pageStart(PageName pageName) {
        // A null page is ignored, so no start is recorded for it.
        if (pageName != null) {
            mProxy.onPageStart(pageName.getName());
        }
    }

    public void pageStop(PageName pageName) {
        if (pageName != null) {
            mProxy.onPageStop(pageName.getName());
        }
    }
}
