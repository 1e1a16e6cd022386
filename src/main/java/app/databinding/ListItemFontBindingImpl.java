/*
 * Binds one row of a font list by mapping a label, two images and a progress view into 5 slots and
 * passing them to the parent class. No fields are observed. A single dirty value is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ListItemFontBindingImpl extends ProgressMessageBinding {

    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1;

    public ListItemFontBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four ids below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ListItemFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Views are passed in reverse slot order: group_font_downloading (slot 4) first as the
        // ProgressBar, tv_font_list (slot 1) last.
        super(bindingComponent, root, 0, (ProgressBar) views[4], (ImageView) views[3], (ImageView) views[2], (TextView) views[1]);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including the initial -1, means a bind pass is still due.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules the pass that clears the value.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_font_list, 1);
        VIEW_IDS.put(R.id.iv_font_download, 2);
        VIEW_IDS.put(R.id.iv_font_check, 3);
        // This view is cast to ProgressBar in the constructor, so it must be one.
        VIEW_IDS.put(R.id.group_font_downloading, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
