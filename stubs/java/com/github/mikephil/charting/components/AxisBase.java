package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** An axis: its bounds, labels, grid and line. */
public abstract class AxisBase extends ComponentBase {
    /** custom minimum set, minimum, range, custom maximum set, maximum */
    public boolean x, y;
    public float A, B, z;
    /** draw labels, draw grid lines, draw axis line */
    public boolean t = true, r = true, s = true;
    /** grid colour, axis line colour */
    public int i = 0xFFBBBBBB, g = 0xFF888888;
    /** granularity and whether it is used */
    public float o = 1f;
    public boolean p;
    /** label count and whether it is forced */
    public int n = 6;
    public boolean q;
}
