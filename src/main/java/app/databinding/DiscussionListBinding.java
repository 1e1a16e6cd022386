/*
 * Concrete binding for a discussion list screen whose header LinearLayout (slot 1) includes a
 * searchbar layout, bound as an InputBarBinding in slot 2. It finds every view once with
 * mapBindings, registers the included binding (read back as headerContent) as a child, and
 * forwards rebinding, pending checks and invalidation to it. Its own dirty state is two bits in
 * mDirtyFlags: 0x2 is set by invalidateAll, and 0x1 is set when local field 0 reports a change
 * with field id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class DiscussionListBinding extends AbstractBookListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // Fourteen slots, matching the count passed to mapBindings; the view in slot 1 holds the
        // include, and the include's binding lands in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(1, new String[]{"rounge_read_common_searchbar"}, new int[]{2},
                new int[]{R.layout.rounge_read_common_searchbar});
        VIEW_ID_MAP = new SparseIntArray();
        // Views without bound values get slots 3 to 13, after the root (0), the header container
        // (1) and the included searchbar (2).
        VIEW_ID_MAP.put(R.id.cl_book_discussion_list_area, 3);
        VIEW_ID_MAP.put(R.id.ll_book_count, 4);
        VIEW_ID_MAP.put(R.id.tv_book_discussion_cnt, 5);
        VIEW_ID_MAP.put(R.id.cl_search_list_area, 6);
        VIEW_ID_MAP.put(R.id.rv_search_discussion, 7);
        VIEW_ID_MAP.put(R.id.cl_search_empty_discussion_list_area, 8);
        VIEW_ID_MAP.put(R.id.cl_empty_list, 9);
        VIEW_ID_MAP.put(R.id.iv_no_data, 10);
        VIEW_ID_MAP.put(R.id.tv_no_data, 11);
        VIEW_ID_MAP.put(R.id.tv_no_data_info, 12);
        VIEW_ID_MAP.put(R.id.iv_gotop, 13);
    }
    public long mDirtyFlags = -1L;

    public DiscussionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }
    private DiscussionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which onFieldChange handles as local
        // field 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (InputBarBinding) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        ((LinearLayout) bindings[1]).setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers the included searchbar binding as a child of this one, and skips this when it
        // is null.
        ViewDataBinding headerContent = this.headerContent;
        if (headerContent != null) {
            setContainedBinding(headerContent);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The included searchbar is rebound right after this binding's own pass, which only clears
        // its flags.
        executeBindingsOn(headerContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included searchbar counts as well, so this stays true while either
        // binding has changes that are not yet bound.
        if (headerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so one call refreshes both; requestRebind then
        // schedules the combined pass.
        headerContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleInput0((InputBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true; any other id returns false, so no rebind
     * follows.
     */
    private boolean handleInput0(InputBarBinding InputBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
