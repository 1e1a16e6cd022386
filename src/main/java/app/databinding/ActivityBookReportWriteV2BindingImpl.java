/*
 * Binds the book report writing screen's views to a ReportActivity presenter and a
 * ReportViewModel, and routes two click listeners back into the view model. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * a snapshot of those bits, clears them, and reads the view model values whose bits are dirty. It
 * then pushes those values into text views, into the visibility of the two included layouts, and
 * into JavaScript commands on the report web view. Each pass ends by executing the two included
 * bindings, which get the same lifecycle owner and view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.binding.ViewBindingAdapters;
import app.bookreport.AppBarOffsetListener;
import app.bookreport.BookDataItem;
import app.bookreport.MaxLengthTextWatcher;
import app.bookreport.ReportActivity;
import app.bookreport.ReportViewModel;
import app.bookreport.WebViewScrollListener;
import kotlin.jvm.internal.Ref;
import app.binding.TextViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.view.listener.IndexedClickListener;
import app.zallanor.BookReportWebViewHelper;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements IndexedClickCallback so the two IndexedClickListener instances built in the
 * constructor send taps back to onIndexedClick, each carrying the source id it was created with.
 */
public class ActivityBookReportWriteV2BindingImpl extends ActivityBookReportWriteV2Binding implements IndexedClickListener.IndexedClickCallback {

    /**
     * Describes the layouts included into the root view; mapBindings uses it to place the two
     * included bindings into the bindings array that the private constructor unpacks.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 27 binding slots, the same count the public constructor passes to mapBindings;
        // the two must stay in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Index 0 is the root layout. The first included layout fills slot 18 and the second fills
        // slot 19, which the private constructor casts to ViewerToolbarBinding and
        // RadioChoiceBinding in that order.
        sIncludes.setIncludes(0, 
            new String[] {"bookreport_bottom_toolbar_v2", "bookreport_private_status_v2"},
            new int[] {18, 19},
            new int[] {R.layout.bookreport_bottom_toolbar_v2, R.layout.bookreport_private_status_v2});
        // Maps view ids to binding slots for views found by id. Slots 15 to 17 and 20 to 26 are
        // filled through this table, and every other slot number must stay clear of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 15);
        sViewsWithIds.put(R.id.book_info_line, 16);
        sViewsWithIds.put(R.id.bookreport_title_line, 17);
        sViewsWithIds.put(R.id.tv_tmp_save, 20);
        sViewsWithIds.put(R.id.tv_bookreport_save, 21);
        sViewsWithIds.put(R.id.coorl_main_area, 22);
        sViewsWithIds.put(R.id.toolbar_layout, 23);
        sViewsWithIds.put(R.id.book_wrapper, 24);
        sViewsWithIds.put(R.id.tvCurText, 25);
        sViewsWithIds.put(R.id.sc_write, 26);
    }
    // listeners
    public final View.OnClickListener mOnToggleListener;
    /**
     * Both listeners are created once in the constructor and attached only in a pass where bit 19
     * is dirty. mOnSaveListener carries source id 1 and mOnToggleListener carries source id 2, the
     * values onIndexedClick switches on.
     */
    public final View.OnClickListener mOnSaveListener;

    /**
     * Inflation entry point: mapBindings walks the root view and returns a 27-element array of
     * views and included bindings, which the private constructor casts into the typed superclass
     * fields.
     */
    public ActivityBookReportWriteV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * The slot numbers used here must match sIncludes and sViewsWithIds. Passing 17 to the
     * superclass reserves local observer slots 0 to 16, the ids that onFieldChange switches on and
     * that executeBindings passes to updateLiveDataRegistration.
     */
    private ActivityBookReportWriteV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (AppBarLayout) bindings[4]
            , (View) bindings[16]
            , (ConstraintLayout) bindings[24]
            , (ViewerToolbarBinding) bindings[18]
            , (View) bindings[17]
            , (CoordinatorLayout) bindings[22]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[10]
            , (RadioChoiceBinding) bindings[19]
            , (NestedScrollView) bindings[26]
            , (ConstraintLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[23]
            , (View) bindings[15]
            , (BookReportWebView) bindings[14]
            , (TextView) bindings[21]
            , (EditText) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[25]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[20]
            );

