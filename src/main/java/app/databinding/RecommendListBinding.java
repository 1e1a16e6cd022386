/*
 * Binds the recommendation list layout, which has three slots: the root at 0, the included white
 * back-toolbar at 1 and the RecyclerView at 2. The constructor adopts the toolbar include as a
 * child binding, tags root and invalidates. mDirtyFlags uses bit 0 for a change reported by the
 * include and bit 1 for a full invalidation. Each rebind clears both flags and then runs the
 * include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class RecommendListBinding extends ListBaseBinding {

        /**
         * background_white_toolbar_back is included under the root at slot 1, and its binding
         * becomes the ToolbarBackBinding.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes;

        public static final SparseIntArray sViewsWithIds;

        static {
                sIncludes = new ViewDataBinding.IncludedLayouts(3);
                sIncludes.setIncludes(0,
                        new String[]{"background_white_toolbar_back"}, new int[]{1}, new int[]{
                                R.layout.background_white_toolbar_back});
                // Only the RecyclerView is found by id.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.rv_recommend_list, 2);
        }

        public long mDirtyFlags = -1;

        public RecommendListBinding(DataBindingComponent bindingComponent, View root) {
                this(bindingComponent, root,
                        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }

        private RecommendListBinding(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
                // One observed field, local id 0, which is the toolbar include.
                super(bindingComponent, root, 1, (RecyclerView) bindings[2]
                        , (ToolbarBackBinding) bindings[1]
                );

                ((ConstraintLayout) bindings[0]).setTag(null);
                // Adopting the include makes this binding its parent, so the include's updates
                // flow through this binding's rebind.
                ViewDataBinding toolbarLayout = this.toolbarBinding;
                if (toolbarLayout != null) {
                        setContainedBinding(toolbarLayout);
                }

                root.setTag(R.id.dataBinding, this);
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // The full-invalidation bit replaces any include-change bit, because the
                        // whole tree is redone.
                        mDirtyFlags = 0x2L;
                }
                toolbarBinding.invalidateAll();
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                // A pending change in the toolbar alone still counts as pending for this binding.
                if (toolbarBinding.hasPendingBindings()) {
                        return true;
                }
                return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
                        case 0:
                                return onChangeToolbarBinding((ToolbarBackBinding) object,
                                        fieldId);
                }
                return false;
        }

        private boolean onChangeToolbarBinding(
                ToolbarBackBinding ToolbarBinding, int fieldId) {
                // Only the whole-object change, id 0, makes the binding dirty. Property-level ids
                // return false.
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
                        mDirtyFlags = 0;
                }
                // With no expressions of its own, a rebind here only forwards to the toolbar
                // include.
                executeBindingsOn(toolbarBinding);
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
