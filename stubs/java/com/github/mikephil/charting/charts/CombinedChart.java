package com.github.mikephil.charting.charts;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain chart of
 * bars and a line. Members carry the names the callers use (the shrunk ones where the code names
 * them so).
 */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/** Bars and a line over one x axis, drawn from the data given to setData. */
public class CombinedChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CombinedData data;
    /** the touch matrix, the view port and the animator */
    public final Matrix p0 = new Matrix();
    public final com.github.mikephil.charting.utils.ViewPortHandler y = new com.github.mikephil.charting.utils.ViewPortHandler();
    public final ChartAnimator z = new ChartAnimator(this);

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float top = 0;
        for (Object set : data.getBarData() != null ? data.getBarData().getDataSets() : java.util.Collections.emptyList()) {
            top = Math.max(top, ((DataSet<?>) set).getYMax());
        }
        for (Object set : data.getLineData() != null ? data.getLineData().getDataSets() : java.util.Collections.emptyList()) {
            top = Math.max(top, ((DataSet<?>) set).getYMax());
        }
        float bottom = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0;
        float left = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : 0;
        float right = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : 1;
        if (top <= bottom || right <= left) {
            return;
        }
        float w = getWidth(), h = getHeight() * z.phaseY;
        float sx = w / (right - left), sy = h / (top - bottom);
        paint.setStyle(Paint.Style.FILL);
        if (data.getBarData() != null) {
            for (Object o : data.getBarData().getDataSets()) {
                DataSet<?> set = (DataSet<?>) o;
                paint.setColor(set.getColor());
                for (Entry e : set.getValues()) {
                    float cx = (e.getX() - left) * sx, half = data.getBarData().getBarWidth() * sx / 2;
                    canvas.drawRect(cx - half, getHeight() - (e.getY() - bottom) * sy, cx + half, getHeight(), paint);
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        if (data.getLineData() != null) {
            for (Object o : data.getLineData().getDataSets()) {
                LineDataSet set = (LineDataSet) o;
                paint.setColor(set.getColor());
                paint.setPathEffect(set.getDashPathEffect());
                for (int i = 1; i < set.getValues().size(); i++) {
                    Entry a = set.getValues().get(i - 1), b = set.getValues().get(i);
                    canvas.drawLine((a.getX() - left) * sx, getHeight() - (a.getY() - bottom) * sy, (b.getX() - left) * sx, getHeight() - (b.getY() - bottom) * sy, paint);
                }
                paint.setPathEffect(null);
            }
        }
    }
}