        // Each view that receives a binding or a listener below has its tag cleared once
        // mapBindings has found it.
        this.appBar.setTag(null);
        // Marks this binding as the container of the included header binding; menuBinding is
        // marked the same way a few lines down.
        setContainedBinding(this.headerBinding);
        this.logoImage.setTag(null);
        this.shareImage.setTag(null);
        this.buttonRow.setTag(null);
        // Slots 0, 12 and 5 have no named field in the superclass, so they are cast locally only
        // to clear their tags.
        final ConstraintLayout _aliased0 = (ConstraintLayout) bindings[0];
        _aliased0.setTag(null);
        final ConstraintLayout _aliased1 = (ConstraintLayout) bindings[12];
        _aliased1.setTag(null);
        final ConstraintLayout _aliased2 = (ConstraintLayout) bindings[5];
        _aliased2.setTag(null);
        setContainedBinding(this.menuBinding);
        this.contentLayout.setTag(null);
        this.reportWebView.setTag(null);
        this.commentInput.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        this.summaryText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks to find it again from the root.
        root.setTag(R.id.dataBinding, this);
        // The source id given here picks the branch in onIndexedClick: 2 for the toggle and 1 for
        // the save action.
        this.mOnToggleListener = new IndexedClickListener(this, 2);
        this.mOnSaveListener = new IndexedClickListener(this, 1);
        // Must run after both listeners exist, because the first pass has bit 19 dirty and
        // attaches them to shareImage and buttonRow in that pass.
        invalidateAll();
    }

    /**
     * Schedules a full rebind for this binding and for both included bindings.
     */
    @Override
    public void invalidateAll() {
        // Assigns instead of ORing. Bit 19 alone is enough, because every mask tested in
        // executeBindings includes it: the masks starting with 0xc, 0xd or 0xa, and 0x80000
        // itself. As a result, the next pass recomputes and reapplies every value.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        headerBinding.invalidateAll();
        menuBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or either included binding has
     * pending bindings. Its own flags are read under the same lock the setters and change handlers
     * use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (menuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter: id 1 goes to setPresenter and id 18 to
     * setViewModel, the same ids those setters pass to notifyPropertyChanged. Any other id returns
     * false and changes nothing. An object of the wrong type for id 1 or 18 fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((ReportActivity) variable);
        }
        else if (18 == variableId) {
            setViewModel((ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 17, which only the 0xa0000 block in executeBindings reads. A new presenter is
     * therefore forwarded to the header binding without re-reading any view model value.
     */
    @Override
    public void setPresenter(ReportActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 18, which every view model mask contains. A new view model makes the next pass
     * re-read all its fields and move each LiveData observer slot to the new objects. That pass
     * also runs the 0xc0000 block, which hands the view model to the app bar, web view scroll and
     * comment input listeners.
     */
    @Override
    public void setViewModel(ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Passes the owner on to both included bindings, so their LiveData observers follow the same
     * lifecycle as this binding's observers.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        menuBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object in local slot localFieldId changes. The slot is the first
     * argument given to updateLiveDataRegistration in executeBindings, and each handler sets the
     * bit with the same number; for example, slot 5 sets 0x20, which is 1 << 5. Returning true
     * makes the base class schedule a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSubmitting((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitleInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeMenuBinding((RadioChoiceBinding) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelIsWritable((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelIsOpen((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeHeaderBinding((ViewerToolbarBinding) object, fieldId);
            case 7 :
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelIsProcessing((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelIsSelectionMode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelTextSizeLevel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelHighlightColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelContentInput((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelSelectedBook((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelSelectedNote((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other id returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeViewModelIsSubmitting(androidx.lifecycle.MutableLiveData ViewModelIsSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleInput(androidx.lifecycle.MutableLiveData ViewModelTitleInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 appears in none of the masks in executeBindings. A change reported for the menu
     * binding therefore only leads to a pass that re-executes the included bindings at its end.
     */
    private boolean onChangeMenuBinding(RadioChoiceBinding MenuBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWritable(androidx.lifecycle.MutableLiveData ViewModelIsWritable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOpen(androidx.lifecycle.MutableLiveData ViewModelIsOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6, like bit 2, is missing from every mask in executeBindings, so a header binding change
     * only leads to the included bindings being executed again.
     */
    private boolean onChangeHeaderBinding(ViewerToolbarBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProcessing(androidx.lifecycle.MutableLiveData ViewModelIsProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectionMode(androidx.lifecycle.MutableLiveData ViewModelIsSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextSizeLevel(androidx.lifecycle.MutableLiveData ViewModelTextSizeLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighlightColor(androidx.lifecycle.MutableLiveData ViewModelHighlightColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentInput(androidx.lifecycle.MutableLiveData ViewModelContentInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.MutableLiveData ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBook(androidx.lifecycle.MutableLiveData ViewModelSelectedBook, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedNote(androidx.lifecycle.MutableLiveData ViewModelSelectedNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData ViewModelIsNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock. A change that arrives during the pass
     * therefore sets fresh bits and triggers another pass instead of being lost. The method then
     * works in two phases: it first reads the values whose bits are dirty, then applies them to
     * views, and each apply step is guarded by the same mask as its read step.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsOpenGetValue = null;
        // The presenter and view model are read once into locals, so the whole pass uses one pair
        // even if a setter runs on another thread meanwhile.
        ReportActivity presenter = mPresenter;
        java.lang.Boolean viewModelIsWritableGetValue = null;
        LiveData<java.lang.String> viewModelTextColor = null;
        LiveData<java.lang.Boolean> viewModelIsSubmitting = null;
        ReportViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsSubmittingGetValue = null;
        boolean viewModelIsSubmittingGetValueJavaLangBooleanFalse = false;
        java.lang.Boolean viewModelIsSelectionModeGetValue = null;
        LiveData<java.lang.String> viewModelTitleInput = null;
        java.lang.Integer viewModelTextSizeLevelGetValue = null;
        int viewModelTextSizeLevelGetValueInt = 0;
        java.lang.String viewModelContentInputGetValue = null;
        BookDataItem viewModelReportArgs = null;
        java.lang.String reportArgsAuthor = null;
        java.lang.Boolean viewModelIsNightModeGetValue = null;
        LiveData<java.lang.String> viewModelContentInput = null;
        int viewModelIsSubmittingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsProcessingGetValue = null;
        boolean viewModelIsProcessingGetValueJavaLangBooleanFalse = false;
        java.lang.String viewModelTextColorGetValue = null;
        java.lang.String viewModelTitleTextGetValue = null;
        LiveData<java.lang.String> viewModelTitleText = null;
        LiveData<java.lang.String> viewModelIsOpen = null;
        int viewModelIsProcessingViewGONEViewVISIBLE = 0;
        LiveData<java.lang.String> viewModelBackgroundColor = null;
        java.lang.String reportArgsRating = null;
        LiveData<java.lang.Boolean> viewModelSelectedNote = null;
        java.lang.Boolean viewModelSelectedNoteGetValue = null;
        java.lang.String viewModelHighlightColorGetValue = null;
        LiveData<java.lang.String> viewModelHighlightColor = null;
        java.lang.String viewModelTitleInputGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsNightMode = null;
        java.lang.String viewModelBackgroundColorGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsProcessing = null;
        LiveData<java.lang.Boolean> viewModelSelectedBook = null;
        java.lang.Boolean viewModelSelectedBookGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsWritable = null;
        boolean safeUnboxViewModelIsWritableGetValue = false;
        LiveData<java.lang.Integer> viewModelTextSizeLevel = null;
        java.lang.String reportArgsImageUrl = null;
        LiveData<java.lang.Boolean> viewModelIsSelectionMode = null;
        java.lang.String reportArgsDate = null;

        // 0xdffbb holds bits 0, 1, 3, 4, 5, 7 to 16, 18 and 19. These are every view model field,
        // the view model bit and the full-invalidate bit. The included-binding bits 2 and 6 and
        // the presenter bit 17 are left out, because none of them needs a view model read.
        if ((dirtyFlags & 0xdffbbL) != 0) {


            // Every read block has the same shape. It takes the LiveData from the view model, or
            // null when there is none, and registers it in its slot so later changes come back
            // through onFieldChange. Passing null drops the registration. It then reads the
            // current value, and safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0xc0001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSubmitting
                            viewModelIsSubmitting = viewModel.isSubmitting;
                        }
                        updateLiveDataRegistration(0, viewModelIsSubmitting);


                        if (viewModelIsSubmitting != null) {
                            // read viewModel.isSubmitting.getValue()
                            viewModelIsSubmittingGetValue = viewModelIsSubmitting.getValue();
                        }


                        // read safeUnbox(viewModel.isSubmitting.getValue())
                        viewModelIsSubmittingGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelIsSubmittingGetValue);
                    if((dirtyFlags & 0xc0001L) != 0) {
                        if(viewModelIsSubmittingGetValueJavaLangBooleanFalse) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read safeUnbox(viewModel.isSubmitting.getValue()) ? View.VISIBLE : View.GONE
                        viewModelIsSubmittingViewVISIBLEViewGONE = ((viewModelIsSubmittingGetValueJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
            }
            // titleInput uses slot 1 and bit 1; its value is later written into commentInput.
            if ((dirtyFlags & 0xc0002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleInput
                            viewModelTitleInput = viewModel.titleInput;
                        }
                        updateLiveDataRegistration(1, viewModelTitleInput);


                        if (viewModelTitleInput != null) {
                            // read viewModel.titleInput.getValue()
                            viewModelTitleInputGetValue = viewModelTitleInput.getValue();
                        }
            }
            // titleText uses slot 3 and bit 3; its value is later written into countText.
            if ((dirtyFlags & 0xc0008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        updateLiveDataRegistration(3, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.getValue()
                            viewModelTitleTextGetValue = viewModelTitleText.getValue();
                        }
            }
            // This block registers no LiveData. viewModel.data is a plain field that is read only
            // when the view model is set or everything is invalidated, so later changes to its
            // fields stay off screen until one of those happens.
            if ((dirtyFlags & 0xc0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reportArgs
                            viewModelReportArgs = viewModel.data;
                        }


                        // The data item's fields feed the views as follows: publisher goes to
                        // ratingText, title to dateText, writer to authorText and coverUrl to the
                        // logo image. Without a data item all four stay null.
                        if (viewModelReportArgs != null) {
                            // read viewModel.reportArgs.rating
                            reportArgsRating = viewModelReportArgs.publisher;
                            // read viewModel.reportArgs.date
                            reportArgsDate = viewModelReportArgs.title;
                            // read viewModel.reportArgs.author
                            reportArgsAuthor = viewModelReportArgs.writer;
                            // read viewModel.reportArgs.imageUrl
                            reportArgsImageUrl = viewModelReportArgs.coverUrl;
                        }
            }
            // A null isWritable value unboxes to false, which later turns off
            // focusable-in-touch-mode on the web view.
            if ((dirtyFlags & 0xc0010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isWritable
                            viewModelIsWritable = viewModel.isWritable;
                        }
                        updateLiveDataRegistration(4, viewModelIsWritable);


                        if (viewModelIsWritable != null) {
                            // read viewModel.isWritable.getValue()
                            viewModelIsWritableGetValue = viewModelIsWritable.getValue();
                        }


                        // read safeUnbox(viewModel.isWritable.getValue())
                        safeUnboxViewModelIsWritableGetValue = ViewDataBinding.safeUnbox(viewModelIsWritableGetValue);
            }
            // The isOpen value stays a String here and is compared with "Y" when summaryText is
            // set.
            if ((dirtyFlags & 0xc0020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isOpen
                            viewModelIsOpen = viewModel.isOpen;
                        }
                        updateLiveDataRegistration(5, viewModelIsOpen);


                        if (viewModelIsOpen != null) {
                            // read viewModel.isOpen.getValue()
                            viewModelIsOpenGetValue = viewModelIsOpen.getValue();
                        }
            }
            // The local named for text color is read from the view model's fontColor field and
            // registered in slot 7.
            if ((dirtyFlags & 0xc0080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textColor
                            viewModelTextColor = viewModel.fontColor;
                        }
                        updateLiveDataRegistration(7, viewModelTextColor);


                        if (viewModelTextColor != null) {
                            // read viewModel.textColor.getValue()
                            viewModelTextColorGetValue = viewModelTextColor.getValue();
                        }
            }
            // The local flag is the negation of isProcessing. A null or false value gives GONE for
            // the menu binding's root, and true gives VISIBLE. For example, the toggle tap sets
            // isProcessing to true, the flag becomes false, and the menu is shown.
            if ((dirtyFlags & 0xc0100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isProcessing
                            viewModelIsProcessing = viewModel.isProcessing;
                        }
                        updateLiveDataRegistration(8, viewModelIsProcessing);


                        if (viewModelIsProcessing != null) {
                            // read viewModel.isProcessing.getValue()
                            viewModelIsProcessingGetValue = viewModelIsProcessing.getValue();
                        }


                        // read !safeUnbox(viewModel.isProcessing.getValue())
                        viewModelIsProcessingGetValueJavaLangBooleanFalse = !ViewDataBinding.safeUnbox(viewModelIsProcessingGetValue);
                    if((dirtyFlags & 0xc0100L) != 0) {
                        if(viewModelIsProcessingGetValueJavaLangBooleanFalse) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read !safeUnbox(viewModel.isProcessing.getValue()) ? View.GONE : View.VISIBLE
                        viewModelIsProcessingViewGONEViewVISIBLE = ((viewModelIsProcessingGetValueJavaLangBooleanFalse) ? (View.GONE) : (View.VISIBLE));
            }
            // The unboxed selection mode value is not kept. Only the dirty bit 9 matters, and it
            // later posts the underline command whatever the value is.
            if ((dirtyFlags & 0xc0200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSelectionMode
                            viewModelIsSelectionMode = viewModel.isSelectionMode;
                        }
                        updateLiveDataRegistration(9, viewModelIsSelectionMode);


                        if (viewModelIsSelectionMode != null) {
                            // read viewModel.isSelectionMode.getValue()
                            viewModelIsSelectionModeGetValue = viewModelIsSelectionMode.getValue();
                        }


                        // read safeUnbox(viewModel.isSelectionMode.getValue())
                        ViewDataBinding.safeUnbox(viewModelIsSelectionModeGetValue);
            }
            // A null textSizeLevel unboxes to 0, which falls through every comparison in the apply
            // step and selects the left-justify command.
            if ((dirtyFlags & 0xc0400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textSizeLevel
                            viewModelTextSizeLevel = viewModel.textSizeLevel;
                        }
                        updateLiveDataRegistration(10, viewModelTextSizeLevel);


                        if (viewModelTextSizeLevel != null) {
                            // read viewModel.textSizeLevel.getValue()
                            viewModelTextSizeLevelGetValue = viewModelTextSizeLevel.getValue();
                        }


                        // read safeUnbox(viewModel.textSizeLevel.getValue())
                        viewModelTextSizeLevelGetValueInt = ViewDataBinding.safeUnbox(viewModelTextSizeLevelGetValue);
            }
            // The highlight value stays null when the view model or its LiveData is missing, and
            // the apply step then sends no script.
            if ((dirtyFlags & 0xc0800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.highlightColor
                            viewModelHighlightColor = viewModel.highlightColor;
                        }
                        updateLiveDataRegistration(11, viewModelHighlightColor);


                        if (viewModelHighlightColor != null) {
                            // read viewModel.highlightColor.getValue()
                            viewModelHighlightColorGetValue = viewModelHighlightColor.getValue();
                        }
            }
            // The content value drives a reload of the editor page, so this block runs whenever
            // contentInput changes or the view model is replaced.
            if ((dirtyFlags & 0xc1000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contentInput
                            viewModelContentInput = viewModel.contentInput;
                        }
                        updateLiveDataRegistration(12, viewModelContentInput);


                        if (viewModelContentInput != null) {
                            // read viewModel.contentInput.getValue()
                            viewModelContentInputGetValue = viewModelContentInput.getValue();
                        }
            }
            // The background value may be null here, but the apply step checks it with
            // checkNotNullParameter, so a null value there throws.
            if ((dirtyFlags & 0xc2000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.backgroundColor;
                        }
                        updateLiveDataRegistration(13, viewModelBackgroundColor);


                        if (viewModelBackgroundColor != null) {
                            // read viewModel.backgroundColor.getValue()
                            viewModelBackgroundColorGetValue = viewModelBackgroundColor.getValue();
                        }
            }
            // As with selection mode, the selectedBook value is unboxed and dropped. Bit 14 alone
            // later posts the bold command.
            if ((dirtyFlags & 0xc4000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedBook
                            viewModelSelectedBook = viewModel.selectedBook;
                        }
                        updateLiveDataRegistration(14, viewModelSelectedBook);


                        if (viewModelSelectedBook != null) {
                            // read viewModel.selectedBook.getValue()
                            viewModelSelectedBookGetValue = viewModelSelectedBook.getValue();
                        }


                        // read safeUnbox(viewModel.selectedBook.getValue())
                        ViewDataBinding.safeUnbox(viewModelSelectedBookGetValue);
            }
            // Bit 15 for selectedNote later posts the italic command; the unboxed value is not
            // used.
            if ((dirtyFlags & 0xc8000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedNote
                            viewModelSelectedNote = viewModel.selectedNote;
                        }
                        updateLiveDataRegistration(15, viewModelSelectedNote);


                        if (viewModelSelectedNote != null) {
                            // read viewModel.selectedNote.getValue()
                            viewModelSelectedNoteGetValue = viewModelSelectedNote.getValue();
                        }


                        // read safeUnbox(viewModel.selectedNote.getValue())
                        ViewDataBinding.safeUnbox(viewModelSelectedNoteGetValue);
            }
            // The mask 0xd0000 is bits 16, 18 and 19. A night mode change, a new view model or a
            // full invalidation each post the strikethrough command.
            if ((dirtyFlags & 0xd0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isNightMode
                            viewModelIsNightMode = viewModel.isNightMode;
                        }
                        updateLiveDataRegistration(16, viewModelIsNightMode);


                        if (viewModelIsNightMode != null) {
                            // read viewModel.isNightMode.getValue()
                            viewModelIsNightModeGetValue = viewModelIsNightMode.getValue();
                        }


                        // read safeUnbox(viewModel.isNightMode.getValue())
                        ViewDataBinding.safeUnbox(viewModelIsNightModeGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0000L) != 0) {
            // Runs only when the view model is set or everything is invalidated.
            // checkNotNullParameter throws when viewModel is null, so a view model must be set
            // before the first pass, which always has bit 19 dirty from the constructor's
            // invalidateAll.
            AppBarLayout appBarLayout = this.appBar;
            Intrinsics.checkNotNullParameter(appBarLayout, "view");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // Listeners on the app bar offset, the web view scroll and the comment input each
            // receive the view model itself, so those events reach it without passing through data
            // binding.
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(viewModel));
            // Both included bindings receive the same view model here, and their own passes run at
            // the end of this method.
            this.headerBinding.setViewModel(viewModel);
            // The cover URL from the data item goes to the logo image, or null when the view model
            // has no data item.
            ViewBindingAdapters.loadImage(this.logoImage, reportArgsImageUrl);
            this.menuBinding.setViewModel(viewModel);
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            // The scroll listener is added to the web view's ViewTreeObserver, not to the web view
            // itself.
            webView.getViewTreeObserver().addOnScrollChangedListener(new WebViewScrollListener(webView, viewModel));
            EditText editText = this.commentInput;
            Intrinsics.checkNotNullParameter(editText, "view");
            // A new holder is created on each pass, so each text watcher added here gets its own
            // holder.
            Ref.ObjectRef<String> textHolder = new Ref.ObjectRef<>();
            textHolder.element = "";
            editText.addTextChangedListener(new MaxLengthTextWatcher(textHolder, editText, viewModel));
            TextViewBindings.setTextIfChanged(this.dateText, reportArgsDate);
            TextViewBindings.setTextIfChanged(this.authorText, reportArgsAuthor);
            TextViewBindings.setTextIfChanged(this.ratingText, reportArgsRating);
        }
        // 0xa0000 is bits 17 and 19, so the presenter reaches the header binding when it is set or
        // after a full invalidation, but not when only the view model changes.
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.headerBinding.setPresenter(presenter);
        }
        // A true isSubmitting shows the header binding's root; false or null hides it with GONE.
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.headerBinding.getRoot().setVisibility(viewModelIsSubmittingViewVISIBLEViewGONE);
        }
        // Bit 19 is set only by invalidateAll, so the click listeners are attached in the first
        // pass and again after each full invalidation, but a new view model does not reattach
        // them.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.shareImage.setOnClickListener(this.mOnSaveListener);
            this.buttonRow.setOnClickListener(this.mOnToggleListener);
        }
        // Applies the visibility worked out from isProcessing; bit 8 and the view model bits both
        // trigger it.
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.menuBinding.getRoot().setVisibility(viewModelIsProcessingViewGONEViewVISIBLE);
        }
        // The highlight value is sent through the same setColor script as the text color, and
        // nothing is sent when it is null.
        if ((dirtyFlags & 0xc0800L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            if (viewModelHighlightColorGetValue != null) {
                webView.runScript("setColor('" + viewModelHighlightColorGetValue + "');");
            }
        }
        // A null or false isWritable turns off focusable-in-touch-mode on the web view.
        if ((dirtyFlags & 0xc0010L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            webView.setFocusableInTouchMode(safeUnboxViewModelIsWritableGetValue);
        }
        // Stores the HTML on the web view's pendingHtml field before it reloads the bundled editor
        // page from the app's assets. A null content value skips both steps, so the page stays as
        // it is.
        if ((dirtyFlags & 0xc1000L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            if (viewModelContentInputGetValue != null) {
                webView.pendingHtml = viewModelContentInputGetValue;
                webView.loadUrl("file:///android_asset/bookreport_editor.html");
            }
        }
        // Worked example for level 2: the outer test 2 != 1 is true, so evaluation moves to the
        // inner test. There 2 != 2 is false, so justifyRight is posted through the web view's
        // handler.
        if ((dirtyFlags & 0xc0400L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            // 1: center, 2: right, 3: justify, anything else: left
            BookReportWebViewHelper.postToWebView(webView,
                    viewModelTextSizeLevelGetValueInt != 1
                    ? viewModelTextSizeLevelGetValueInt != 2 ? viewModelTextSizeLevelGetValueInt != 3 ? "setEditCommand('justifyLeft');" : "setEditCommand('justifyFull');"
                    : "setEditCommand('justifyRight');" : "setEditCommand('justifyCenter');", 2, webView.handler);
        }
        // This block and the next three each post one fixed edit command when their bit is dirty:
        // selectedBook for bold, selectedNote for italic, selectionMode for underline and
        // isNightMode for strikethrough. A new view model or a full invalidation therefore posts
        // all four.
        if ((dirtyFlags & 0xc4000L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            BookReportWebViewHelper.postToWebView(webView, "setEditCommand('bold');", 2, webView.handler);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            BookReportWebViewHelper.postToWebView(webView, "setEditCommand('italic');", 2, webView.handler);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            BookReportWebViewHelper.postToWebView(webView, "setEditCommand('underline');", 2, webView.handler);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            BookReportWebViewHelper.postToWebView(webView, "setEditCommand('strikethrough');", 2, webView.handler);
        }
        // Unlike the highlight block, a null background value makes checkNotNullParameter throw
        // instead of skipping the script.
        if ((dirtyFlags & 0xc2000L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(viewModelBackgroundColorGetValue, "color");
            webView.runScript("setBackColor('" + viewModelBackgroundColorGetValue + "');");
        }
        // The text color value has the same rule as the background: a null value throws at
        // checkNotNullParameter before setColor is built.
        if ((dirtyFlags & 0xc0080L) != 0) {
            BookReportWebView webView = this.reportWebView;
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(viewModelTextColorGetValue, "color");
            webView.runScript("setColor('" + viewModelTextColorGetValue + "');");
        }
        // The titleInput value goes into the commentInput EditText.
        if ((dirtyFlags & 0xc0002L) != 0) {
            TextViewBindings.setTextIfChanged(this.commentInput, viewModelTitleInputGetValue);
        }
        // The titleText value goes into countText.
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindings.setTextIfChanged(this.countText, viewModelTitleTextGetValue);
        }
        // areEqual also accepts null. Only an exact "Y" picks the first label, and any other
        // value, null included, picks the second.
        if ((dirtyFlags & 0xc0020L) != 0) {
            TextView summaryView = this.summaryText;
            Intrinsics.checkNotNullParameter(summaryView, "view");
            // read viewModel.isOpen.getValue() == "Y"
            summaryView.setText(Intrinsics.areEqual(viewModelIsOpenGetValue, "Y") ? "전체 기관 공개" : "소속 기관 공개");
        }
            // Executes the included bindings last, so the view model and presenter pushed into
            // them during this pass take effect in the same pass.
            executeBindingsOn(this.headerBinding);
            executeBindingsOn(this.menuBinding);
    }
    // callbacks
    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Source id 1 comes from mOnSaveListener on shareImage, and source id 2 from
        // mOnToggleListener on buttonRow; other ids do nothing.
        switch (sourceId) {
            // With no view model set, the save tap does nothing.
            case 1: {
                ReportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showRefreshing();
                }
                break;
            }
            // Setting isProcessing to true fires slot 8, which marks bit 8 and schedules a pass in
            // which the menu binding's root becomes VISIBLE. A click handler runs on the main
            // thread, which MutableLiveData.setValue requires.
            case 2: {
                ReportViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // read viewModel.isProcessing.setValue(true)
                    viewModel.isProcessing.setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }
    // dirty flags: bits 0-16 observed fields, 17 presenter, 18 viewModel, 19 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
