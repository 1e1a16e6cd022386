package com.github.mikephil.charting.data;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Line data: the line data sets. */
public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(ILineDataSet... dataSets) {
        this.mDataSets = Arrays.asList(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }
}
