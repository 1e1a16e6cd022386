/*
 * Binds a layout with two FrameLayout views, an ink view and an included pdf_menu_layout binding
 * to a PdfViewModel. Setting the view model marks it dirty and schedules a pass. executeBindings
 * then observes the model's themeColorLiveData, paints contentFrameLayout with the parsed color,
 * hands the model to the included binding and runs that binding's pending work. Changes in the
 * LiveData or the included binding return through onFieldChange and set dirty bits that choose the
 * work of the next pass. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the
 * included binding, so the two stay in step.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.pdfviewer.PdfViewModel;

import com.evdator.aladin.R;

public class PdfViewerBindingImpl extends FrameSheetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. The include entry says the root at index 0 contains
        // pdf_menu_layout, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"pdf_menu_layout"},
            new int[] {3},
            new int[] {R.layout.pdf_menu_layout});
        // Ids map slots 2 and 4. Slot 1 has neither an id nor an include entry, so mapBindings can
        // fill it only from a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pdf_ink_layout, 2);
        sViewsWithIds.put(R.id.challengeContainer, 4);
    }
    // Dirty flags: 0x1 includedItem, 0x2 viewModel.themeColorLiveData, 0x4 viewModel, 0x8 invalidateAll.
    public long mDirtyFlags = -1L;

    public PdfViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PdfViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1, the ids onFieldChange
        // switches on. Slot 3 holds the included binding object rather than a View, hence the cast
        // to AudioPlayerBindingBase.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (AudioPlayerBindingBase) bindings[3]
            );
        this.contentFrameLayout.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Makes this binding the container of the included one, so the child's rebinds run as part
        // of this binding's passes.
        setContainedBinding(this.includedItem);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It falls inside both the 0xe and 0xc masks in
                // executeBindings, so the next pass redoes the background and hands the view model
                // down again.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding as well means its views are rebound in the same pass.
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending for this one too.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PdfViewModel ViewModel) {
        // Stored before the dirty bit is set, so the pass that bit triggers sees the new model. A
        // null model is accepted: the LiveData registration is dropped, the background becomes
        // transparent and null is handed to the included binding.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // updateLiveDataRegistration observes themeColorLiveData only once an owner is set.
        // Forwarding the owner lets the included binding observe its own LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 1 is the id that executeBindings registers the theme color LiveData under. An
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((AudioPlayerBindingBase) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColorLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) sets bit 0x1 and returns true, which makes the base
     * class request a rebind. Other field ids are ignored.
     */
    private boolean onChangeIncludedItem(AudioPlayerBindingBase IncludedItem, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A LiveData reports each new value with field id 0, so every change sets 0x2 and leads to a
     * pass that re-parses the color.
     */
    private boolean onChangeViewModelThemeColorLiveData(LiveData<String> ViewModelThemeColorLiveData, int fieldId) {
        // 0 is BR._all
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being updated therefore sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdfViewModel viewModel = this.viewModel;
        int viewModelThemeColor = 0;

        // 0xe is 0x2 | 0x4 | 0x8, so the color is recomputed when the LiveData, the view model or
        // everything changed.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> viewModelThemeColorLiveData = null;
            if (viewModel != null) {
                viewModelThemeColorLiveData = viewModel.themeColorLiveData;
            }

            // Moves observer slot 1 onto the current LiveData, replacing any earlier one. A null
            // LiveData drops the registration.
            updateLiveDataRegistration(1, viewModelThemeColorLiveData);

            // The value must be a string Color.parseColor accepts. For example, "#FF0000" gives
            // 0xFFFF0000, while an unknown string throws. A null value leaves the color at 0.
            String viewModelThemeColorValue = viewModelThemeColorLiveData != null ? viewModelThemeColorLiveData.getValue() : null;
            if (viewModelThemeColorValue != null) {
                viewModelThemeColor = Color.parseColor(viewModelThemeColorValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A new ColorDrawable is built on every such pass. Color 0 gives a fully transparent
            // background.
            this.contentFrameLayout.setBackground(new ColorDrawable(viewModelThemeColor));
        }
        // 0xc is 0x4 | 0x8. For example, when only the LiveData changed, the flags are 0x2: 0x2 &
        // 0xe is nonzero, so the background is rebuilt, but 0x2 & 0xc is 0, so the view model is
        // not handed down again.
        if ((dirtyFlags & 0xcL) != 0) {
            this.includedItem.setViewModel(viewModel);
        }
        // Runs the included binding's pending work on every pass, whichever bits were dirty.
        executeBindingsOn(includedItem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
