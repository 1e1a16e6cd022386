/*
 * Binds a reader bar layout to LiveData on a ComicViewModel: text and tint colors, toolbar
 * background, page labels, the page seek bar, and the visibility of the share button and the
 * content layout. A change to any of the seven observed LiveData values, or a new view model, sets
 * one bit in dirtyFlags and requests a rebind. executeBindings then re-reads only the groups whose
 * bits are set and pushes those values to their views. The seek bar works in both directions.
 * Dragging writes the progress into startPage through seekBarListener, and releasing it jumps
 * pages through PageSeekListener.
 */
package app.databinding;

import app.ui.binding.ViewBindingAdapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import app.binding.TextViewBindings;
import app.db.CommonUtil;
import app.dispatch.ComicViewModel;
import app.util.ViewUtils;

import com.evdator.aladin.R;

import java.util.Objects;

public class AudioPlayerBarBinding extends SeekBarSettingBinding {

    /**
     * Maps ids of views that carry no binding expression to their slot in the array mapBindings
     * fills. Slots 0 to 13 hold the root and the tagged views, and slots 14 to 18 come from this
     * table.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.cl_top_area, 14);
        viewIdToIndex.put(R.id.ib_toolbar_back, 15);
        viewIdToIndex.put(R.id.view_bottom_line, 16);
        viewIdToIndex.put(R.id.tv_paging_info, 17);
        viewIdToIndex.put(R.id.ll_menu_page_area, 18);
    }

    public AudioPlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns 19 slots, one per mapped view; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdToIndex));
    }

    private AudioPlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData fields, matching the registration ids 0 to 6 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 7
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[13]
                , (ImageButton) bindings[12]
                , (ImageButton) bindings[10]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[14]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[15]
                , (ImageButton) bindings[4]
                , (LinearLayout) bindings[18]
                , (SeekBar) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (View) bindings[16]
        );
        // mapBindings located these views by their binding tags, so clearing them leaves the tags
        // free once mapping is done.
        this.btnFavorite.setTag(null);
        this.btnShare.setTag(null);
        this.btnDownload.setTag(null);
        this.btnLike.setTag(null);
        this.btnLock.setTag(null);
        this.toolbarLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.btnHighlight.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.seekBarView.setTag(null);
        this.tvTagFirst.setTag(null);
        this.tvTagLast.setTag(null);
        this.tvTagSub.setTag(null);
        this.tvTagActive.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Field initializers have already run by this point, so this replaces the all-ones start
        // value of dirtyFlags with 0x100 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit; every group mask in executeBindings includes it, so
            // each group rebinds on the next pass.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData, so case N
        // maps to bit 1 << N: text color is 0x1 and end page is 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelPayload((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelStartPage((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelBackgroundColor((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelSelectableLive((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelEndPage((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData<String> ViewModelTextColor, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true makes the base
        // class schedule a rebind. The six handlers below follow the same pattern with their own
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayload(androidx.lifecycle.MutableLiveData ViewModelPayload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartPage(androidx.lifecycle.MutableLiveData<Integer> ViewModelStartPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.MutableLiveData<String> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectableLive(androidx.lifecycle.MutableLiveData<Boolean> ViewModelSelectableLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndPage(androidx.lifecycle.MutableLiveData<Integer> ViewModelEndPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ComicViewModel viewModel) {
        // The field is stored before the flag is set, so the rebind this triggers reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 marks the model itself as changed and appears in every group mask, because a
            // new model means each LiveData must be re-read and re-registered.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-bind sets
            // a fresh bit and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComicViewModel viewModel = this.viewModel;
        String textColor;
        int textColorInt;
        boolean hasPayload;
        int startPage;
        int backgroundColorInt;
        String statusText;
        int endPage;
        String endPageText;
        PageSeekListener pageSeekListener;
        String pageNumberText;
        boolean selectable;
        // 0x1ff covers bits 0x1 to 0x100. With none set, the else branch gives each local a
        // default, and no view is touched because each apply block below checks its own mask.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x181 is the text color bit 0x1 plus the model bit 0x80 plus the refresh bit 0x100;
            // each later mask pairs its own LiveData bit with the same two bits.
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData viewModelTextColor;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.textColor;
                } else {
                    viewModelTextColor = null;
                }
                // Registering on every pass moves the observer to the current model's LiveData,
                // and with a null model slot 0 is left with no LiveData.
                updateLiveDataRegistration(0, viewModelTextColor);
                if (viewModelTextColor != null) {
                    textColor = (String) viewModelTextColor.getValue();
                } else {
                    textColor = null;
                }
                // The parsed ARGB int colors the three labels, while the raw string goes to the
                // tint helper.
                textColorInt = Color.parseColor(textColor);
            } else {
                textColor = null;
                textColorInt = 0;
            }
            long payloadFlags = dirtyFlags & 0x182L;
            if (payloadFlags != 0L) {
                LiveData viewModelPayload;
                if (viewModel != null) {
                    viewModelPayload = viewModel.selectedItemLive;
                } else {
                    viewModelPayload = null;
                }
                updateLiveDataRegistration(1, viewModelPayload);
                // Only whether selectedItemLive holds a non-null value matters here; it decides
                // the content layout's visibility.
                hasPayload = (viewModelPayload != null ? viewModelPayload.getValue() : null) != null;
                if (payloadFlags != 0L) {
                    dirtyFlags |= hasPayload ? 1024L : 512L;
                }
            } else {
                hasPayload = false;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData viewModelStartPage;
                if (viewModel != null) {
                    viewModelStartPage = viewModel.startPage;
                } else {
                    viewModelStartPage = null;
                }
                updateLiveDataRegistration(2, viewModelStartPage);
                // safeUnbox turns a missing value into 0, so a null startPage gives progress 0 and
                // the label "0".
                startPage = ViewDataBinding.safeUnbox(viewModelStartPage != null ? (Integer) viewModelStartPage.getValue() : null);
                if (viewModel != null) {
                    CommonUtil.checkParameterNotNull(android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder("## seekbarPageToString , ")
                            .append(viewModel.scrollModeLive.getValue()).append(", ").append(startPage).toString(), "msg");
                    Object scrollMode = viewModel.scrollModeLive.getValue();
                    Boolean isTrue = Boolean.TRUE;
                    // Two facing pages are shown as "n~n+1", except a single first or last page
                    if (!CommonUtil.areEqual(scrollMode, isTrue) && viewModel.isLandscape()
                            && CommonUtil.areEqual(viewModel.horizontal2PageLive.getValue(), isTrue)) {
                        // Worked cases with endPage 10 in two-page landscape: start 1 gives "1",
                        // or "1~2" when dualPageCorrectionLive is true; start 5 gives "5~6"; start
                        // 10 gives "10".
                        if (startPage == 1) {
                            if (!CommonUtil.areEqual(viewModel.dualPageCorrectionLive.getValue(), isTrue)) {
                                pageNumberText = String.valueOf(startPage);
                            } else {
                                pageNumberText = new StringBuilder().append(startPage).append('~').append(startPage + 1).toString();
                            }
                        } else {
                            Integer lastPage = viewModel.endPage.getValue();
                            if (lastPage != null && startPage == lastPage.intValue()) {
                                pageNumberText = String.valueOf(startPage);
                            } else {
                                pageNumberText = new StringBuilder().append(startPage).append('~').append(startPage + 1).toString();
                            }
                        }
                    } else {
                        // Scroll mode, portrait, or two-page mode off all show the single number,
                        // for example "5".
                        pageNumberText = String.valueOf(startPage);
                    }
                } else {
                    // Without a model the label text is null.
                    pageNumberText = null;
                }
            } else {
                startPage = 0;
                pageNumberText = null;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData viewModelBackgroundColor;
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.backgroundColor;
                } else {
                    viewModelBackgroundColor = null;
                }
                updateLiveDataRegistration(3, viewModelBackgroundColor);
                // The background string goes through the same parse into an int, which later
                // becomes a ColorDrawable.
                backgroundColorInt = Color.parseColor(viewModelBackgroundColor != null ? (String) viewModelBackgroundColor.getValue() : null);
            } else {
                backgroundColorInt = 0;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData viewModelStatusText;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                } else {
                    viewModelStatusText = null;
                }
                updateLiveDataRegistration(4, viewModelStatusText);
                if (viewModelStatusText != null) {
                    statusText = (String) viewModelStatusText.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData viewModelSelectableLive;
                if (viewModel != null) {
                    // The share button's visibility follows isLoadingLive, and a null value
                    // unboxes to false.
                    viewModelSelectableLive = viewModel.isLoadingLive;
                } else {
                    viewModelSelectableLive = null;
                }
                updateLiveDataRegistration(5, viewModelSelectableLive);
                selectable = ViewDataBinding.safeUnbox(viewModelSelectableLive != null ? (Boolean) viewModelSelectableLive.getValue() : null);
            } else {
                selectable = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData viewModelEndPage;
                if (viewModel != null) {
                    viewModelEndPage = viewModel.endPage;
                } else {
                    viewModelEndPage = null;
                }
                updateLiveDataRegistration(6, viewModelEndPage);
                endPage = ViewDataBinding.safeUnbox(viewModelEndPage != null ? (Integer) viewModelEndPage.getValue() : null);
                // endPage is both the seek bar maximum and the text of tvTagActive; for example,
                // 10 gives max 10 and "10".
                endPageText = String.valueOf(endPage);
            } else {
                endPage = 0;
                endPageText = null;
            }
            // Without a model pageSeekListener stays null, so the seek bar gets no stop-touch
            // handler.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                // A single PageSeekListener is created lazily and kept in the field; later passes
                // only point it at the current model.
                pageSeekListener = this.pageSeekListener;
                if (pageSeekListener == null) {
                    pageSeekListener = new PageSeekListener();
                    this.pageSeekListener = pageSeekListener;
                }
                pageSeekListener.value = viewModel;
            } else {
                pageSeekListener = null;
            }
        } else {
            // The "nothing dirty" defaults are never applied, because every apply block below is
            // skipped too.
            backgroundColorInt = 0;
            pageSeekListener = null;
            textColor = null;
            selectable = false;
            endPage = 0;
            startPage = 0;
            pageNumberText = null;
            textColorInt = 0;
            hasPayload = false;
            statusText = null;
            endPageText = null;
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // The tint helper takes the color string, not the parsed int.
            ViewUtils.setTintForDarkTheme(this.btnFavorite, textColor);
            ViewUtils.setTintForDarkTheme(this.btnShare, textColor);
            ViewUtils.setTintForDarkTheme(this.btnDownload, textColor);
            ViewUtils.setTintForDarkTheme(this.btnLike, textColor);
            ViewUtils.setTintForDarkTheme(this.btnLock, textColor);
            ViewUtils.setTintForDarkTheme(this.btnHighlight, textColor);
            this.tvTagFirst.setTextColor(textColorInt);
            this.tvTagLast.setTextColor(textColorInt);
            this.tvTagActive.setTextColor(textColorInt);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            ViewBindingAdapters.setVisible(this.btnShare, selectable);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            this.toolbarLayout.setBackground(new ColorDrawable(backgroundColorInt));
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            ViewBindingAdapters.setVisible(this.contentLayout, hasPayload);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // Max is set before the progress block below, so when both change in one pass the new
            // start page is not clamped to the old maximum.
            this.seekBarView.setMax(endPage);
            TextViewBindings.setTextIfChanged(this.tvTagActive, endPageText);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // Progress is set to startPage as is; PageSeekListener subtracts one when the bar is
            // released.
            SeekBarBindingAdapter.setProgress(this.seekBarView, startPage);
            TextViewBindings.setTextIfChanged(this.tvTagFirst, pageNumberText);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // pageSeekListener handles the release, and seekBarListener acts as the
            // inverse-binding hook the adapter calls on progress changes, so dragging writes
            // startPage back.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBarView, null, pageSeekListener, null, this.seekBarListener);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewBindings.setTextIfChanged(this.tvTagSub, statusText);
        }
    }
    // Writes the seek bar's progress back into the view model's start page
    public androidx.databinding.InverseBindingListener seekBarListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBarView.getProgress();
            ComicViewModel viewModel = AudioPlayerBarBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Integer> viewModelStartPage = viewModel.startPage;
                if (viewModelStartPage != null) {
                    viewModelStartPage.setValue(progress);
                }
            }
        }
    };
    // Jumps to the zero-based page where the seek bar was released
    public static class PageSeekListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        /**
         * Set by executeBindings before the listener is installed; requireNonNull below throws if
         * a release arrives while it is unset.
         */
        public ComicViewModel value;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ComicViewModel comicViewModel = this.value;
            Objects.requireNonNull(comicViewModel);
            CommonUtil.checkParameterNotNull(seekBar, "seekBar");

            // The page index is one below the progress: progress 5 goes to page 4, and progress 0
            // would give -1, which is clamped to page 0.
            int targetPage = seekBar.getProgress() - 1;
            if (targetPage < 0) {
                targetPage = 0;
            }

            comicViewModel.goToPage(targetPage, true);
        }
    }

    /**
     * Kept so executeBindings can reuse one instance across passes; it stays null until the first
     * pass that has a model.
     */
    public PageSeekListener pageSeekListener;

    // dirty flag
    public long dirtyFlags = 0xffffffff_ffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
