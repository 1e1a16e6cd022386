/*
 * Binds a document viewer's control panel to a PdfViewModel. Seven LiveData fields of the view
 * model drive the button tints, text colors, background, visibility, page texts and the page seek
 * bar. Each LiveData is observed as local field 0 to 6. A change reaches onFieldChange, which sets
 * that field's dirty bit, and executeBindings later takes a snapshot of the bits and refreshes
 * only the views tied to set bits. The seek bar also writes back: progressListener copies its
 * progress into startPage, and SeekBarListener calls gotoPage when a drag ends.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.binding.TextViewBindings;
import app.db.CommonUtil;
import app.pdfviewer.PdfViewModel;
import app.util.ViewUtils;

import com.evdator.aladin.R;

public class ViewerPagingBinding extends AudioPlayerBindingBase {

    /**
     * Views with these ids get fixed slots 14 to 21 in the bindings array. The root and the views
     * with bound values fill slots 0 to 13, which mapBindings finds from their layout tags.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.ib_toolbar_back, 14);
        VIEW_INDEX_MAP.put(R.id.btn_ink, 15);
        VIEW_INDEX_MAP.put(R.id.btnChallenge, 16);
        VIEW_INDEX_MAP.put(R.id.ivChallenge, 17);
        VIEW_INDEX_MAP.put(R.id.tvChallenge, 18);
        VIEW_INDEX_MAP.put(R.id.view_bottom_line, 19);
        VIEW_INDEX_MAP.put(R.id.tv_paging_info, 20);
        VIEW_INDEX_MAP.put(R.id.ll_menu_page_area, 21);
    }

    /**
     * One listener is cached here and reused on later passes; executeBindings only points its
     * value at the current view model.
     */
    public SeekBarListener seekBarHandler;
    /**
     * The inverse half of the two-way seek bar binding. executeBindings installs it as the seek
     * bar's change callback. It copies the progress into viewModel.startPage and does nothing when
     * the view model or startPage is null.
     */
    public InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of this.seekBarPage.getProgress()
            int currentPage = seekBarPage.getProgress();
            PdfViewModel viewModel = mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelStartPage = viewModel.startPage;
                boolean startPageNotNull = viewModelStartPage != null;
                if (startPageNotNull) {
                    // startPage is itself observed as field 3, so this write sets bit 3 and the
                    // page text is recomputed from the new value.
                    viewModelStartPage.setValue(currentPage);
                }
            }
        }
    };
    /**
     * Bit layout as described above executeBindings. The field starts with every bit set, then the
     * constructor's invalidateAll replaces it with bit 8 alone. Every read and write happens under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    public ViewerPagingBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root, 13 tagged views and the 8 ids in VIEW_INDEX_MAP. There are no
        // included layouts, so null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_INDEX_MAP));
    }

    private ViewerPagingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 matches the seven LiveData registrations, indices 0 to 6, made in executeBindings.
        super(bindingComponent, root, 7,
            (CardView) bindings[16],
            (ImageButton) bindings[15],
            (ImageButton) bindings[11],
            (ImageButton) bindings[13],
            (ImageButton) bindings[12],
            (ImageButton) bindings[10],
            (ConstraintLayout) bindings[4],
            (ConstraintLayout) bindings[1],
            (ImageButton) bindings[2],
            (ImageButton) bindings[14],
            (ImageButton) bindings[5],
            (ImageView) bindings[17],
            (LinearLayout) bindings[21],
            (SeekBar) bindings[6],
            (TextView) bindings[18],
            (TextView) bindings[7],
            (TextView) bindings[20],
            (TextView) bindings[8],
            (TextView) bindings[3],
            (TextView) bindings[9],
            (View) bindings[19]);
        // The layout tags only served mapBindings to locate these views, so they are cleared once
        // the references are held.
        this.btnPrevious.setTag(null);
        this.btnNext.setTag(null);
        this.btnSpeed.setTag(null);
        this.btnReplay.setTag(null);
        this.layoutControl.setTag(null);
        this.layoutProgress.setTag(null);
        this.btnSkipBack.setTag(null);
        this.btnPlayPause.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.seekBarPage.setTag(null);
        this.tvPageCount.setTag(null);
        this.tvRemainTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTime.setTag(null);
        // Lets the binding be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass.
        invalidateAll();
    }

    // Bits 0-6 track the view model's LiveData fields, bit 7 the view model itself, bit 8 a full rebind.
    @Override
    protected void executeBindings() {
        long dirtySnapshot;
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtySnapshot = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PdfViewModel viewModel = mViewModel;
        SeekBarListener seekBarListener;
        int endPage;
        String endPageText;
        String pageText;
        int backgroundColor;
        String statusText;
        String textColor;
        boolean hasPendingAnnotation;
        int controlVisibility;
        int textColorValue;
        int startPage;
        // 0x1ff covers bits 0 to 8. When none is set, every value takes the default in the else
        // branch and no view is touched.
        if ((dirtySnapshot & 0x1ffL) != 0L) {
            // Each field's mask is its own bit plus 0x180, which is bits 7 and 8. The field is
            // therefore recomputed when its LiveData fires, when the view model is replaced or
            // when everything is invalidated. Here 0x181 adds bit 0.
            long pendingAnnotationDirty = dirtySnapshot & 0x181L;
            if (pendingAnnotationDirty != 0L) {
                LiveData viewModelHasPendingAnnotation;
                if (viewModel != null) {
                    viewModelHasPendingAnnotation = viewModel.hasPendingAnnotation;
                } else {
                    viewModelHasPendingAnnotation = null;
                }
                // Re-points local field 0 at the current LiveData, so after a view model change
                // the new model's LiveData is the one observed; null ends the observation.
                updateLiveDataRegistration(0, viewModelHasPendingAnnotation);
                // safeUnbox turns a null value into false, so a missing flag passes false to
                // setSelectedState.
                hasPendingAnnotation = ViewDataBinding.safeUnbox(viewModelHasPendingAnnotation != null ? (Boolean) viewModelHasPendingAnnotation.getValue() : null);
                if (pendingAnnotationDirty != 0L) {
                    dirtySnapshot |= hasPendingAnnotation ? 4096L : 2048L;
                }
            } else {
                hasPendingAnnotation = false;
            }
            long nightModeDirty = dirtySnapshot & 0x182L;
            if (nightModeDirty != 0L) {
                LiveData viewModelNightModeFlag;
                if (viewModel != null) {
                    viewModelNightModeFlag = viewModel.nightModeFlag;
                } else {
                    viewModelNightModeFlag = null;
                }
                updateLiveDataRegistration(1, viewModelNightModeFlag);
                boolean nightModeFlag = ViewDataBinding.safeUnbox(viewModelNightModeFlag != null ? (Boolean) viewModelNightModeFlag.getValue() : null);
                if (nightModeDirty != 0L) {
                    dirtySnapshot |= nightModeFlag ? 1024L : 512L;
                }
                // A null or false flag hides layoutControl and layoutProgress; only true shows
                // them.
                if (!nightModeFlag) {
                    controlVisibility = View.GONE;
                } else {
                    controlVisibility = View.VISIBLE;
                }
            } else {
                // This default is never applied, because the visibility update below tests the
                // same 0x182 mask.
                controlVisibility = 0;
            }
            // The drag-end listener is only set up when a view model exists, so its value is never
            // null when the seek bar calls it. With no view model, a null listener is installed
            // instead.
            if ((dirtySnapshot & 0x180L) != 0L && viewModel != null) {
                seekBarListener = seekBarHandler;
                if (seekBarListener == null) {
                    seekBarListener = new SeekBarListener();
                    seekBarHandler = seekBarListener;
                }
                seekBarListener.value = viewModel;
            } else {
                seekBarListener = null;
            }
            if ((dirtySnapshot & 0x184L) != 0L) {
                LiveData viewModelEndPage;
                if (viewModel != null) {
                    viewModelEndPage = viewModel.endPage;
                } else {
                    viewModelEndPage = null;
                }
                updateLiveDataRegistration(2, viewModelEndPage);
                // A null endPage unboxes to 0, which gives a seek bar max of 0 and the text "0".
                endPage = ViewDataBinding.safeUnbox(viewModelEndPage != null ? (Integer) viewModelEndPage.getValue() : null);
                endPageText = String.valueOf(endPage);
            } else {
                endPage = 0;
                endPageText = null;
            }
            if ((dirtySnapshot & 0x188L) != 0L) {
                LiveData viewModelStartPage;
                if (viewModel != null) {
                    viewModelStartPage = viewModel.startPage;
                } else {
                    viewModelStartPage = null;
                }
                updateLiveDataRegistration(3, viewModelStartPage);
                // A null startPage unboxes to 0.
                startPage = ViewDataBinding.safeUnbox(viewModelStartPage != null ? (Integer) viewModelStartPage.getValue() : null);
                if (viewModel != null) {
                    // isScrollMode, twoPageMode, useDualPageCorrection and isLandscape() are read
                    // here without being registered. A change to them alone does not refresh the
                    // page text; it changes on the next startPage change, setViewModel or
                    // invalidateAll.
                    Object viewModelIsScrollModeGetValue = viewModel.isScrollMode.getValue();
                    Boolean trueValue = Boolean.TRUE;
                    // When this branch is taken, startPage 3 with endPage 10 gives "3~4" and
                    // startPage 10 gives "10". startPage 1 gives "1~2" or "1" depending on the
                    // useDualPageCorrection check.
                    if (!CommonUtil.equalsNullable(viewModelIsScrollModeGetValue, trueValue) && viewModel.isLandscape()
                            && CommonUtil.equalsNullable(viewModel.twoPageMode.getValue(), trueValue)) {
                        Integer viewModelEndPageGetValue = viewModel.endPage.getValue();
                        // Show a page range unless this is the last page or the single first page
                        if ((viewModelEndPageGetValue == null || startPage != viewModelEndPageGetValue.intValue())
                                && (!CommonUtil.equalsNullable(viewModel.useDualPageCorrection.getValue(), Boolean.FALSE) || startPage != 1)) {
                            pageText = startPage + "~" + (startPage + 1);
                        } else {
                            pageText = String.valueOf(startPage);
                        }
                    } else {
                        pageText = String.valueOf(startPage);
                    }
                } else {
                    // With no view model the page text is null, while the seek bar progress still
                    // gets the unboxed startPage.
                    pageText = null;
                }
            } else {
                pageText = null;
                startPage = 0;
            }
            if ((dirtySnapshot & 0x190L) != 0L) {
                LiveData viewModelBackgroundColor;
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.backgroundColor;
                } else {
                    viewModelBackgroundColor = null;
                }
                updateLiveDataRegistration(4, viewModelBackgroundColor);
                // A missing value gives 0. Otherwise the value must be a color string that
                // Color.parseColor accepts, such as "#FFFFFF", or the call throws.
                String backgroundColorText = viewModelBackgroundColor != null ? (String) viewModelBackgroundColor.getValue() : null;
                backgroundColor = backgroundColorText != null ? Color.parseColor(backgroundColorText) : 0;
            } else {
                backgroundColor = 0;
            }
            if ((dirtySnapshot & 0x1a0L) != 0L) {
                LiveData viewModelStatusText;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                } else {
                    viewModelStatusText = null;
                }
                // The status text LiveData is what feeds tvTitle further down.
                updateLiveDataRegistration(5, viewModelStatusText);
                if (viewModelStatusText != null) {
                    statusText = (String) viewModelStatusText.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtySnapshot & 0x1c0L) != 0L) {
                LiveData viewModelTextColor;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.textColor;
                } else {
                    viewModelTextColor = null;
                }
                updateLiveDataRegistration(6, viewModelTextColor);
                if (viewModelTextColor != null) {
                    textColor = (String) viewModelTextColor.getValue();
                } else {
                    textColor = null;
                }
                // Same parse rule as the background color. The raw string is also kept, because
                // the button tints take the string itself.
                textColorValue = textColor != null ? Color.parseColor(textColor) : 0;
            } else {
                textColor = null;
                textColorValue = 0;
            }
        } else {
            // Nothing is dirty, so these values only satisfy definite assignment: every apply
            // block below needs a bit inside 0x1ff.
            textColor = null;
            pageText = null;
            backgroundColor = 0;
            controlVisibility = 0;
            statusText = null;
            hasPendingAnnotation = false;
            startPage = 0;
            endPage = 0;
            endPageText = null;
            textColorValue = 0;
            seekBarListener = null;
        }
        // Each apply block tests the same mask as its compute block, so a view only receives a
        // value computed in this pass.
        if ((dirtySnapshot & 0x1c0L) != 0L) {
            ViewUtils.setTintForDarkTheme(this.btnPrevious, textColor);
            ViewUtils.setTintForDarkTheme(this.btnNext, textColor);
            ViewUtils.setTintForDarkTheme(this.btnSpeed, textColor);
            ViewUtils.setTintForDarkTheme(this.btnReplay, textColor);
            ViewUtils.setTintForDarkTheme(this.btnPlayPause, textColor);
            this.tvPageCount.setTextColor(textColorValue);
            this.tvRemainTime.setTextColor(textColorValue);
            this.tvTime.setTextColor(textColorValue);
        }
        // A color of 0 gives a fully transparent ColorDrawable.
        if ((dirtySnapshot & 0x190L) != 0L) {
            this.layoutControl.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtySnapshot & 0x182L) != 0L) {
            this.layoutControl.setVisibility(controlVisibility);
            this.layoutProgress.setVisibility(controlVisibility);
        }
        if ((dirtySnapshot & 0x181L) != 0L) {
            ViewUtils.setSelectedState(this.btnSkipBack, hasPendingAnnotation);
        }
        // The max is set before the progress below. When endPage and startPage change together,
        // the new progress is then not clamped to the old max.
        if ((dirtySnapshot & 0x184L) != 0L) {
            this.seekBarPage.setMax(endPage);
            TextViewBindings.setTextIfChanged(this.tvTime, endPageText);
        }
        if ((dirtySnapshot & 0x188L) != 0L) {
            SeekBarBindingAdapter.setProgress(this.seekBarPage, startPage);
            TextViewBindings.setTextIfChanged(this.tvPageCount, pageText);
        }
        // Installs the drag-end handler and progressListener as the attribute-change callback,
        // with no start-tracking or progress-changed handler. A null seekBarListener removes
        // drag-end paging.
        if ((dirtySnapshot & 0x180L) != 0L) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarPage, null, seekBarListener, null, progressListener);
        }
        if ((dirtySnapshot & 0x1a0L) != 0L) {
            TextViewBindings.setTextIfChanged(this.tvTitle, statusText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so cases 0 to 6 follow
        // the registration order in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPendingAnnotation((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNightModeFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEndPage((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelStartPage((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 by setting its own bit, 0 to 6 in registration order.
     * Returning true lets the framework request a rebind; false ignores the event.
     */
    private boolean onChangeViewModelHasPendingAnnotation(androidx.lifecycle.MutableLiveData<Boolean> ViewModelHasPendingAnnotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNightModeFlag(androidx.lifecycle.MutableLiveData<Boolean> ViewModelNightModeFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndPage(androidx.lifecycle.MutableLiveData<Integer> ViewModelEndPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartPage(androidx.lifecycle.MutableLiveData<Integer> ViewModelStartPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 3;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.MutableLiveData<String> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 5;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData<String> ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L << 6;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it holds no included bindings.
        synchronized(this) {
            return dirtyFlags!= 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because bit 8 on its own selects every section.
            this.dirtyFlags = 0x1L << 8;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(PdfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L << 7;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }
    /**
     * Called when the user stops dragging. The page passed to gotoPage is the progress minus one,
     * clamped at 0: progress 5 gives gotoPage(4, true) and progress 0 gives gotoPage(0, true).
     */
    public static class SeekBarListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        public PdfViewModel value;
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int page = seekBar.getProgress() - 1;
            this.value.gotoPage(page < 0 ? 0 : page, true);
        }
    }

    /**
     * Returns false for every id, so the view model has to be assigned through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
