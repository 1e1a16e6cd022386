package com.github.mikephil.charting.utils;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import android.graphics.Matrix;
import android.view.View;

/** The chart's touch matrix (a) with its scale limits; n is a scratch array for matrix values. */
public class ViewPortHandler {
    public final Matrix a = new Matrix();
    public final float[] n = new float[9];
    /** minimum x and y scale */
    public float e = 1f, g = 1f;

    /** Takes the new matrix and redraws the chart when asked. */
    public Matrix refresh(Matrix matrix, View chart, boolean invalidate) {
        a.set(matrix);
        if (invalidate) {
            chart.invalidate();
        }
        return matrix;
    }
}
