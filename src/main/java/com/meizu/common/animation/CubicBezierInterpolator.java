/*
 * Eases animation progress along a cubic Bezier curve from (0,0) to (1,1), shaped by the control
 * points (x1,y1) and (x2,y2). The constructor samples the curve once at 100 evenly spaced t values
 * into parallel x and y arrays. getInterpolation treats its input as an x value. It
 * binary-searches for the pair of samples around that x and linearly interpolates y between them.
 */
package com.meizu.common.animation;

import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    private int sampleCount;
    private float sampleStep;
    private float[] xSamples;
    private float[] ySamples;
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2){
        sampleCount = 100;
        sampleStep = 0.01f;
        computeSamples(x1,y1,x2,y2);
    }

    // Precompute curve points at evenly spaced t values
    private void computeSamples(float x1, float y1, float x2, float y2) {
        xSamples = new float[sampleCount];
        ySamples = new float[sampleCount];
        float t = 0f;
        // These are the Bezier terms expanded as a*t^3 + b*t^2 + c*t. For example, x1=0.25 and
        // x2=0.75 give ax=-0.5, bx=0.75 and cx=0.75, which sum to 1 at t=1.
        float ax = 1f + 3f * x1 - 3f * x2;
        float bx = 3f * x2 - 6f * x1;
        float cx = 3f * x1;
        float ay = 1f + 3f * y1 - 3f * y2;
        float by = 3f * y2 - 6f * y1;
        float cy = 3f * y1;
        // t steps 0, 0.01, ... 0.99, so the last sample is taken at t=0.99, not 1.
        for (int i = 0; i < sampleCount; i++, t += sampleStep) {
            float tSquared = t * t;
            float tCubed = tSquared * t;
            xSamples[i] = ax * tCubed + bx * tSquared + cx * t;
            ySamples[i] = tSquared * by + tCubed * ay + cy * t;
        }
    }

    @Override
    public float getInterpolation(float input) {
        float t = input;
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }

        // Find sample interval that x falls on using binary search
        int low = 0, mid, high = xSamples.length - 1;

        // This needs xSamples to rise with t. It narrows the range until high is low+1.
        while (high - low > 1) {
            mid = (low + high) / 2;
            if (t < xSamples[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float dx = xSamples[high] - xSamples[low];
        float value;
        // Adjacent samples can share an x value, and this branch avoids dividing by zero.
        if (dx == 0f) {
            value = ySamples[low];
        } else {
            // For example, with xSamples[low]=0.40, xSamples[high]=0.42 and t=0.41, remain is 0.5,
            // so y lands halfway between the two samples.
            float remain = (t - xSamples[low]) / dx;
            value = ySamples[low] + (ySamples[high] - ySamples[low]) * remain;
        }
        return value;
    }
}
