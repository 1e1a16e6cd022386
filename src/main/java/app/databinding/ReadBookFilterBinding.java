/*
 * Binds a tab screen made of five included layouts plus a view pager, a tab layout and a frame
 * layout, all handed to BaseTabsBinding. The constructor maps the tree into nine slots, links each
 * included binding as a child and calls invalidateAll. The layout has no expressions of its own,
 * so invalidation, pending-work checks and rebinding all fan out to the five children. A change
 * reported by a child sets one of bits 0x1 to 0x10, and invalidateAll uses bit 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.FullWidthTabLayout;

public class ReadBookFilterBinding extends BaseTabsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray SPARSE_VIEWS;
    static {
        // Nine slots: 0 is the root, 1 to 5 hold the bindings of the five included layouts in the
        // order listed, and 6 to 8 hold the views from SPARSE_VIEWS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0,
            new String[] {"toolbar_noti_title_search", "bottom_menu", "read_book_filter", "offline_mode", "new_audio_bar_layout"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.toolbar_noti_title_search, R.layout.bottom_menu, R.layout.read_book_filter, R.layout.offline_mode, R.layout.new_audio_bar_layout});
        SPARSE_VIEWS = new SparseIntArray();
        SPARSE_VIEWS.put(R.id.view_pager, 6);
        SPARSE_VIEWS.put(R.id.tab_purchase, 7);
        SPARSE_VIEWS.put(R.id.sort_frameLayout, 8);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public ReadBookFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_VIEWS));
    }

    private ReadBookFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five local fields, one per included binding. The casts assign slot 1 to
        // BottomMenuBinding, 2 to FrameGroupBinding, 3 to RadioSettingsBinding, 4 to
        // SortOptionsBinding and 5 to ProgressBinding, so any change to the include list must keep
        // these slot numbers in step.
        super(bindingComponent, root, 5
        , (ProgressBinding) bindings[5]
        , (FrameGroupBinding) bindings[2]
        , (SortOptionsBinding) bindings[4]
        , (BottomMenuBinding) bindings[1]
        , (RadioSettingsBinding) bindings[3]
        , (FrameLayout) bindings[8]
        , (FullWidthTabLayout) bindings[7]
        , (ViewPager) bindings[6]
        );
        // Each child is linked as a contained binding only when its slot yielded a binding.
        ViewDataBinding progressBindingInstance = this.progressBinding;
        if (progressBindingInstance != null) {
            setContainedBinding(progressBindingInstance);
        }
        ViewDataBinding frameInstance = this.frameGroupBinding;
        if (frameInstance != null) {
            setContainedBinding(frameInstance);
        }
        ViewDataBinding sortInstance = this.sortBinding;
        if (sortInstance != null) {
            setContainedBinding(sortInstance);
        }
        ViewDataBinding bottomMenuInstance = this.bottomMenuBinding;
        if (bottomMenuInstance != null) {
            setContainedBinding(bottomMenuInstance);
        }
        ViewDataBinding radioInstance = this.radioBinding;
        if (radioInstance != null) {
            setContainedBinding(radioInstance);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not OR-ed, so any earlier bits are replaced by the
                // own-invalidation bit.
                mDirtyFlags = 0x20L;
        }
        // Every child is invalidated as well, so the next pass rebinds all five included layouts.
        bottomMenuBinding.invalidateAll();
        frameGroupBinding.invalidateAll();
        radioBinding.invalidateAll();
        sortBinding.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's flags first, then each child in turn, and returns at the first one
        // with pending work.
        if (bottomMenuBinding.hasPendingBindings()) {
            return true;
        }
        if (frameGroupBinding.hasPendingBindings()) {
            return true;
        }
        if (radioBinding.hasPendingBindings()) {
            return true;
        }
        if (sortBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child and its dirty bit: 0 is sortBinding (0x1), 1 is progressBinding
        // (0x2), 2 is bottomMenuBinding (0x4), 3 is radioBinding (0x8) and 4 is frameGroupBinding (0x10).
        switch (localFieldId) {
            case 0 :
                return onChangeSortOptions((SortOptionsBinding) object, fieldId);
            case 1 :
                return onChangeDdProgress((ProgressBinding) object, fieldId);
            case 2 :
                return onChangeDataBinding((BottomMenuBinding) object, fieldId);
            case 3 :
                return onChangeReadBookSettings((RadioSettingsBinding) object, fieldId);
            case 4 :
                return onChangeFrameGroup((FrameGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSortOptions(SortOptionsBinding SortOptions, int fieldId) {
        // Only field id 0, a whole-object change of the child, counts; other ids are left
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDdProgress(ProgressBinding DdProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataBinding(BottomMenuBinding DataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReadBookSettings(RadioSettingsBinding ReadBookSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrameGroup(FrameGroupBinding FrameGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, so whichever bit was set, every child is
            // asked to run its pending bindings.
            mDirtyFlags = 0;
        }
        // Children run in a fixed order, with the bottom menu first and progress last.
        executeBindingsOn(bottomMenuBinding);
        executeBindingsOn(frameGroupBinding);
        executeBindingsOn(radioBinding);
        executeBindingsOn(sortBinding);
        executeBindingsOn(progressBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
