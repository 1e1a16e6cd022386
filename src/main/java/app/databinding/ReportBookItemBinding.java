/*
 * Binds a report book item layout that has no variables, observed fields or includes, so its work
 * is mapping views into the fields of its base. Its dirty flag only tracks whether a pass is
 * pending: invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

public class ReportBookItemBinding extends ProfileHeaderBinding {

    /**
     * Maps five ids to slots 5 to 9. Slots 0 to 4 are not in this map; they hold the root and the
     * four LinearLayouts cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks work as pending until invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_area, 5);
        sViewsWithIds.put(R.id.tv_book_title, 6);
        sViewsWithIds.put(R.id.iv_book_close, 7);
        sViewsWithIds.put(R.id.report_read_write, 8);
        sViewsWithIds.put(R.id.tv_delete_book, 9);
    }

    public ReportBookItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots and a null include table, since this layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ReportBookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
        );
        this.followersLayout.setTag(null);
        this.followingLayout.setTag(null);
        this.postsLayout.setTag(null);
        this.bookmarksLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Its only effect is one scheduled pass that clears the flag; hasPendingBindings stays
        // true until that pass runs.
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
