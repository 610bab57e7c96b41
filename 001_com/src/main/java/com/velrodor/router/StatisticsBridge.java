package com.velrodor.router;

import com.tormetra.statistics.StatisticsClient;

public final class StatisticsBridge {
	private static StatisticsBridge sInstance;

	public static void trackEvent(String eventName) {
		if (sInstance != null) {
			sInstance.statistics.record(eventName);
		}
	}

	private StatisticsClient statistics;
}
