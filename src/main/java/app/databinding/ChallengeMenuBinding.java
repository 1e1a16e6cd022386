/*
 * Binds a player menu layout to the EpubViewModel held in playerState and keeps eight of its
 * LiveData values in step with buttons, texts, a seek bar and panels. Each LiveData is registered
 * under a slot from 0 to 7. When one changes, onFieldChange sets that slot's bit in dirtyFlags and
 * the base class schedules executeBindings. That pass snapshots the flags, recomputes only the
 * groups whose masks meet them and pushes the results into the views. Setting a new view model
 * sets bit 0x100 and invalidateAll sets bit 0x200; every mask contains both, so the next pass
 * re-reads and re-registers all eight sources, while seek bar input flows back through
 * progressListener and ProgressSeekListener.
 */
package app.databinding;

import app.util.ViewUtils;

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

import com.evdator.aladin.R;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import text.CharAppender;
import app.ui.binding.ViewBindingAdapters;
import app.epub.viewer.EpubViewModel;
import app.listeners.BaseViewerViewModel;

public class ChallengeMenuBinding extends PlayerBinding {

    /**
     * Maps the id of each view found by id to its slot in the array mapBindings fills; these views
     * take slots 16 to 23, and slots 0 to 15 are filled otherwise.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_area, 16);
        sViewsWithIds.put(R.id.ib_toolbar_back, 17);
        sViewsWithIds.put(R.id.ib_mediaoverlay_wh, 18);
        sViewsWithIds.put(R.id.ib_search, 19);
        sViewsWithIds.put(R.id.btnChallenge, 20);
        sViewsWithIds.put(R.id.ivChallenge, 21);
        sViewsWithIds.put(R.id.tvChallenge, 22);
        sViewsWithIds.put(R.id.ll_menu_page_area, 23);
    }
    // writes the seek bar progress back into the current page
    public InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each progress change. The value is written to viewModel.startPage and is
            // dropped when either the view model or that LiveData is null.
            int progress = seekBar.getProgress();
            BaseViewerViewModel viewModel = ChallengeMenuBinding.this.playerState;

            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Integer> listVal = viewModel.startPage;
                boolean hasLiveData = false;
                if (listVal != null) {
                    hasLiveData = true;
                }
                if (hasLiveData) {
                    listVal.setValue(progress);
                }
            }
        }
    };

    /**
     * Forwards the end of a drag to the view model's seekToProgress. executeBindings fills in
     * viewModel before it attaches the instance to the seek bar.
     */
    public static class ProgressSeekListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        public EpubViewModel viewModel;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            viewModel.seekToProgress(seekBar);
        }
    }

    /**
     * Created lazily in executeBindings and reused on later passes; only its viewModel field is
     * refreshed.
     */
    public ChallengeMenuBinding.ProgressSeekListener seekBarListener;
    /**
     * Bits 0x1 to 0x80 mark slots 0 to 7 as changed, 0x100 marks a new playerState and 0x200 a
     * full invalidation, and higher bits appear only on executeBindings' local copy. It starts
     * with every bit set until the constructor's invalidateAll replaces that with 0x200, and every
     * access is under synchronized(this) because handlers and setters write it while
     * executeBindings consumes it.
     */
    public long dirtyFlags = -1L;

    public ChallengeMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 24-slot array holding the root, the other bound views and the
        // eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    // receives the views found by mapBindings
    private ChallengeMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching the localFieldId cases 0 to 7 in
        // onFieldChange. The arguments follow the superclass constructor's order, not slot order.
        super(bindingComponent, root, 8, (CardView) bindings[20], (ImageButton) bindings[13],
                (ImageButton) bindings[15], (ImageButton) bindings[14], (ImageButton) bindings[12],
                (ImageButton) bindings[11], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[16],
                (ImageButton) bindings[18], (ImageButton) bindings[2], (ImageButton) bindings[19],
                (ImageButton) bindings[17], (ImageButton) bindings[5], (ImageView) bindings[21],
                (LinearLayout) bindings[23], (SeekBar) bindings[6], (TextView) bindings[22],
                (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[1],
                (TextView) bindings[9], (View) bindings[4]);

        // Once mapBindings has located each view, its layout tag is no longer needed, so it is
        // cleared.
        this.prevButton.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);

        this.rewindButton.setTag(null);
        this.forwardButton.setTag(null);

        this.topPanel.setTag(null);
        this.closeButton.setTag(null);

        this.shuffleButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.seekBar.setTag(null);
        this.elapsedText.setTag(null);

        this.totalText.setTag(null);

        this.titleText.setTag(null);

        this.authorText.setTag(null);

        this.statusText.setTag(null);

        this.divider.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets it be looked up again from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets 0x200, so the first executeBindings pass computes every group.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number passed to updateLiveDataRegistration in executeBindings: 0
        // bookmarkItem, 1 statusText, 2 autoPageTurn, 3 endPage, 4 get__fontSize(), 5 textColor, 6
        // backgroundColor, 7 currentPage. A true result makes the base class request a rebind, and
        // any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangePayloadAudioBooks(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 1: {
                return onChangePayloadAuthor(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 2: {
                return onChangeAutoPageTurn(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 3: {
                return onChangeData(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 4: {
                return onChangePercent(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 5: {
                return onChangeTextColor(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 6: {
                return onChangeBackgroundColor(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
            case 7: {
                return onChangeCurrentPage(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            }
        }
        return false;
    }

    private boolean onChangePayloadAudioBooks(androidx.lifecycle.MutableLiveData PayloadAudioBooks, int fieldSetMask) {
        // A LiveData change reports fieldId 0, so only that id marks slot 0 (bit 0x1) dirty and
        // returns true; any other id leaves the flags alone.
        if (fieldSetMask == 0) {
            synchronized (this) {
                dirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePayloadAuthor(androidx.lifecycle.MutableLiveData PayloadAuthor, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x2 feeds the 0x302 group, which copies the string from the statusText LiveData
                // into authorText.
                dirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAutoPageTurn(androidx.lifecycle.MutableLiveData AutoPageTurn, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x4 feeds the 0x304 group, which switches the visibility of four texts.
                dirtyFlags |= (long) 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(androidx.lifecycle.MutableLiveData Data, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x8 feeds the 0x308 group: the seek bar maximum and the text of statusText.
                dirtyFlags |= (long) 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePercent(androidx.lifecycle.MutableLiveData Percent, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x10 feeds the 0x310 group, the percent text shown in totalText.
                dirtyFlags |= (long) 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextColor(androidx.lifecycle.MutableLiveData TextColor, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x20 feeds the 0x320 group, which recolours six buttons, four texts and the
                // divider.
                dirtyFlags |= (long) 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackgroundColor(androidx.lifecycle.MutableLiveData BackgroundColor, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x40 feeds the 0x340 group, the background of topPanel.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentPage(androidx.lifecycle.MutableLiveData CurrentPage, int fieldSetMask) {
        if (fieldSetMask == 0) {
            synchronized (this) {
                // 0x80 feeds the 0x380 group, which redoes the seek bar progress and the page
                // text.
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the field under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The values below start as 0, false or null and are filled in only for groups whose mask
        // matches. The view updates further down use the same masks, so no default reaches a view
        // whose group is clean.
        EpubViewModel viewModel = playerState;
        boolean isHasLiveData = false;
        boolean isContinuousScroll = false;
        int currentPageValue = 0;
        int countVal = 0;
        String countStr = null;
        int textColorInt = 0;
        int viewTextColor = 0;
        ChallengeMenuBinding.ProgressSeekListener listener = null;
        int bkgndColorVal = 0;
        String rgbColor = null;
        String authorString = null;
        int audioBooksVisibility = 0;
        String percentString = null;
        int viewVisibility = 0;

        // 0x3ff covers every bit the handlers and setters can set, so this block is skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is one slot bit plus 0x300, so a slot is re-read when its own LiveData
            // changed, when playerState was replaced or on invalidateAll. Re-registering moves the
            // observer to the current view model's LiveData, or drops it when the view model is
            // null.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<?> audiBooksFieldsLiveData;
                if (viewModel != null) {
                    audiBooksFieldsLiveData = viewModel.bookmarkItem;
                } else {
                    audiBooksFieldsLiveData = null;
                }
                this.updateLiveDataRegistration(0, audiBooksFieldsLiveData);

                // True when bookmarkItem holds any non-null value; the result later sets
                // closeButton's selected state, so a null value leaves it unselected.
                isHasLiveData = (audiBooksFieldsLiveData != null ? audiBooksFieldsLiveData.getValue() : null) != null;

                if ((dirtyFlags & 0x301L) != 0) {
                    dirtyFlags |= isHasLiveData ? 32768L : 16384L;
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<?> authorStrLiveData = null;
                if (viewModel != null) {
                    authorStrLiveData = viewModel.statusText;
                }
                this.updateLiveDataRegistration(1, authorStrLiveData);
                if (authorStrLiveData != null) {
                    authorString = (String) authorStrLiveData.getValue();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<?> autoPageTurnOnLiveData = null;
                if (viewModel != null) {
                    autoPageTurnOnLiveData = viewModel.autoPageTurn;
                }
                this.updateLiveDataRegistration(2, autoPageTurnOnLiveData);

                // safeUnbox turns a missing or null value into false. With true, elapsedText,
                // titleText and statusText become VISIBLE and totalText GONE; false or no view
                // model reverses that.
                boolean isAutoPageTurnOnLocal = ViewDataBinding.safeUnbox(
                        autoPageTurnOnLiveData != null ? (Boolean) autoPageTurnOnLiveData.getValue() : null);

                if ((dirtyFlags & 0x304L) != 0) {
                    if (isAutoPageTurnOnLocal) {
                        dirtyFlags |= 0x20000L | 524288L;
                    } else {
                        dirtyFlags |= 0x10000L | 262144L;
                    }
                }

                audioBooksVisibility = isAutoPageTurnOnLocal ? View.VISIBLE : View.GONE;
                viewVisibility = isAutoPageTurnOnLocal ? View.GONE : View.VISIBLE;
            }

            // isContinuousScroll is a plain field and is not observed, so a change to it is seen
            // only when currentPage changes, playerState is set or everything is invalidated.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<?> currentPageLiveData;
                if (viewModel != null) {
                    isContinuousScroll = viewModel.isContinuousScroll;
                    currentPageLiveData = viewModel.currentPage;
                } else {
                    currentPageLiveData = null;
                    isContinuousScroll = false;
                }
                this.updateLiveDataRegistration(7, currentPageLiveData);

                // Setting 0x800 (continuous) or 0x400 (paged) on the local copy chooses how the
                // page text is built further down; neither bit is ever set outside this group.
                if ((dirtyFlags & 0x380L) != 0) {
                    if (isContinuousScroll) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // A null page becomes 0.
                currentPageValue = ViewDataBinding.safeUnbox(
                        currentPageLiveData != null ? (Integer) currentPageLiveData.getValue() : null);
            }

            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<?> dataLiveData = null;
                if (viewModel != null) {
                    dataLiveData = viewModel.endPage;
                }
                this.updateLiveDataRegistration(3, dataLiveData);

                // endPage becomes both the seek bar maximum and the text of statusText: 120 gives
                // max 120 and "120", and null gives 0 and "0".
                countVal = ViewDataBinding.safeUnbox(dataLiveData != null ? (Integer) dataLiveData.getValue() : null);
                countStr = String.valueOf(countVal);
            }

            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<?> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.get__fontSize();
                }
                this.updateLiveDataRegistration(4, liveData);
                int progressNo = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                // The value, 0 when null, is passed with '%' to CharAppender.append, and the
                // result is shown in totalText.
                percentString = CharAppender.append(String.valueOf(progressNo), '%');
            }

            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<?> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.textColor;
                }
                this.updateLiveDataRegistration(5, liveData);

                if (liveData != null) {
                    rgbColor = (String) liveData.getValue();
                }
                // The match is exact and case-sensitive, so only the lowercase string "#ffffff"
                // picks the white divider colour; anything else, including null, picks black.
                boolean isWhite = rgbColor != null ? rgbColor.equals("#ffffff") : false;

                if ((dirtyFlags & 0x320L) != 0)
                    dirtyFlags |= isWhite ? 8192L : 4096L;

                // The parsed colour goes to four TextViews, while the six image buttons get the
                // raw string through ViewUtils.setTintForDarkTheme.
                textColorInt = Color.parseColor(rgbColor);

                viewTextColor = ViewDataBinding.getColorFromResource(this.divider,
                        isWhite ? R.color.white : R.color.black);
            }

            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<?> backgroundColor = null;
                if (viewModel != null) {
                    backgroundColor = viewModel.backgroundColor;
                }
                this.updateLiveDataRegistration(6, backgroundColor);

                // The parsed colour becomes a ColorDrawable on topPanel.
                bkgndColorVal = Color.parseColor(backgroundColor != null ? (String) backgroundColor.getValue() : null);
            }

            // Without a view model no listener is built, so the stop-tracking handler attached
            // below is null.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                listener = this.seekBarListener;
                if (listener == null) {
                    listener = new ChallengeMenuBinding.ProgressSeekListener();
                    this.seekBarListener = listener;
                }
                listener.viewModel = viewModel;
            }
        }

        // in continuous scroll the page text is shown as the range "previous~current"
        String pagePrefix;
        // Example: currentPage 5 with continuous scroll gives the prefix "4~".
        if ((dirtyFlags & 0x800L) != 0) {
            pagePrefix = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(currentPageValue - 1))
                    .append(String.valueOf('~')).toString();
        } else {
            pagePrefix = null;
        }

        String pageString;
        String pageVal;
        // 0xc00 comes only from the 0x380 group, so these strings exist only when the page group
        // ran. In continuous mode page 5 yields "4~5".
        if ((dirtyFlags & 0xc00L) != 0) {
            pageString = String.valueOf(currentPageValue);
            pageVal = (dirtyFlags & 0x800L) != 0 ? pagePrefix + pageString : null;
        } else {
            pageVal = null;
            pageString = null;
        }

        // In paged mode the plain number is used, e.g. "5". When the page group is clean, pageVal
        // is null but is not applied.
        if ((dirtyFlags & 0x380L) != 0) {
            if (!isContinuousScroll) {
                pageVal = pageString;
            }
        } else {
            pageVal = null;
        }

        if ((dirtyFlags & 0x320L) != 0) {
            ViewUtils.setTintForDarkTheme(this.prevButton, rgbColor);
            ViewUtils.setTintForDarkTheme(this.playButton, rgbColor);
            ViewUtils.setTintForDarkTheme(this.nextButton, rgbColor);
            ViewUtils.setTintForDarkTheme(this.rewindButton, rgbColor);
            ViewUtils.setTintForDarkTheme(this.forwardButton, rgbColor);
            ViewUtils.setTintForDarkTheme(this.shuffleButton, rgbColor);

            this.elapsedText.setTextColor(textColorInt);
            this.totalText.setTextColor(textColorInt);
            this.titleText.setTextColor(textColorInt);
            this.statusText.setTextColor(textColorInt);

            this.divider.setBackground(new ColorDrawable(viewTextColor));
        }

        if ((dirtyFlags & 0x340L) != 0) {
            this.topPanel.setBackground(new ColorDrawable(bkgndColorVal));
        }

        if ((dirtyFlags & 0x301L) != 0) {
            ViewBindingAdapters.setSelectedState(this.closeButton, isHasLiveData);
        }

        if ((dirtyFlags & 0x308L) != 0) {
            this.seekBar.setMax(countVal);
            TextViewBindingAdapter.setText(this.statusText, countStr);
        }

        if ((dirtyFlags & 0x380L) != 0) {
            // Progress and page text are pushed in the same step, so the thumb and elapsedText
            // show the same page.
            SeekBarBindingAdapter.setProgress(this.seekBar, currentPageValue);
            TextViewBindingAdapter.setText(this.elapsedText, pageVal);
        }

        // The adapter takes start, stop, progress-changed and inverse listeners; only
        // stop-tracking (seekToProgress) and the inverse listener (startPage) are wired. Each
        // 0x300 pass replaces the earlier listener with one bound to the current view model.
        if ((dirtyFlags & 0x300L) != 0) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar,
                            null,
                            listener,
                            null,
                            progressListener
            );
        }

        // The two visibilities are complementary: totalText is shown exactly when the other three
        // are hidden.
        if ((dirtyFlags & 0x304L) != 0) {
            this.elapsedText.setVisibility(audioBooksVisibility);
            this.totalText.setVisibility(viewVisibility);
            this.titleText.setVisibility(audioBooksVisibility);
            this.statusText.setVisibility(audioBooksVisibility);
        }

        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, percentString);
        }

        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, authorString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, including the initial 0x200, is still waiting for
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 alone already makes every group rebuild.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setPlayerState(EpubViewModel PlayerState) {
        // The field is written before the flag so the pass started by requestRebind reads the new
        // view model. 0x100 is in every group mask, so every slot is re-registered against it.
        this.playerState = PlayerState;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
