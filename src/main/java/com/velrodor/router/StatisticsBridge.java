/*
 * Holds one process-wide statistics client that init creates, and passes event names to it;
 * trackEvent does nothing until init has run.
 */
package com.velrodor.router;

import android.content.Context;

import com.tormetra.statistics.StatisticsClient;

public final class StatisticsBridge {
	private static StatisticsBridge sInstance;

	public static void init(Context context) {
		sInstance = new StatisticsBridge();
		sInstance.statistics = new StatisticsClient(context, "market");
	}

	public static void trackEvent(String eventName) {
		if (sInstance != null) {
			sInstance.statistics.record(eventName);
		}
	}

	private StatisticsClient statistics;
}
