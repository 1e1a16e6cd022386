package app.pdf;

import android.graphics.PointF;

import kotlin.Unit;

import java.util.List;

/** Bridges the ink controller with host-owned drawing state and undo/redo state. */
public interface InkHost {
    PDFLineData getLineData(InkTool tool);

    /**
     * Host-owned strokes. They are drawn with the runtime strokes and erased when no runtime
     * stroke is hit.
     */
    List<InkData> getStrokes();

    List<InkData> getStrokesByPage(Integer pageNo);

    List<InkData> getSavedStrokes();

    PointF createPoint(int pageNo, float x, float y);

    void removeStroke(InkData stroke);

    void setUndoRedoState(boolean canUndo, boolean canRedo);

    /**
     * Called after every erase.
     */
    Unit notifyChanged();
}
