/*
 * Binds the audio player's bottom menu layout. A static table maps each view id to a slot in the
 * array that ViewDataBinding.mapBindings fills from the root view, and the private constructor
 * hands those slots to FrameGridBinding. The layout has no variables or observed fields, so the
 * dirty-flag methods only record whether a rebind was requested, and executeBindings just clears
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class AudioMenuBinding extends FrameGridBinding {

    /**
     * Each value is a slot index. Slot 0 is the root and is left out, so the 11 ids plus the root
     * give the 12 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.bottom_line, 1);
        viewIds.put(R.id.btn_range_repeat, 2);
        viewIds.put(R.id.iv_repeat_audioMain, 3);
        viewIds.put(R.id.btn_file_list, 4);
        viewIds.put(R.id.iv_Toclist_audioMain, 5);
        viewIds.put(R.id.btn_readingNoteList, 6);
        viewIds.put(R.id.iv_bookmark_audioMain, 7);
        viewIds.put(R.id.btn_timerSet, 8);
        viewIds.put(R.id.iv_timer_audioMain, 9);
        viewIds.put(R.id.btn_readingSet, 10);
        viewIds.put(R.id.iv_set_audioMain, 11);
    }

    /**
     * The value -1 sets every bit, so the binding counts as pending from construction until the
     * first executeBindings; the constructor's invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public AudioMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private AudioMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FrameGridBinding's parameter order, not slot order: bindings[4]
        // (btn_file_list) comes before bindings[2] (btn_range_repeat).
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[5]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
