/*
 * Turns touch events into ink strokes or erasures and keeps undo and redo stacks for them. onDown
 * either erases at the press point or starts a runtime stroke numbered after the existing ones.
 * onMove and onUp add points, and onUp pushes the stroke as one undo entry and clears redo.
 * Erasing tests runtime strokes before the host's, removes at most one stroke per call and records
 * it for undo. The data source set in the constructor gives the view host and runtime strokes
 * together, minus hidden ones, in childNum order, and the host hears of changes and of undo and
 * redo availability.
 */
package app.pdf;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView;
import com.radaee.view.ILayoutView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Handles ink interaction and owns runtime stroke/undo/redo state for the host screen. */
public final class InkController implements ILayoutView.PDFInkListener {
    public final BDBPDFInkView inkView;
    /** The view the strokes are drawn on, as undo and redo redraw it. */
    public final BDBPDFInkView inkLayer;
    /** Strokes that undo or redo has taken off the page; they are neither drawn nor saved. */
    public final Set<InkData> hiddenItems = new HashSet<>();
    /**
     * Supplies the host-held and saved strokes and the line settings for new strokes, and receives
     * removal, change and button-state calls.
     */
    public final InkHost host;
    /**
     * Strokes drawn on this screen; new strokes go at the end, and addPoint always extends the
     * last one.
     */
    public final List<InkData> strokes = new ArrayList();
    /**
     * Each entry is a list of strokes; drawing and erasing both push a one-stroke entry.
     */
    public final List<List<InkData>> undoStack = new ArrayList();
    public final List<List<InkData>> redoStack = new ArrayList();
    public InkTool tool = InkTool.FREE_PEN;
    /**
     * Starts null; isErasing needs it to be LINE for the eraser tool to remove strokes.
     */
    public InkLineStyle shape;

