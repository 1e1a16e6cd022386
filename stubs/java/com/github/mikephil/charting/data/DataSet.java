package com.github.mikephil.charting.data;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries with its colours and x/y bounds (the library's BaseDataSet and DataSet in one). */
public abstract class DataSet<T extends Entry> {
    protected final List<T> mValues;
    private String mLabel;
    /** colours of the drawn values */
    protected List<Integer> mValueColors = new ArrayList<>();
    /** colours of the bars or line */
    protected final List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected float mXMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mYMax = -Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<>() : values;
        this.mLabel = label;
        mColors.add(0xFF8CEAFF);
        mValueColors.add(0xFF000000);
        for (T e : this.mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public List<T> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
