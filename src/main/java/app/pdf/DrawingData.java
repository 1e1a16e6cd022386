/*
 * Holds one stroke's tool ordinal, point list, width, color and draw-order number, with equals,
 * hashCode and toString built from all five fields.
 */
package app.pdf;

import android.graphics.PointF;

import java.util.List;

public final class DrawingData {
    /**
     * Draw-order number: lists sorted by it put higher numbers later, so those strokes are drawn
     * above the others and erased first.
     */
    public int childNum;
    public int color;
    public List<PointF> points;
    public int type;
    public float width;

    public DrawingData(int type, List<PointF> list, float width, int color, int childNum) {
        this.type = type;
        this.points = list;
        this.width = width;
        this.color = color;
        this.childNum = childNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawingData)) {
            return false;
        }
        DrawingData drawingData = (DrawingData) other;
        return this.type == drawingData.type && kotlin.jvm.internal.Intrinsics.areEqual(this.points, drawingData.points) && Float.compare(this.width, drawingData.width) == 0 && this.color == drawingData.color && this.childNum == drawingData.childNum;
    }

    @Override
    public int hashCode() {
        // Uses the list's content hash, so the value changes whenever points are added or
        // replaced; a null points list makes this throw, though equals accepts it.
        return (((((((this.type * 31) + this.points.hashCode()) * 31) + Float.floatToIntBits(this.width)) * 31) + this.color) * 31) + this.childNum;
    }

    @Override
    public String toString() {
        return "DrawingData(type=" + this.type + ", points=" + this.points + ", width=" + this.width + ", color=" + this.color + ", childNum=" + this.childNum + ')';
    }
}
