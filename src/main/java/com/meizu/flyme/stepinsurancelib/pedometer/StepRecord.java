/*
 * Plain holder for one day's step count, calories and start and end time strings, as built by
 * PedoHelper.buildRecord; all fields are public and mutable.
 */
package com.meizu.flyme.stepinsurancelib.pedometer;

public class StepRecord {

    public int steps;
    public int calories;
    public String startTime;
    public String endTime;

    public StepRecord(int steps, int calories, String startTime, String endTime) {
        this.steps = steps;
        this.calories = calories;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
