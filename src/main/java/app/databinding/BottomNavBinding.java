/*
 * Binds the bottom navigation layout by mapping the inflated tree into 13 slots: four tabs, each
 * built from a frame, an icon and a label. These views are passed to the parent class. The binding
 * has no watched fields and no included bindings, so its only state is one dirty value.
 * invalidateAll sets that value and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class BottomNavBinding extends FrameGroupBinding {

    public static final SparseIntArray VIEW_IDS;

    /**
     * Holds 1 after invalidateAll and 0 after executeBindings; the -1 start value is overwritten
     * in the constructor.
     */
    public long dirtyFlags = -1;

    public BottomNavBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at 0 plus ids 1 to 12. Null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    private BottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments go four frames, then four icons, then four labels. So slots 1, 2 and 3 (home
        // frame, icon and label) land at the first, fifth and ninth view arguments.
        super(bindingComponent, root, 0, (FrameLayout) views[1], (FrameLayout) views[4], (FrameLayout) views[7], (FrameLayout) views[10], (ImageView) views[2], (ImageView) views[5], (ImageView) views[8], (ImageView) views[11], (TextView) views[3], (TextView) views[6], (TextView) views[9], (TextView) views[12]);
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
            // Any nonzero value counts as pending, including the initial -1.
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
        requestRebind();
    }

    /**
     * No local fields are watched (the count is 0 in the constructor), so no change is ever
     * handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();
    	// Each tab takes three consecutive slots: frame, icon, label.
    	VIEW_IDS.put(R.id.fl_bottom_home, 1);
    	VIEW_IDS.put(R.id.iv_home, 2);
    	VIEW_IDS.put(R.id.tv_home, 3);
    	VIEW_IDS.put(R.id.fl_bottom_library, 4);
    	VIEW_IDS.put(R.id.iv_library, 5);
    	VIEW_IDS.put(R.id.tv_library, 6);
    	VIEW_IDS.put(R.id.fl_bottom_lounge, 7);
    	VIEW_IDS.put(R.id.iv_lounge, 8);
    	VIEW_IDS.put(R.id.tv_lounge, 9);
    	VIEW_IDS.put(R.id.fl_bottom_set, 10);
    	VIEW_IDS.put(R.id.iv_set, 11);
    	VIEW_IDS.put(R.id.tv_set, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
