/*
 * Shared callback for all polling requests: it finds the task by the Integer id in the response
 * extra, forwards the response, then reschedules with the type-based delay on success or
 * intervalMs on failure or non-positive delay.
 */
package com.velrodor.sdk.market;

class MonitorListener implements MarketCallback {
    final UPMarketMonitorAgent agent;

    MonitorListener(UPMarketMonitorAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResult(MarketResponse response) {
        int id = ((Integer) response.getExtra()).intValue();

        UPMarketMonitorAgent.MonitorTask task = agent.tasks.get(id);

        if (task != null) {
            task.callback.onResult(response);

            long delay = response.isSuccess() ? agent.resolveDelay(task.request) : agent.intervalMs;
            if (delay <= 0) {
                delay = agent.intervalMs;
            }

            agent.scheduleRefresh(id, delay);
        }
    }
}
