/*
 * Draws a 12 by 12 grid of color cells that fills the view and reports the color of the cell
 * touched. Hue comes from the column. The row sets saturation and value: the top half climbs from
 * white toward full color, and the bottom half falls from full color toward black. onTouchEvent
 * recomputes the tapped cell's color with the same formulas onDraw uses, stores it with the cell
 * corner, redraws and calls the listener. onDraw then outlines the cell whose color matches.
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evdator.aladin.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BDBPDFColorPicker extends View {
    public final RectF cellRect;
    /**
     * The view is split into equal cells, each width/12 by height/12.
     */
    public final int gridSize;
    /**
     * Saturation exponent for rows in the top half. Squaring a ratio below 1 keeps those rows
     * paler.
     */
    public final float gammaLow;
    /**
     * Saturation exponent for rows in the bottom half, which lowers saturation less than gammaLow
     * does.
     */
    public final float gammaHigh;
    public final float cellRadius;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path cellPath;
    /**
     * Last chosen color as a packed ARGB int. When it is null, no outline is drawn.
     */
    public Integer selectedColor;
    /**
     * Top-left corner of the last tapped cell. It chooses which cell to outline when several cells
     * share a color.
     */
    private PointF touchedCell;

    public Function1<? super Integer, Unit> colorChangedListener;

    public BDBPDFColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.gridSize = 12;
        this.gammaLow = 2.0F;
        this.gammaHigh = 1.3F;

        // Corner radius for the four outer corners of the grid, read as whole pixels from a
        // dimension resource.
        this.cellRadius = (float)this.getResources().getDimensionPixelSize(R.dimen.bdb_color_picker_radius);
        this.cellRect = new RectF();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        paint = new Paint();
        // -1 is opaque white, the color of the selection outline.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)this.getResources().getDimensionPixelSize(R.dimen.bdb_color_picker_line_width));
        this.strokePaint = paint;
        this.cellPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Float x;
        Float y;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Row and column values here use the same float expressions as onTouchEvent, so a tapped
        // color equals the color drawn in that cell exactly.
        float cellWidth = (float)this.getWidth() / (float)this.gridSize;
        float cellHeight = (float)this.getHeight() / (float)this.gridSize;
        x = null;
        y = null;
        if(this.gridSize > 0)
        {
            int nextRow = 0;
            int row;
            do {
                row = nextRow++;
                // Worked example with 12 rows: row 6 has top = H/2, which is not below the middle,
                // so saturation = (2*(H/2)/H)^1.3 = 1 and value = 1, giving full color. Row 11 has
                // top = 11H/12, giving saturation (1/6)^1.3 ≈ 0.097 and value 1/6, a dark gray
                // tint.
                float top = (float)this.getHeight() / (float)this.gridSize * (float)row;
                float saturation;
                if(top < (float)this.getHeight() / 2.0F) {
                    saturation = 2.0F * top;
                } else {
                    float bottom = (float)this.getHeight() - top;
                    saturation = bottom * 2.0F;
                }
                saturation /= this.getHeight();
                float v;
                if(top < (float)this.getHeight() / 2.0F) {
                    saturation = (float)Math.pow(saturation, this.gammaLow);
                } else {
                    saturation = (float)Math.pow(saturation, this.gammaHigh);
                }
                if(top < (float)this.getHeight() / 2.0F) {
                    v = 1.0F;
                } else {
                    float vertical = (float)this.getHeight() - top;
                    v = vertical * 2.0F / this.getHeight();
                }
                if(this.gridSize > 0) {
                    int col = 0;
                    do {
                        int column = col++;
                        float left = column * ((float)this.getWidth() / (float)this.gridSize);
                        // Hue grows 30 degrees per column, so column 2 gives (2W/12)/W*360 = 60
                        // and the last column gives 330.
                        float colorHue = left / this.getWidth() * 360;
                        int colorDecimal = Color.HSVToColor(new float[]{colorHue, saturation, v});
                        float[] radii = null;
                        this.fillPaint.setColor(colorDecimal);
                        this.cellRect.set(left, top, left + cellWidth, top + cellHeight);
                        // Only the four corner cells of the grid get a rounded corner.
                        if(row == 0 && column == 0) {
                            // The 8 radii are x/y pairs for the top-left, top-right, bottom-right
                            // and bottom-left corners, in that order, so each array rounds one
                            // corner.
                            radii = new float[]{this.cellRadius, this.cellRadius, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
                        }
                        else if(row == 0 && column == this.gridSize - 1) {
                            radii = new float[]{0.0F, 0.0F, this.cellRadius, this.cellRadius, 0.0F, 0.0F, 0.0F, 0.0F};
                        }
                        else if(row == this.gridSize - 1 && column == this.gridSize - 1) {
                            radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, this.cellRadius, this.cellRadius, 0.0F, 0.0F};
                        }
                        else if(row == this.gridSize - 1 && column == 0) {
                            radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, this.cellRadius, this.cellRadius};
                        }

                        if(radii != null) {
                            // cellPath is reset before and after use, so no shape carries over to
                            // the next corner cell.
                            this.cellPath.reset();
                            this.cellPath.addRoundRect(this.cellRect, radii, Path.Direction.CW);
                            canvas.drawPath(this.cellPath, this.fillPaint);
                            this.cellPath.reset();
                        }
                        else {
                            canvas.drawRect(this.cellRect, this.fillPaint);
                        }

                        Integer selectedColor = this.selectedColor;
                        // The selection is found by exact color equality. Row 0 has saturation 0,
                        // so all its cells are white; the tapped cell gets the outline when it
                        // matches, otherwise the first matching cell drawn.
                        if(selectedColor != null && selectedColor == colorDecimal && (x == null || (this.touchedCell != null && left == this.touchedCell.x && top == this.touchedCell.y))) {
                            // The outline rectangle starts one pixel up and to the left of the
                            // cell's corner.
                            x = left - 1;
                            y = top - 1;
                        }
                    }
                    while(col < this.gridSize);
                }
            } while(nextRow < this.gridSize);
        }

        // Drawn after every cell, so the outline lies on top of its neighbours.
        if(x != null && y != null) {
            canvas.drawRect(x.floatValue(), y.floatValue(), x.floatValue() + cellWidth, y.floatValue() + cellHeight, this.strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed. Only ACTION_DOWN (0) selects a color, and move and up events
        // change nothing.
        if(event == null) {
            return true;
        }
        else if(event.getActionMasked() != 0) {
            return true;
        }
        else {
            PointF mPressedPoint = new PointF(event.getX(), event.getY());
            float cellWidth = (float)this.getWidth() / (float)this.gridSize;
            float cellHeight = (float)this.getHeight() / (float)this.gridSize;
            // Snaps the touch to its cell's top-left corner. Example: a 600 by 600 view has
            // 50-pixel cells, so a tap at (130, 320) maps to (100, 300).
            PointF touchedPoint = new PointF(cellWidth * (float)((int)(mPressedPoint.x / cellWidth)), cellHeight * (float)((int)(mPressedPoint.y / cellHeight)));
            float saturation;
            if(touchedPoint.y < (float)this.getHeight() / 2.0F) {
                saturation = 2.0F * touchedPoint.y;
            } else {
                float bottom = (float)this.getHeight() - touchedPoint.y;
                saturation = bottom * 2.0F;
            }

            saturation /= (float)this.getHeight();
            float v;
            if(touchedPoint.y < (float)this.getHeight() / 2.0F) {
                saturation = (float)Math.pow(saturation, this.gammaLow);
            } else {
                saturation = (float)Math.pow(saturation, this.gammaHigh);
            }

            if(touchedPoint.y < (float)this.getHeight() / 2.0F) {
                v = 1.0F;
            } else {
                float vertical = (float)this.getHeight() - touchedPoint.y;
                v = vertical * 2.0F / (float)this.getHeight();
            }
            float colorHue = touchedPoint.x / this.getWidth() * 360;
            // For that tap, row 6 gives saturation 1 and value 1, and column 2 gives hue 60, so
            // the color is HSV(60, 1, 1), pure yellow.
            int color = Color.HSVToColor(new float[]{colorHue, saturation, v});
            this.selectedColor = color;
            this.touchedCell = touchedPoint;
            this.invalidate();
            Function1<? super Integer, Unit> listener = this.colorChangedListener;
            if(listener != null) {
                // The listener gets the same int stored in selectedColor, after the redraw has
                // been requested.
                listener.invoke(color);
            }
            return true;
        }
    }

    /**
     * Replaces any earlier listener. Only one is kept.
     */
    public final void setColorChangedListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.colorChangedListener = listener;
    }
}
