/*
 * Draws ink strokes supplied by an InkDataSource. Each stroke is turned into one path and painted
 * with a Paint and a Path held by the shared brush object. Strokes are drawn in list order, so
 * later ones cover earlier ones, and eraser strokes clear pixels already drawn. Points can be
 * mirrored vertically against a height the source provides. After each draw pass the source is
 * told the strokes were drawn.
 */
package com.lanbevia.bdbebookengine.viewer.pdf.ink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import app.pdf.CrossProcessLock;
import app.pdf.DrawingData;
import app.pdf.InkData;
import app.pdf.InkTool;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class BDBPDFInkView extends View {
    /**
     * When null, onDraw draws nothing and sends no callback.
     */
    public InkDataSource inkDataSource;
    /**
     * Its lock field is used as the Paint and its channel field as the Path. Both are reused for
     * every stroke, so each setting must be written again for each stroke.
     */
    public final CrossProcessLock brush = new CrossProcessLock();

    public BDBPDFInkView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Type 1 is LAYER_TYPE_SOFTWARE, so this view draws in software.
        this.setLayerType(1, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        InkDataSource source = this.inkDataSource;
        if(source == null) {
            return;
        }
        for(InkData inkData : source.getStrokes()) {
            CrossProcessLock brush = this.brush;
            DrawingData data = inkData.drawingData;
            // The view height is read again from the current source for each stroke.
            InkDataSource current = this.inkDataSource;
            Number viewHeight;
            if (current == null) {
                viewHeight = null;
            } else {
                viewHeight = current.getViewHeight();
            }
            Objects.requireNonNull(brush);
            Intrinsics.checkNotNullParameter(data, "data");
            // An eraser stroke uses CLEAR, which wipes pixels under its path. Other strokes set
            // the xfermode back to null so a CLEAR left by an earlier eraser stroke does not carry
            // over to them.
            if (data.type == InkTool.ERASER.ordinal()) {
                ((Paint) brush.lock).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                ((Paint) brush.lock).setXfermode(null);
                ((Paint) brush.lock).setColor(data.color);
            }
            ((Paint) brush.lock).setStrokeWidth(data.width);
            ((Path) brush.channel).reset();
            // An empty list leaves the path empty, and a single point only moves the path, so
            // neither draws anything visible.
            List<PointF> points = data.points;

            for (int i = 0; i < points.size(); i++) {
                PointF point = points.get(i);

                // When a view height is given, y is mirrored against it.
                Float flippedY;
                // Example: with height 1000, a point at y = 200 is drawn at y = 800. With a null
                // height, y is used as given.
                if (viewHeight == null) {
                    flippedY = null;
                } else {
                    flippedY = viewHeight.floatValue() - point.y;
                }
                float startY;
                if (flippedY == null) {
                    startY = point.y;
                } else {
                    startY = flippedY;
                }

                // The first point starts the path. The second and last points add straight
                // segments, and the points between them are used two at a time as a quadratic
                // curve's control point and end point.
                if (i == 0) {
                    ((Path) brush.channel).moveTo(point.x, startY);
                } else {
                    boolean isFirstPoint;
                    boolean isLastPoint;
                    if (i == 1) {
                        isFirstPoint = true;
                    } else {
                        isFirstPoint = false;
                    }

                    if (i == points.size() - 1) {
                        isLastPoint = true;
                    } else {
                        isLastPoint = false;
                    }

                    if (isFirstPoint || isLastPoint) {
                        ((Path) brush.channel).lineTo(point.x, startY);
                    } else {
                        // Consumes the next point as the curve's end. With 5 points, p0 moves, p1
                        // is a line, p2 and p3 form one curve, and p4 is a line. With 4 points, p2
                        // and p3 form the final curve.
                        i++;
                        PointF next = points.get(i);
                        Float flippedNextY;
                        if (viewHeight == null) {
                            flippedNextY = null;
                        } else {
                            flippedNextY = viewHeight.floatValue() - next.y;
                        }
                        float endY = flippedNextY == null ? next.y : flippedNextY.floatValue();
                        ((Path) brush.channel).quadTo(point.x, startY, next.x, endY);
                    }
                }
            }
            canvas.drawPath((Path) brush.channel, (Paint) brush.lock);
        }
        ((Path) this.brush.channel).reset();
        // Read again because the source may have been replaced during drawing. The callback runs
        // once per draw pass, after every stroke.
        InkDataSource after = this.inkDataSource;
        if (after != null) {
            after.onStrokesDrawn();
        }
    }

    /** Draws the strokes again. */
    public final void redraw() {
        invalidate();
    }

    /**
     * Supplies the strokes to draw, receives a notice after each draw pass, and gives a height for
     * mirroring y, or null to leave y unchanged.
     */
    public interface InkDataSource {
        List<InkData> getStrokes();
        void onStrokesDrawn();
        Float getViewHeight();
    }
}
