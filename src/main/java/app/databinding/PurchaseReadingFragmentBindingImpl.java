/*
 * Provides a concrete data binding built on BaseSeriesBookListBinding, with two included layouts.
 * mapBindings fills fifteen slots from binding tags, included layouts and view ids. The private
 * constructor casts those slots into the base fields, registers both included bindings as
 * contained, clears the tags and invalidates. Each included binding owns one dirty bit set by its
 * change handler. executeBindings clears all bits and runs both children, and invalidateAll sets a
 * separate bit and cascades to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.custom_view.CategoryListView;

public class PurchaseReadingFragmentBindingImpl extends BaseSeriesBookListBinding {

    /**
     * Declares two include groups. The first sits directly under slot 0 and goes to slot 7; the
     * second sits inside the view in slot 1 and goes to slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0
            , new String[] {"book_more_bottom_view"}
        , new int[] {7}
            , new int[] {R.layout.book_more_bottom_view});
        sIncludes.setIncludes(1
            , new String[] {"purchase_empty_view"}
        , new int[] {6}
            , new int[] {R.layout.purchase_empty_view});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id entry; those two layouts are located through their binding
        // tags.
        sViewsWithIds.put(R.id.serction_zero, 3);
        sViewsWithIds.put(R.id.serction_one, 4);
        sViewsWithIds.put(R.id.serction_two, 5);
        sViewsWithIds.put(R.id.tv_seriesbook_cnt, 8);
        sViewsWithIds.put(R.id.btn_sync, 9);
        sViewsWithIds.put(R.id.btn_edit_list, 10);
        sViewsWithIds.put(R.id.btn_filter, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.cl_category_list, 13);
        sViewsWithIds.put(R.id.iv_gotop, 14);
    }

    public PurchaseReadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 15 covers the root, tagged layouts 1 and 2, ids at 3 to 5 and 8 to 14, and includes
        // at 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PurchaseReadingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three buttons come from slots 10, 11 and 9. The base constructor lists edit, filter,
        // sync, while the ids map sync to 9, edit to 10 and filter to 11. The 2 is one local field
        // per included binding.
        super(bindingComponent, root, 2, (ProfileHeaderBinding) bindings[7], (ImageButton) bindings[10], (ImageButton) bindings[11], (ImageButton) bindings[9], (ConstraintLayout) bindings[1], (CategoryListView) bindings[13], (ConstraintLayout) bindings[2], (ImageView) bindings[14], (DialogButtonsBinding) bindings[6], (RecyclerView) bindings[12], (View) bindings[4], (View) bindings[5], (View) bindings[3], (TextView) bindings[8]
        );
        // included layouts report their changes to this binding
        if (this.bookMoreBottomView != null) {
            setContainedBinding(this.bookMoreBottomView);
        }
        // These layouts were found through their binding tags; setting the tags to null afterward
        // leaves the tags free for other use.
        this.contentLayout.setTag(null);
        this.categoryLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.purchaseEmptyView != null) {
            setContainedBinding(this.purchaseEmptyView);
        }
        // Lets a later lookup of the root view's binding return this object.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x4, invalidates both children and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock first, so a change raised while the children run
            // sets a fresh bit.
            dirtyFlags = 0;
        }
        // Runs each included layout's pending bindings now.
        executeBindingsOn(purchaseEmptyView);
        executeBindingsOn(bookMoreBottomView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the empty-view include and 1 is the bottom-view include; the count of
        // 2 given to super bounds these ids.
        switch (localFieldId) {
            case 0 :
        return onChangePurchaseEmptyView((DialogButtonsBinding) object, fieldId);
            case 1 :
        return onChangeBookMoreBottomView((ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookMoreBottomView(ProfileHeaderBinding BookMoreBottomView, int fieldId) {
        // Only fieldId 0, BR._all, counts as a change worth a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 marks the bottom-view include.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePurchaseEmptyView(DialogButtonsBinding PurchaseEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 marks the empty-view include. Starting from 0x4 after invalidateAll,
                    // this change gives 0x5.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any dirty child makes this binding pending, even when its own flags are zero.
        if (purchaseEmptyView.hasPendingBindings()) {
            return true;
        }
        if (bookMoreBottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies outside both handler bits, so a full invalidation can be told apart from a
            // child's change.
            dirtyFlags = 0x4L;
        }
        purchaseEmptyView.invalidateAll();
        bookMoreBottomView.invalidateAll();
        requestRebind();
    }

    /**
     * -1 lasts only until the constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
