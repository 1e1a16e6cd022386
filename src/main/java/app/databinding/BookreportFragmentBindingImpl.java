/*
 * Binds the book-report screen layout. The constructor maps the inflated view tree into a 19-slot
 * array, hands the slots to the MainDetailBinding fields, adopts the included purchase_empty_view
 * as a child binding and marks everything dirty. Dirty state lives in mDirtyFlags: bit 0 records a
 * change reported by the included binding and bit 1 a full invalidation. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then pass the same
 * call to the include, so a rebind of the parent refreshes the child as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class BookreportFragmentBindingImpl extends MainDetailBinding {

        /**
         * Describes one include: the purchase_empty_view layout sits under slot 0 (the root), and
         * its binding is stored at slot 5 of the mapped array.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes;

        /**
         * Maps view ids to slots in the mapped array. Slots 3, 4 and 6 to 18 are found by id,
         * while 0, 1 and 2 are tagged views and 5 is the include.
         */
        public static final SparseIntArray sViewsWithIds;

        static {
                sIncludes = new ViewDataBinding.IncludedLayouts(19);
                sIncludes.setIncludes(0,
                        new String[]{"purchase_empty_view"}, new int[]{5}, new int[]{
                                R.layout.purchase_empty_view});
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.bookreport_list_empty, 3);
                sViewsWithIds.put(R.id.bookreport_writable_list_empty, 4);
                sViewsWithIds.put(R.id.sv_book_report_area, 6);
                sViewsWithIds.put(R.id.tv_bookreport_list, 7);
                sViewsWithIds.put(R.id.iv_bookreport_list_more, 8);
                sViewsWithIds.put(R.id.rv_bookreport_list, 9);
                sViewsWithIds.put(R.id.cl_bookreport_writable_area, 10);
                sViewsWithIds.put(R.id.tv_bookreport_writable_list, 11);
                sViewsWithIds.put(R.id.iv_wirteable_list_more, 12);
                sViewsWithIds.put(R.id.tv_writable_info, 13);
                sViewsWithIds.put(R.id.rv_bookreport_writable_list, 14);
                sViewsWithIds.put(R.id.cl_bookreport_empty, 15);
                sViewsWithIds.put(R.id.iv_no_list, 16);
                sViewsWithIds.put(R.id.tv_no_list_info, 17);
                sViewsWithIds.put(R.id.iv_goto_top, 18);
        }

        /**
         * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2
         * before any binding runs.
         */
        public long mDirtyFlags = -1;

        /**
         * mapBindings walks root and fills 19 slots from the layout tags, the id table and the
         * include table, and the private constructor then casts each slot to its view type.
         */
        public BookreportFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
                this(bindingComponent, root,
                        ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
        }

        private BookreportFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
                // The 1 is the count of locally observed fields. Local field 0 is the included
                // binding, handled in onFieldChange.
                super(bindingComponent, root, 1, (View) bindings[3]
                        , (View) bindings[4]
                        , (ConstraintLayout) bindings[1]
                        , (ConstraintLayout) bindings[15]
                        , (ConstraintLayout) bindings[10]
                        , (ConstraintLayout) bindings[2]
                        , (ImageView) bindings[8]
                        , (ImageView) bindings[18]
                        , (ImageView) bindings[16]
                        , (ImageView) bindings[12]
                        , (DialogButtonsBinding) bindings[5]
                        , (RecyclerView) bindings[9]
                        , (RecyclerView) bindings[14]
                        , (NestedScrollView) bindings[6]
                        , (TextView) bindings[7]
                        , (TextView) bindings[11]
                        , (TextView) bindings[17]
                        , (TextView) bindings[13]
                );

                // Clears the tags that mapBindings used to find these views, so they carry no
                // binding tag afterwards.
                infoPanel.setTag(null);
                mainPanel.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);

                // Registering the include as contained makes this binding its parent, so the
                // include's rebinds run through this binding's executeBindings.
                ViewDataBinding toolbarLayout = this.toolbarLayout;
                if (toolbarLayout != null) {
                        setContainedBinding(toolbarLayout);
                }
                // Tagging root lets DataBindingUtil.getBinding(root) return this instance later.
                root.setTag(R.id.dataBinding, this);
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Assigning instead of OR-ing drops bit 0, because a full rebind already
                        // covers an include change.
                        mDirtyFlags = 0x2L;
                }
                // The include is invalidated too, so its views refresh on the same pass.
                toolbarLayout.invalidateAll();
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                // A pending change inside the include counts as pending here even when this
                // binding's own flags are clear.
                if (toolbarLayout.hasPendingBindings()) {
                        return true;
                }
                return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Only local field 0 exists, so any other id reports no change.
                switch (localFieldId) {
                        case 0:
                                return onChangeToolbarLayout((DialogButtonsBinding) object,
                                        fieldId);
                }
                return false;
        }

        private boolean onChangeToolbarLayout(
                DialogButtonsBinding ToolbarLayout, int fieldId) {
                // Only fieldId 0, the whole-object change, marks the binding dirty. A change to a
                // single property of the include returns false and schedules nothing.
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
                return false;
        }

        @Override
        protected void executeBindings() {
                synchronized (this) {
                        // No expressions read the flags, so this binding only clears them before
                        // running the include's pending bindings.
                        mDirtyFlags = 0;
                }
                executeBindingsOn(toolbarLayout);
        }

    /**
     * Returning false for every id tells generic callers the variable was not accepted, and no
     * dirty bit changes.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
