/*
 * Binds a layout that holds one EPUB image view inside a ConstraintLayout. It uses a two-slot
 * array: slot 1 comes from the id map and slot 0 is passed as rootLayout. dirtyFlags only tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class EpubImageBinding extends ImageContainerBinding {

    public static final SparseIntArray epubIdMap;

    static {
        epubIdMap = new SparseIntArray();
        epubIdMap.put(R.id.iv_epub_image, 1);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1. executeBindings brings it
     * back to 0, which hasPendingBindings reads as idle.
     */
    public long dirtyFlags = -1;

    public EpubImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, epubIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private EpubImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0]);
        // Leaves the container with no tag once the slots have been mapped.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
