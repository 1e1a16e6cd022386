/*
 * Holds the views of the PDF ink colour panel: title and subtitle labels, a colour picker view,
 * two divider views and a RecyclerView list of colours. A concrete binding's constructor passes
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFColorPicker;

public abstract class PdfInkColorBinding extends ViewDataBinding {
    public final BDBPDFColorPicker colorPicker;
    public final RecyclerView colorList;
    public final View leftDivider;
    public final View rightDivider;
    public final TextView subtitleView;
    public final TextView titleView;

    public PdfInkColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleView, TextView subtitleView, ConstraintLayout saveArea,
                              ConstraintLayout activeView, BDBPDFColorPicker colorPicker,
                              View leftDivider, View rightDivider, RecyclerView colorList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.colorPicker = colorPicker;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.colorList = colorList;
    }

    /**
     * This is a compile-time constant 0, so code that reads it gets the value inlined, and
     * changing it needs those callers recompiled.
     */
    public static final int defaultMode = 0;

}
