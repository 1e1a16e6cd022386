/*
 * Pairs a page number with one drawing's data and compares them by value. copy builds a new
 * InkData with its own list of new PointF objects. Changes to the copy's points therefore leave
 * the original unchanged. The type, width, color and childNum values are carried over as they are.
 */
package app.pdf;

import android.graphics.PointF;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InkData {
    public final DrawingData drawingData;
    public final int pageNo;


    public final InkData copy() {
        int n = this.pageNo;
        DrawingData bdbpdfdrawingdata = this.drawingData;
        int type = bdbpdfdrawingdata.type;
        Iterable iterable = bdbpdfdrawingdata.points;
        // The initial capacity is the size of the points if they form a Collection, or 10
        // otherwise.
        Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            PointF pointF = (PointF) iterator.next();
            collection.add(new PointF(pointF.x, pointF.y));
        }
        List list = kotlin.collections.CollectionsKt.toMutableList(collection);
        float f = bdbpdfdrawingdata.width;
        int n2 = bdbpdfdrawingdata.color;
        int n3 = bdbpdfdrawingdata.childNum;
        return new InkData(n, new DrawingData(type, list, f, n2, n3));
    }



    public InkData(int n, DrawingData bdbpdfdrawingdata) {
        this.pageNo = n;
        this.drawingData = bdbpdfdrawingdata;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InkData)) {
            return false;
        }
        InkData data = (InkData)obj;
        if (this.pageNo != data.pageNo) {
            return false;
        }
        // areEqual handles null and otherwise uses DrawingData.equals, so two drawings match only
        // if that type treats them as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.drawingData, data.drawingData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With pageNo 2 and a drawing hash of 5, the result is 2 * 31 + 5 = 67.
        int n = this.pageNo * 31;
        n += this.drawingData.hashCode();
        return n;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BDBPDFInkData(pageNo=");
        builder.append(this.pageNo);
        builder.append(", drawingData=");
        builder.append(this.drawingData);
        builder.append(')');
        return builder.toString();
    }
}
