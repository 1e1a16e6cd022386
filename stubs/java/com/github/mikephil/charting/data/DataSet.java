package com.github.mikephil.charting.data;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.ArrayList;
import java.util.List;

import o6.m_2;

/** A labelled list of entries with its colours and x/y bounds. */
public abstract class DataSet<T extends m_2> {
    public final List<T> values;
    /** label */
    public String c;
    /** colours of the drawn values */
    public List<Integer> b = new ArrayList<>();
    /** colours of the bars or line */
    public final List<Integer> colors = new ArrayList<>();
    /** whether values are drawn */
    public boolean j = true;
    /** x minimum and maximum, y minimum and maximum */
    public float s = Float.MAX_VALUE, r = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.c = label;
        colors.add(0xFF8CEAFF);
        b.add(0xFF000000);
        for (T e : this.values) {
            s = Math.min(s, e.x);
            r = Math.max(r, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }

    /** setColor */
    public void j0(int color) {
        colors.clear();
        colors.add(color);
    }
}
