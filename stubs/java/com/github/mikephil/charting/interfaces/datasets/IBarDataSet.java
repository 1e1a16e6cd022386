package com.github.mikephil.charting.interfaces.datasets;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

/** A bar data set as the data holders take it. */
public interface IBarDataSet {
}
