/*
 * Binds a search and discussion screen to SearchDiscussionBinding, filling eleven slots from view
 * ids and from two included layouts. The two included bindings are registered as contained
 * children and are observed as local fields 0 and 1. A change reported by either child raises bit
 * 0x1 or 0x2, and invalidateAll raises bit 0x4 and also invalidates both children. executeBindings
 * clears all three bits and then runs the search bar's bindings, followed by the empty state's.
 * hasPendingBindings checks this binding's own flags first and then asks each child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;


public class LoungeBookReportFragmentBindingImpl extends SearchDiscussionBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sIdIndexes;

    static {
        // Eleven slots: 0 is the root, 1 bookDiscussionArea, 2 and 3 the included bindings, and 4 to
        // 10 come from ids. The first argument to setIncludes is the slot of the view holding the
        // include, and the int array gives the slot the included binding takes.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
                , new String[]{"purchase_empty_view"}
                , new int[]{3}
                , new int[]{R.layout.purchase_empty_view});
        sIncludes.setIncludes(1
                , new String[]{"rounge_read_common_searchbar"}
                , new int[]{2}
                , new int[]{R.layout.rounge_read_common_searchbar});
        // Seven ids take slots 4 to 10. Together with the root, bookDiscussionArea and the two
        // included bindings, they make up the 11 slots passed to mapBindings.
        sIdIndexes = new SparseIntArray();
        sIdIndexes.put(R.id.ll_search_area, 4);
        sIdIndexes.put(R.id.ll_book_count, 5);
        sIdIndexes.put(R.id.tv_search_cnt, 6);
        sIdIndexes.put(R.id.cl_search_list_area, 7);
        sIdIndexes.put(R.id.rv_search, 8);
        sIdIndexes.put(R.id.cl_search_empty_list_area, 9);
        sIdIndexes.put(R.id.iv_goto_top, 10);
    }
    /**
     * Starts at -1, with every bit set, so the binding is pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public LoungeBookReportFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sIdIndexes));
    }

    private LoungeBookReportFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches onFieldChange: field 0 is emptyStateBinding and field 1 is
        // searchBarBinding.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (DialogButtonsBinding) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (InputBarBinding) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.bookDiscussionArea.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering each child as a contained binding makes the child's rebind requests go
        // through this binding.
        if (this.emptyStateBinding != null) {
            setContainedBinding(this.emptyStateBinding);
        }
        if (this.searchBarBinding != null) {
            setContainedBinding(this.searchBarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit. The two children are invalidated next so that
                // their own flags are set as well.
                mDirtyFlags = 0x4L;
        }

        this.searchBarBinding.invalidateAll();

        this.emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // The own flags are read under the lock, but the children are asked outside it. A pending
        // rebind in either child makes the whole binding pending.
        if (this.searchBarBinding.hasPendingBindings()) {

            return true;
        }
        if (this.emptyStateBinding.hasPendingBindings()) {

            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field index. Only 0 and 1 exist, which matches the count of
        // 2 given to the superclass, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((DialogButtonsBinding) object, fieldId);
            case 1 :
                return onChangeSearchTitle((InputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(DialogButtonsBinding EmptyView, int fieldId) {
        // Only fieldId 0 raises bit 0x1. Any other id returns false, which reports that nothing
        // here changed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchTitle(InputBarBinding SearchTitle, int fieldId) {
        // This follows the same rule for the search bar child, with fieldId 0 raising bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The flags are cleared before the children run. This binding has no expressions of its
        // own, so running the two children in turn is the whole pass.
        executeBindingsOn(searchBarBinding);

        executeBindingsOn(emptyStateBinding);
    }

    /* flag mapping
        flag 0 (0x1L): emptyStateBinding
        flag 1 (0x2L): searchBarBinding
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
