package com.github.mikephil.charting.animation;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import android.animation.ValueAnimator;
import android.view.View;

/** Holds the grow-in phase of the chart; ObjectAnimator drives it through setPhaseY. */
public class ChartAnimator {
    public float phaseY = 1f;
    /** redraws the chart on every animation step */
    public final ValueAnimator.AnimatorUpdateListener a;

    public ChartAnimator(View chart) {
        a = animation -> chart.postInvalidate();
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
