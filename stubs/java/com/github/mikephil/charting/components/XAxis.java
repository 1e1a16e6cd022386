package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** The x axis; D is its position (1 top, 2 bottom). */
public class XAxis extends AxisBase {
    public int D = 1;
}
