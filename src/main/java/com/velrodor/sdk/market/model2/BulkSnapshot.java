package com.velrodor.sdk.market.model2;

/**
 * Money flow of a stock by order size: money in and out for super large, large, medium and small
 * orders.
 */
public final class BulkSnapshot {

    public double superLargeIn = 0;
    public double superLargeOut = 0;
    public double largeIn = 0;
    public double largeOut = 0;
    public double mediumIn = 0;
    public double mediumOut = 0;
    public double smallIn = 0;
    public double smallOut = 0;
}