    public InkController(BDBPDFInkView inkView, InkHost host) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "listener");
        this.inkView = inkView;
        this.inkLayer = inkView;
        this.host = host;
        // getStrokes builds a new list on each call, so it reflects the current runtime, host and
        // hidden state.
        inkView.inkDataSource = new BDBPDFInkView.InkDataSource() {
            @Override // BDBPDFInkView.InkDataSource
            public List<InkData> getStrokes() {
                ArrayList all = new ArrayList();
                all.addAll(InkController.this.host.getStrokes());
                all.addAll(InkController.this.strokes);
                all.removeAll(InkController.this.hiddenItems);
                // The sort is stable, so strokes with equal childNum keep host-before-runtime
                // order; a list of one or no strokes is returned as it is.
                if (all.size() > 1) {
                    kotlin.collections.CollectionsKt.sortWith(all, new ChildNumComparator());
                }
                return all;
            }

            @Override // BDBPDFInkView.InkDataSource
            public void onStrokesDrawn() {
            }

            @Override // BDBPDFInkView.InkDataSource
            public Float getViewHeight() {
                return null;
            }
        };
    }

    /**
     * While shape is still null, as it starts, the eraser tool does not erase: onDown then starts
     * a stroke of eraser type, which eraseStrokes never removes.
     */
    public final boolean isErasing() {
        return this.tool == InkTool.ERASER && this.shape == InkLineStyle.LINE;
    }

    public final void eraseAt(float pressCenterX, float pressCenterY) {
        // The 20x20 box is centred on the touch point. A touch at (100,50) tests (90,40) to
        // (110,60).
        float hitSize = 20 * 1.0f;
        RectF hitArea = new RectF(pressCenterX - hitSize / 2, pressCenterY - hitSize / 2, pressCenterX + hitSize / 2, pressCenterY + hitSize / 2);
        // Runtime strokes are tried first, and host strokes are tested only when no runtime stroke
        // was hit, so one call removes at most one stroke.
        if (eraseStrokes(this.strokes, hitArea, true)) {
            return;
        }
        eraseStrokes(this.host.getStrokes(), hitArea, false);
    }

    /** Removes the topmost non-eraser stroke touching the hit area; returns whether one was removed. */
    public final boolean eraseStrokes(List<InkData> source, RectF hitArea, boolean erasingRuntime) {
        // Sorted by pageNo, then stably by childNum, so the final order is by childNum with ties
        // by page; scanning from the end reaches the highest childNum first. Strokes of every page
        // are tested against the same box.
        List sortedWith = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.sortedWith(source, new PointerIdComparator()), new StrokeChildComparator());
        int i = sortedWith.size() - 1;
        if (i >= 0) {
            while (true) {
                int i4 = i - 1;
                InkData inkData = (InkData) sortedWith.get(i);
                // Eraser strokes and hidden strokes are never removed.
                if (inkData.drawingData.type != InkTool.ERASER.ordinal() && !this.hiddenItems.contains(inkData)) {
                    // Line tools are tested as one segment from the first point to the last, using
                    // strict crossing, or by an end point inside the box. A line that only touches
                    // an edge is not hit.
                    if (inkData.drawingData.type == InkTool.LINE_HIGH.ordinal() || inkData.drawingData.type == InkTool.LINE_PEN.ordinal()) {
                        // A line stroke with no points is skipped; with one point, its first and
                        // last point are the same.
                        PointF pointFFirstPointOf = kotlin.collections.CollectionsKt.firstOrNull(inkData.drawingData.points);
                        if (pointFFirstPointOf != null) {
                            PointF pointFLastPointOf = kotlin.collections.CollectionsKt.lastOrNull(inkData.drawingData.points);
                            if (pointFLastPointOf != null && (hitArea.contains(pointFFirstPointOf.x, pointFFirstPointOf.y) || hitArea.contains(pointFLastPointOf.x, pointFLastPointOf.y) || segmentsCross(pointFFirstPointOf, pointFLastPointOf, new PointF(hitArea.left, hitArea.top), new PointF(hitArea.right, hitArea.top)) || segmentsCross(pointFFirstPointOf, pointFLastPointOf, new PointF(hitArea.right, hitArea.top), new PointF(hitArea.right, hitArea.bottom)) || segmentsCross(pointFFirstPointOf, pointFLastPointOf, new PointF(hitArea.right, hitArea.bottom), new PointF(hitArea.left, hitArea.bottom)) || segmentsCross(pointFFirstPointOf, pointFLastPointOf, new PointF(hitArea.left, hitArea.bottom), new PointF(hitArea.left, hitArea.top)))) {
                                return eraseStroke(erasingRuntime, inkData);
                            }
                        }
                    } else {
                        // Each consecutive pair of points is one segment: four points give size 3
                        // and segments 0-1, 1-2 and 2-3, and a stroke with fewer than two points
                        // is never hit.
                        int size = inkData.drawingData.points.size() - 1;
                        if (size > 0) {
                            int i2 = 0;
                            while (true) {
                                PointF pointF2 = inkData.drawingData.points.get(i2);
                                PointF pointF4 = inkData.drawingData.points.get(i2 + 1);
                                // Unlike the line case, segmentsIntersect also counts touching and
                                // collinear overlap, so a segment lying along a box edge is hit.
                                if (hitArea.contains(pointF2.x, pointF2.y) || hitArea.contains(pointF4.x, pointF4.y) || segmentsIntersect(pointF2, pointF4, new PointF(hitArea.left, hitArea.top), new PointF(hitArea.right, hitArea.top)) || segmentsIntersect(pointF2, pointF4, new PointF(hitArea.right, hitArea.top), new PointF(hitArea.right, hitArea.bottom)) || segmentsIntersect(pointF2, pointF4, new PointF(hitArea.right, hitArea.bottom), new PointF(hitArea.left, hitArea.bottom)) || segmentsIntersect(pointF2, pointF4, new PointF(hitArea.left, hitArea.bottom), new PointF(hitArea.left, hitArea.top))) {
                                    return eraseStroke(erasingRuntime, inkData);
                                }
                                int i3 = i2 + 1;
                                if (i3 >= size) {
                                    break;
                                }
                                i2 = i3;
                            }
                        }
                    }
                }
                if (i4 < 0) {
                    return false;
                }
                i = i4;
            }
        }
        return false;
    }

    /**
     * Removes the stroke from the runtime list or through the host, pushes it as a one-stroke undo
     * entry, tells the host and refreshes the buttons; it always returns true, so eraseStrokes can
     * return its result directly.
     */
    public final boolean eraseStroke(boolean erasingRuntime, InkData stroke) {
        if (erasingRuntime) {
            this.strokes.remove(stroke);
        } else {
            this.host.removeStroke(stroke);
        }
        List<List<InkData>> list = this.undoStack;
        InkData[] inkDataArr = new InkData[1];
        inkDataArr[0] = stroke;
        list.add(kotlin.collections.CollectionsKt.mutableListOf(inkDataArr));
        this.host.notifyChanged();
        updateUndoState();
        return true;
    }

    /** Appends a point to the last stroke; line tools only move the end point once it exists. */
    public final void addPoint(float x, float y) {
        // Needs at least one runtime stroke, because Kotlin's last throws NoSuchElementException
        // on an empty list.
        List<PointF> pointFArr = kotlin.collections.CollectionsKt.last(this.strokes).drawingData.points;
        PointF pointF;
        // The first two points are always appended; onDown adds the press point twice, so a new
        // stroke starts with two equal points.
        if (pointFArr.size() <= 1) {
            pointF = new PointF(x, y);
        } else {
            int i = this.tool.ordinal();
            // Ordinals 1 and 3, the tools InkPrefs maps to LINE keys, keep exactly two points:
            // each later call replaces point 1, so the stroke runs from the press point to the
            // latest position.
            if (i == 1 || i == 3) {
                pointFArr.set(1, new PointF(x, y));
                return;
            }
            pointF = new PointF(x, y);
        }
        pointFArr.add(pointF);
    }

    /** Returns 0 for collinear points, otherwise 1 or 2 depending on the turn direction. */
    public final int orientation(PointF p, PointF q, PointF r) {
        // Sign of a cross product: p(0,0), q(1,0), r(2,0) gives 0, which is collinear; p(0,0),
        // q(1,0), r(1,1) gives -1, which is returned as 2.
        float val1 = ((q.y - p.y) * (r.x - q.x)) - ((q.x - p.x) * (r.y - q.y));
        return val1 == 0.0f ? 0 : val1 > 0.0f ? 1 : 2;
    }

    /**
     * A bounding-box test of q against p and r; it places q on segment pr only when the three
     * points are already known to be collinear.
     */
    public final boolean onSegment(PointF p, PointF q, PointF r) {
        return q.x <= Math.max(p.x, r.x) && q.x >= Math.min(p.x, r.x) && q.y <= Math.max(p.y, r.y) && q.y >= Math.min(p.y, r.y);
    }

    /** Strict crossing test: each segment's end points lie on opposite sides of the other. */
    public final boolean segmentsCross(PointF p1, PointF p2, PointF p3, PointF p4) {
        // Both products must be strictly negative: (0,0)-(10,0) against (5,-5)-(5,5) gives -2500
        // and -2500, a hit, while against (5,0)-(5,5) one product is 0, so touching at an end
        // point is not a hit.
        return (((p3.y - p1.y) * (p2.x - p1.x)) - ((p3.x - p1.x) * (p2.y - p1.y))) * (((p4.y - p1.y) * (p2.x - p1.x)) - ((p4.x - p1.x) * (p2.y - p1.y))) < 0.0f && (((p1.y - p3.y) * (p4.x - p3.x)) - ((p1.x - p3.x) * (p4.y - p3.y))) * (((p2.y - p3.y) * (p4.x - p3.x)) - ((p2.x - p3.x) * (p4.y - p3.y))) < 0.0f;
    }

    /**
     * True when the end points straddle each other by orientation, or when a collinear end point
     * lies within the other segment.
     */
    public final boolean segmentsIntersect(PointF p1, PointF p2, PointF p3, PointF p4) {
        int iOrientation = orientation(p1, p2, p3);
        int iOrientation2 = orientation(p1, p2, p4);
        int iOrientation3 = orientation(p3, p4, p1);
        int iOrientation4 = orientation(p3, p4, p2);
        if (iOrientation != iOrientation2 && iOrientation3 != iOrientation4) {
            return true;
        }
        if (iOrientation == 0 && onSegment(p1, p3, p2)) {
            return true;
        }
        if (iOrientation2 == 0 && onSegment(p1, p4, p2)) {
            return true;
        }
        if (iOrientation3 == 0 && onSegment(p3, p1, p4)) {
            return true;
        }
        return iOrientation4 == 0 && onSegment(p3, p2, p4);
    }

    public final void updateUndoState() {
        this.host.setUndoRedoState(!this.undoStack.isEmpty(), !this.redoStack.isEmpty());
    }

    /** Undo or redo changed the stacks: the buttons follow. */
    public final void notifyHistoryChanged() {
        updateUndoState();
    }

    /** A page was cleared: the buttons follow and the page is drawn again. */
    public final void notifyInkChanged() {
        updateUndoState();
        this.inkView.invalidate();
    }

    @Override // PDFInkListener
    public void onDown(MotionEvent win, int pageNo) {
        PDFLineData lineData;
        Object obj;
        if (win == null) {
            return;
        }
        // On the press, erasing removes at most one stroke at the touch point and starts no
        // stroke.
        if (isErasing()) {
            eraseAt(win.getX(), win.getY());
            return;
        }
        float x = win.getX();
        float y = win.getY();
        InkTool inkTool = this.tool;
        // Width and color are read now and copied into the new stroke, so later setting changes do
        // not restyle it.
        lineData = this.host.getLineData(this.tool);
        List<PointF> arrayList = new ArrayList<>();
        // The new stroke is numbered above the highest runtime stroke, or above the saved ones if there is none.
        Iterator<InkData> it = this.strokes.iterator();
        // Finds the runtime stroke with the highest childNum; on a tie, the first one found is
        // kept.
        if (it.hasNext()) {
            Object next = it.next();
            if (!it.hasNext()) {
                obj = next;
            } else {
                InkData inkData = (InkData) next;
                int i = inkData.drawingData.childNum;
                do {
                    Object next2 = it.next();
                    InkData inkData2 = (InkData) next2;
                    int i2 = inkData2.drawingData.childNum;
                    if (i < i2) {
                        next = next2;
                        i = i2;
                    }
                } while (it.hasNext());
                obj = next;
            }
        } else {
            obj = null;
        }
        InkData inkData3 = (InkData) obj;
        Integer numValueOf = (inkData3 == null || inkData3.drawingData == null) ? null : Integer.valueOf(inkData3.drawingData.childNum);
        int iIntValue;
        if (numValueOf != null) {
            iIntValue = numValueOf.intValue() + 1;
        } else {
            Object obj2;
            Iterator<InkData> it2 = this.host.getSavedStrokes().iterator();
            if (it2.hasNext()) {
                Object next3 = it2.next();
                if (it2.hasNext()) {
                    InkData inkData4 = (InkData) next3;
                    int i3 = inkData4.drawingData.childNum;
                    do {
                        Object next4 = it2.next();
                        InkData inkData5 = (InkData) next4;
                        int i4 = inkData5.drawingData.childNum;
                        if (i3 < i4) {
                            next3 = next4;
                            i3 = i4;
                        }
                    } while (it2.hasNext());
                }
                obj2 = next3;
            } else {
                obj2 = null;
            }
            InkData inkData6 = (InkData) obj2;
            Integer savedChildNum = (inkData6 == null || inkData6.drawingData == null) ? null : Integer.valueOf(inkData6.drawingData.childNum);
            // Runtime childNums 3 and 7 give 8; with no runtime strokes and a saved maximum of 4,
            // the new stroke gets 5; with neither it gets 0.
            iIntValue = savedChildNum == null ? 0 : savedChildNum.intValue() + 1;
        }
        DrawingData drawingData = new DrawingData(inkTool.ordinal(), arrayList, lineData.width, lineData.color, iIntValue);
        // The stroke must be in the list before addPoint runs, because addPoint writes to the last
        // runtime stroke.
        this.strokes.add(new InkData(pageNo, drawingData));
        addPoint(x, y);
        addPoint(win.getX(), win.getY());
    }

    @Override // PDFInkListener
    public void onMove(MotionEvent win) {
        if (win == null) {
            return;
        }
        if (isErasing()) {
            eraseAt(win.getX(), win.getY());
        } else {
            addPoint(win.getX(), win.getY());
        }
    }

    @Override // PDFInkListener
    public void onUp(MotionEvent win) {
        if (win == null) {
            return;
        }
        if (isErasing()) {
            eraseAt(win.getX(), win.getY());
        } else {
            addPoint(win.getX(), win.getY());
            // Only a drawn stroke is pushed here; an erase in this gesture was already pushed by
            // eraseStroke.
            List<List<InkData>> list = this.undoStack;
            InkData[] inkDataArr = new InkData[1];
            InkData inkDataLastOf = kotlin.collections.CollectionsKt.last(this.strokes);
            inkDataArr[0] = inkDataLastOf;
            list.add(kotlin.collections.CollectionsKt.mutableListOf(inkDataArr));
        }
        // Redo entries are dropped at the end of every gesture, drawn or erased, before the
        // buttons update.
        this.redoStack.clear();
        updateUndoState();
    }

    @Override // PDFInkListener
    public void onDraw(Canvas canvas) {
        // The canvas is not drawn on here; the view is invalidated so that it redraws.
        this.inkView.invalidate();
    }
}
