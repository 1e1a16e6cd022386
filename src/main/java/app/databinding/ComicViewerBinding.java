/*
 * Binds a comic page layout to a ComicViewModel. setComicPage and LiveData observers set bits in
 * mDirtyFlags. A later executeBindings pass copies and clears those bits under the lock, reads the
 * LiveData values the bits call for, and applies them to the page frame's background, the page
 * image's selected state and the toolbar include. The observers are registered during that pass
 * and report back through onFieldChange, and each pass ends by running the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch.ComicViewModel;
import app.util.ViewUtils;

import com.evdator.aladin.R;

public class ComicViewerBinding extends ComicPageBinding {

    /**
     * Seven slots: slot 0 is the root, the comic_menu_layout2 include fills slot 2, and the ids
     * below fill slots 3 to 6, which the private constructor casts back to typed views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"comic_menu_layout2"}, new int[]{2}, new int[]{R.layout.comic_menu_layout2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider_view, 3);
        sViewsWithIds.put(R.id.comic_view, 4);
        sViewsWithIds.put(R.id.comic_scroll_frame, 5);
        sViewsWithIds.put(R.id.lv_comic, 6);
    }

    /**
     * Bits: 0x1 toolbar changed, 0x2 isLoadingLive, 0x4 selectedItemLive, 0x8 highlightColorLive,
     * 0x10 a new comicPage, 0x20 full invalidation. Starting at -1 leaves every bit set until
     * invalidateAll overwrites it.
     */
    public long mDirtyFlags = -1;

    public ComicViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComicViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (com.lanbevia.bdbComicEngine.ComicScrollFrame) bindings[5]
                , (com.lanbevia.bdbComicEngine.BDBImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (SeekBarSettingBinding) bindings[2]
                , (android.widget.ListView) bindings[6]
                , (android.widget.ImageView) bindings[3]
        );
        // Removes the layout tags that mapBindings used to locate these views.
        this.pageFrame.setTag(null);
        this.pageImage.setTag(null);
        // Link the included toolbar binding to this parent binding
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        // With no model set yet, the first pass finds every LiveData null, so the frame gets no
        // background, the image is not selected and the toolbar is GONE.
        invalidateAll();
    }

    protected void executeBindings() {
        // Copying and clearing happen in one locked step, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComicViewModel comicViewModel = comicPage;
        boolean comicViewModelSelectedItemLiveGetValueJavaLangObjectNotNull = false;
        android.graphics.drawable.ColorDrawable androidGraphicsDrawableColorDrawable = null;
        int comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue2Int0VISIBLEGONE = 0;
        int androidColorParseColorComicViewModelHighlightColorLiveGetValueJavaLangStringNull = 0;
        java.lang.String comicViewModelHighlightColorLiveGetValueJavaLangStringNull = null;
        androidx.lifecycle.LiveData comicViewModelHighlightColorLive = null;
        java.lang.Boolean comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue = null;
        androidx.lifecycle.LiveData comicViewModelIsLoadingLive = null;
        androidx.lifecycle.LiveData comicViewModelSelectedItemLive = null;
        java.lang.Object comicViewModelSelectedItemLiveGetValueJavaLangObjectNull = null;

        // 0x3e is every bit except 0x1, so a toolbar-only change skips all model reads and just
        // reruns the toolbar bindings at the end.
        if ((dirtyFlags & 0x3eL) != 0) {


            // 0x32 means invalidation, a new model, or isLoadingLive changed. A null model,
            // LiveData or value unboxes to false, which gives GONE.
            if ((dirtyFlags & 0x32L) != 0) {

                // read comicViewModel.isLoadingLive
                comicViewModelIsLoadingLive = (comicViewModel != null) ? comicViewModel.isLoadingLive : null;
                // Local id 1 routes this LiveData's updates to onFieldChange case 1. Registering
                // null when there is no model drops the earlier observer.
                updateLiveDataRegistration(1, comicViewModelIsLoadingLive);
                // read ViewModelLiveData.getValue()
                comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue = (comicViewModelIsLoadingLive != null) ? (java.lang.Boolean) comicViewModelIsLoadingLive.getValue() : null;
                // read ViewModelLiveData.getValue() == true ? View.VISIBLE : View.GONE
                comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue2Int0VISIBLEGONE = ViewDataBinding.safeUnbox(comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x34 means invalidation, a new model, or selectedItemLive changed. Only whether the
            // selected value is non-null matters, not what it is.
            if ((dirtyFlags & 0x34L) != 0) {


                // read comicViewModel.selectedItemLive
                comicViewModelSelectedItemLive = (comicViewModel != null) ? comicViewModel.selectedItemLive : null;
                updateLiveDataRegistration(2, comicViewModelSelectedItemLive);
                // read ViewModelLiveData.getValue()
                comicViewModelSelectedItemLiveGetValueJavaLangObjectNull = (comicViewModelSelectedItemLive != null) ? comicViewModelSelectedItemLive.getValue() : null;
                // read ViewModelLiveData.getValue() == null ? false : true
                comicViewModelSelectedItemLiveGetValueJavaLangObjectNotNull = (comicViewModelSelectedItemLiveGetValueJavaLangObjectNull) != (null);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                // read comicViewModel.highlightColorLive
                comicViewModelHighlightColorLive = (comicViewModel != null) ? comicViewModel.highlightColorLive : null;
                updateLiveDataRegistration(3, comicViewModelHighlightColorLive);
                // read ViewModelLiveData.getValue()
                comicViewModelHighlightColorLiveGetValueJavaLangStringNull = (comicViewModelHighlightColorLive != null) ? (java.lang.String) comicViewModelHighlightColorLive.getValue() : null;
                // read android.graphics.Color.parseColor(ViewModelLiveData.getValue())
                if (comicViewModelHighlightColorLiveGetValueJavaLangStringNull != null) {
                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException on one it cannot parse. A null value skips parsing
                    // and leaves the drawable null.
                    androidColorParseColorComicViewModelHighlightColorLiveGetValueJavaLangStringNull = android.graphics.Color.parseColor(comicViewModelHighlightColorLiveGetValueJavaLangStringNull);
                    // read new android.graphics.drawable.ColorDrawable(android.graphics.Color.parseColor(ViewModelLiveData.getValue()))
                    androidGraphicsDrawableColorDrawable = new android.graphics.drawable.ColorDrawable(androidColorParseColorComicViewModelHighlightColorLiveGetValueJavaLangStringNull);
                }
            }
        }
        // A null drawable here clears the frame's background.
        if ((dirtyFlags & 0x38L) != 0) {

            this.pageFrame.setBackground(androidGraphicsDrawableColorDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewUtils.setSelectedState(this.pageImage, comicViewModelSelectedItemLiveGetValueJavaLangObjectNotNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // While loading is true, the toolbar is VISIBLE; otherwise it is GONE.
            this.toolbar.getRoot().setVisibility(comicViewModelIsLoadingLiveGetValueJavaLangBooleanTrue2Int0VISIBLEGONE);
        }
        // Only a new model or full invalidation re-sends the model to the toolbar; a change in a
        // LiveData value does not.
        if ((dirtyFlags & 0x30L) != 0) {

            this.toolbar.setViewModel(comicViewModel);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the toolbar include and ids 1 to 3 are the LiveData registered in
        // executeBindings. Returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((SeekBarSettingBinding) object, fieldId);
            case 1:
                return onChangeIsLoadingLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeSelectedItemLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeHighlightColorLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(SeekBarSettingBinding object, int fieldId) {
        // fieldId 0 is a whole-object change; any other property id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoadingLive(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedItemLive(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHighlightColorLive(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20 alone satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        // Invalidating the toolbar here means the next pass's executeBindingsOn rebinds it fully.
        toolbar.invalidateAll();

        requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setComicPage(ComicViewModel ComicPage) {
        // Setting bit 0x10 makes the next pass re-read all three LiveData from the new model and
        // hand the model to the toolbar.
        this.comicPage = ComicPage;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
