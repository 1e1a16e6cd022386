/*
 * Provides a concrete data binding for a LinearLayout-rooted layout with seven id-mapped views.
 * mapBindings fills an eight-slot array, and the private constructor passes those slots to
 * BaseNoteBookmarkItemBinding in its parameter order, tags the root and invalidates. The layout
 * has no variables or observed fields, so executing the bindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class NoteBookmarkItemBinding extends BaseNoteBookmarkItemBinding {

    /**
     * Slot 0 is the root LinearLayout, and the seven ids take slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_annotation_toc, 1);
        sViewsWithIds.put(R.id.ll_readnote_container, 2);
        sViewsWithIds.put(R.id.iv_select, 3);
        sViewsWithIds.put(R.id.tv_BookMarkPlayTime, 4);
        sViewsWithIds.put(R.id.btn_BookMarkItemDel, 5);
        sViewsWithIds.put(R.id.tv_BookMarkTime, 6);
        sViewsWithIds.put(R.id.view_Note_Line_Audio, 7);
    }

    public NoteBookmarkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 is the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NoteBookmarkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's order, not id order. Slot 5 is the first view
        // argument, slot 3 the second, slot 2 the third and slot 1 the fourth, followed by slots
        // 4, 6 and 7.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (View) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the root view's binding return this object.
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound by expression, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, since there is nothing else to track.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Replaced by 1 in the constructor's invalidateAll, which runs after this initializer.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
