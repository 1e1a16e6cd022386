/*
 * Binds a PDF ink color picker layout that has no variables and no binding expressions, so it only
 * locates views: the root in slot 0 and eight views found by id in slots 1 to 8. Its binding state
 * is a single dirty bit, set by invalidateAll and cleared by executeBindings without changing any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFColorPicker;
import com.evdator.aladin.R;

public class PdfColorPickerBinding extends PdfInkColorBinding {

    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Slot numbers decide which array entry the constructor casts to each view type; for
        // example, slot 2, colorPicker, is cast to BDBPDFColorPicker.
        viewIdToIndex.put(R.id.cl_picker_container, 1);
        viewIdToIndex.put(R.id.colorPicker, 2);
        viewIdToIndex.put(R.id.cl_color_container, 3);
        viewIdToIndex.put(R.id.rvColor, 4);
        viewIdToIndex.put(R.id.line_color, 5);
        viewIdToIndex.put(R.id.btn_cancel, 6);
        viewIdToIndex.put(R.id.line_btn, 7);
        viewIdToIndex.put(R.id.btn_complete, 8);
    }

    public PdfColorPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private PdfColorPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[1]
                , (BDBPDFColorPicker) bindings[2]
                , (View) bindings[7]
                , (View) bindings[5]
                , (RecyclerView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only records that a pass is owed; hasPendingBindings reports it until
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every report returns false and never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffff_ffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
