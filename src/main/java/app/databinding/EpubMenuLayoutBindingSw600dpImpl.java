/*
 * Binds a menu layout to an EpubViewModel held in playerState, observing eight of its LiveData
 * values plus the model reference itself. Each input owns one bit in mDirtyFlags. executeBindings
 * snapshots and clears the bits, recomputes only the values whose masks hit, and pushes them into
 * the views. Colors, page numbers, visibilities and font size flow from the model to the views.
 * The seek bar flows back through progressListener, which writes its position into startPage, and
 * SeekListener, which hands the bar to the model when a touch ends.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdator.aladin.R;

import app.ui.binding.ViewBindingAdapters;
import text.CharAppender;
import app.epub.viewer.EpubViewModel;

public class EpubMenuLayoutBindingSw600dpImpl extends PlayerBinding {

    /**
     * Ids of views without a binding expression, mapped to slots 16 to 23 of the 24-slot array
     * that mapBindings fills. The constructor casts those slots back to views.
     */
    @Nullable
    public static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    /**
     * Created on the first pass that has a model and reused after that. Each pass re-points its
     * value at the current playerState.
     */
    @Nullable
    public SeekListener seekListener;
    // writes the seek bar position back into the start page
    @NonNull
    public InverseBindingListener progressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes only when both playerState and its startPage are non-null; otherwise the new
            // position is dropped.
            int progress = seekBar.getProgress();
            EpubViewModel playerState = EpubMenuLayoutBindingSw600dpImpl.this.playerState;
            MutableLiveData<Integer> startPage = null;
            boolean playerStateJavaLangObjectNull = false;
            boolean startPageJavaLangObjectNull = false;
            boolean playerStateStartPage = false;
            playerStateJavaLangObjectNull = (playerState) != (null);
            if (playerStateJavaLangObjectNull) {
                playerStateStartPage = (playerState.startPage) != (null);
            }
            if ((playerStateJavaLangObjectNull) && (playerStateStartPage)) {
                startPage = playerState.startPage;
                startPageJavaLangObjectNull = true;
            }
            if (startPageJavaLangObjectNull) {
                startPage.setValue(progress);
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 mark the eight LiveData values in registration order: bookmarkItem,
     * statusText, autoPageTurn, endPage, font size, textColor, backgroundColor and startPage.
     * 0x100 marks a new playerState and 0x200 a full invalidation. Higher bits are set only during
     * a pass, to record which side of a condition was taken.
     */
    public long mDirtyFlags = -1L;

    static {
        SPARSE_VIEWS.put(R.id.cl_top_area, 16);
        SPARSE_VIEWS.put(R.id.ib_toolbar_back, 17);
        SPARSE_VIEWS.put(R.id.ib_mediaoverlay_wh, 18);
        SPARSE_VIEWS.put(R.id.ib_search, 19);
        SPARSE_VIEWS.put(R.id.btnChallenge, 20);
        SPARSE_VIEWS.put(R.id.ivChallenge, 21);
        SPARSE_VIEWS.put(R.id.tvChallenge, 22);
        SPARSE_VIEWS.put(R.id.ll_menu_page_area, 23);
    }

    public EpubMenuLayoutBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, SPARSE_VIEWS));
    }

    private EpubMenuLayoutBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one per observed LiveData. The ids 0 to 7 passed to
        // updateLiveDataRegistration are the same ids that onFieldChange switches on.
        super(bindingComponent, root, 8
                , (CardView) bindings[20]
                , (ImageButton) bindings[13]
                , (ImageButton) bindings[15]
                , (ImageButton) bindings[14]
                , (ImageButton) bindings[12]
                , (ImageButton) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[16]
                , (ImageButton) bindings[18]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[19]
                , (ImageButton) bindings[17]
                , (ImageButton) bindings[5]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[23]
                , (SeekBar) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (View) bindings[4]
        );
        // Clears the tag on each view that has a binding expression once mapping is done.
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
        // Stores this binding under R.id.dataBinding on the root, where lookups of a view's
        // binding read it. invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them. Every mask tested in executeBindings
            // contains 0x200, so this one bit makes the next pass recompute and apply every value.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags count, since the layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlayerState(EpubViewModel playerState) {
        // Like 0x200, bit 0x100 is part of every mask, so a new model causes a full recompute.
        // During that pass each LiveData registration moves from the old model's values to the new
        // one's.
        this.playerState = playerState;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n sets bit 1 << n, from 0x1 for bookmarkItem to 0x80 for startPage.
        switch (localFieldId) {
            case 0:
                return onChangePlayerStatePayloadTextLiveData(((MutableLiveData<String>) object), fieldId);
            case 1:
                return onChangePlayerStateStatusTextLiveData(((MutableLiveData<String>) object), fieldId);
            case 2:
                return onChangePlayerStateAutoPageTurnLiveData(((MutableLiveData<Boolean>) object), fieldId);
            case 3:
                return onChangePlayerStateEndPageLiveData(((MutableLiveData<Integer>) object), fieldId);
            case 4:
                return onChangePlayerStateFontSizeLiveData(((MutableLiveData<Integer>) object), fieldId);
            case 5:
                return onChangePlayerStateTextColorLiveData(((MutableLiveData<String>) object), fieldId);
            case 6:
                return onChangePlayerStateBackgroundColorLiveData(((MutableLiveData<String>) object), fieldId);
            case 7:
                return onChangePlayerStateStartPageLiveData(((MutableLiveData<Integer>) object), fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is read through mask 0x301, which decides closeButton's visibility.
     */
    private boolean onChangePlayerStatePayloadTextLiveData(MutableLiveData<String> PlayerStatePayloadTextLiveData, int fieldId) {
        // A LiveData change is reported with field id 0. Any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is read through mask 0x302, which refreshes authorText.
     */
    private boolean onChangePlayerStateStatusTextLiveData(MutableLiveData<String> PlayerStateStatusTextLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is read through mask 0x304, which switches the visibility of the four page text
     * views.
     */
    private boolean onChangePlayerStateAutoPageTurnLiveData(MutableLiveData<Boolean> PlayerStateAutoPageTurnLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is read through mask 0x308, which sets the seek bar maximum and the end-page text.
     */
    private boolean onChangePlayerStateEndPageLiveData(MutableLiveData<Integer> PlayerStateEndPageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is read through mask 0x310, which rewrites totalText with the font size.
     */
    private boolean onChangePlayerStateFontSizeLiveData(MutableLiveData<Integer> PlayerStateFontSizeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is read through mask 0x320, which retints the six buttons and recolors four text
     * views and the divider.
     */
    private boolean onChangePlayerStateTextColorLiveData(MutableLiveData<String> PlayerStateTextColorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is read through mask 0x340, which repaints the top panel background.
     */
    private boolean onChangePlayerStateBackgroundColorLiveData(MutableLiveData<String> PlayerStateBackgroundColorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is read through mask 0x380, which moves the seek bar and rewrites the page text.
     */
    private boolean onChangePlayerStateStartPageLiveData(MutableLiveData<Integer> PlayerStateStartPageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change arriving while views are
            // updated marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EpubViewModel playerState = this.playerState;
        boolean hasPayload;
        boolean showPageRange;
        int startPage;
        int endPage;
        String endPageText;
        int textColor;
        int splitColor;
        SeekListener listener;
        int backgroundColor;
        String textColorValue;
        String statusText;
        int pageInfoVisibility;
        String fontSizeText;
        int percentVisibility;
        // 0x3ff covers every input bit. When none is set, every value keeps its default and no
        // setter below runs, because each later mask needs a bit that is only set inside this
        // block.
        if ((0x3ffL & dirtyFlags) != 0L) {
            long payloadFlags = dirtyFlags & 0x301L;
            if (payloadFlags != 0L) {
                LiveData payloadTextLiveData;
                if (playerState != null) {
                    payloadTextLiveData = playerState.bookmarkItem;
                } else {
                    payloadTextLiveData = null;
                }
                // Moves observer slot 0 to the current bookmarkItem. Passing null drops the
                // observation when there is no model.
                updateLiveDataRegistration(0, payloadTextLiveData);
                // True when bookmarkItem holds any non-null value, whatever that value is.
                hasPayload = (payloadTextLiveData != null ? payloadTextLiveData.getValue() : null) != null;
                if (payloadFlags != 0L) {
                    dirtyFlags |= hasPayload ? 0x8000L : 0x4000L;
                }
            } else {
                hasPayload = false;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData statusTextLiveData;
                if (playerState != null) {
                    statusTextLiveData = playerState.statusText;
                } else {
                    statusTextLiveData = null;
                }
                updateLiveDataRegistration(1, statusTextLiveData);
                if (statusTextLiveData != null) {
                    statusText = (String) statusTextLiveData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            long autoPageTurnFlags = dirtyFlags & 0x304L;
            if (autoPageTurnFlags != 0L) {
                LiveData autoPageTurnLiveData;
                if (playerState != null) {
                    autoPageTurnLiveData = playerState.autoPageTurn;
                } else {
                    autoPageTurnLiveData = null;
                }
                updateLiveDataRegistration(2, autoPageTurnLiveData);
                // safeUnbox turns a missing model or a null value into false.
                boolean autoPageTurn = ViewDataBinding.safeUnbox(autoPageTurnLiveData != null ? (Boolean) autoPageTurnLiveData.getValue() : null);
                if (autoPageTurnFlags != 0L) {
                    if (autoPageTurn) {
                        dirtyFlags |= 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x40000L;
                    }
                }
                // Example: autoPageTurn true gives VISIBLE for the elapsed, title and status texts
                // and GONE for totalText; false gives the reverse.
                pageInfoVisibility = autoPageTurn ? View.VISIBLE : View.GONE;
                percentVisibility = autoPageTurn ? View.GONE : View.VISIBLE;
            } else {
                // These are placeholders only: the visibility setters run under the same 0x304
                // mask, so these zeros are never applied.
                percentVisibility = 0;
                pageInfoVisibility = 0;
            }
            long startPageFlags = dirtyFlags & 0x380L;
            if (startPageFlags != 0L) {
                LiveData startPageLiveData;
                if (playerState != null) {
                    // isContinuousScroll is a plain field, not LiveData, so a change to it alone
                    // schedules nothing. It is re-read only when startPage, the model or a full
                    // invalidation dirties mask 0x380.
                    showPageRange = playerState.isContinuousScroll;
                    startPageLiveData = playerState.startPage;
                } else {
                    startPageLiveData = null;
                    showPageRange = false;
                }
                updateLiveDataRegistration(7, startPageLiveData);
                if (startPageFlags != 0L) {
                    // The branch bit chosen here decides the page text below: 0x800 builds a range
                    // and 0x400 shows the start page alone.
                    if (showPageRange) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // A null start page unboxes to 0.
                startPage = ViewDataBinding.safeUnbox(startPageLiveData != null ? (Integer) startPageLiveData.getValue() : null);
            } else {
                startPage = 0;
                showPageRange = false;
            }
            if ((0x308L & dirtyFlags) != 0L) {
                LiveData endPageLiveData;
                if (playerState != null) {
                    endPageLiveData = playerState.endPage;
                } else {
                    endPageLiveData = null;
                }
                updateLiveDataRegistration(3, endPageLiveData);
                endPage = ViewDataBinding.safeUnbox(endPageLiveData != null ? (Integer) endPageLiveData.getValue() : null);
                // Example: an end page of 300 gives a seek bar maximum of 300 and the text "300".
                endPageText = String.valueOf(endPage);
            } else {
                endPage = 0;
                endPageText = null;
            }
            if ((0x310L & dirtyFlags) != 0L) {
                LiveData fontSizeLiveData;
                if (playerState != null) {
                    fontSizeLiveData = playerState.get__fontSize();
                } else {
                    fontSizeLiveData = null;
                }
                updateLiveDataRegistration(4, fontSizeLiveData);
                // The font size number, 0 when missing, is passed to CharAppender.append with '%'.
                // The result later fills totalText.
                fontSizeText = CharAppender.append(String.valueOf(ViewDataBinding.safeUnbox(fontSizeLiveData != null ? (Integer) fontSizeLiveData.getValue() : null)), '%');
            } else {
                fontSizeText = null;
            }
            long textColorFlags = dirtyFlags & 0x320L;
            if (textColorFlags != 0L) {
                LiveData textColorLiveData;
                if (playerState != null) {
                    textColorLiveData = playerState.textColor;
                } else {
                    textColorLiveData = null;
                }
                updateLiveDataRegistration(5, textColorLiveData);
                if (textColorLiveData != null) {
                    textColorValue = (String) textColorLiveData.getValue();
                } else {
                    textColorValue = null;
                }
                boolean isWhite;
                if (textColorValue != null) {
                    // This is an exact, case-sensitive match: "#ffffff" picks R.color.white for
                    // the divider, while "#FFFFFF" or any other color picks R.color.black.
                    isWhite = textColorValue.equals("#ffffff");
                } else {
                    isWhite = false;
                }
                if (textColorFlags != 0L) {
                    dirtyFlags |= isWhite ? 0x2000L : 0x1000L;
                }
                // The string must be in a form Color.parseColor accepts, such as "#ffffff". The
                // same string is also passed to setTint for the buttons.
                textColor = Color.parseColor(textColorValue);
                splitColor = ViewDataBinding.getColorFromResource(divider, isWhite ? R.color.white : R.color.black);
            } else {
                splitColor = 0;
                textColorValue = null;
                textColor = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData backgroundColorLiveData;
                if (playerState != null) {
                    backgroundColorLiveData = playerState.backgroundColor;
                } else {
                    backgroundColorLiveData = null;
                }
                updateLiveDataRegistration(6, backgroundColorLiveData);
                // As with the text color, the value must be a string Color.parseColor accepts.
                backgroundColor = Color.parseColor(backgroundColorLiveData != null ? (String) backgroundColorLiveData.getValue() : null);
            } else {
                backgroundColor = 0;
            }
            // The listener is built only when there is a model. When playerState is null, null is
            // installed and the bar has no stop-touch handler.
            if ((dirtyFlags & 0x300L) != 0L && playerState != null) {
                listener = seekListener;
                if (listener == null) {
                    listener = new SeekListener();
                    seekListener = listener;
                }
                listener.value = playerState;
            } else {
                listener = null;
            }
        } else {
            listener = null;
            splitColor = 0;
            fontSizeText = null;
            startPage = 0;
            hasPayload = false;
            endPage = 0;
            percentVisibility = 0;
            endPageText = null;
            textColor = 0;
            showPageRange = false;
            textColorValue = null;
            statusText = null;
            backgroundColor = 0;
            pageInfoVisibility = 0;
        }
        // page text is "(start - 1)~start" when a range is shown, else just the start page
        long rangeFlags = dirtyFlags & 0x800L;
        String rangeStart;
        // Example: start page 12 gives the prefix "11~", and start page 1 gives "0~".
        if (rangeFlags != 0L) {
            rangeStart = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(startPage - 1)).append(String.valueOf('~')).toString();
        } else {
            rangeStart = null;
        }
        String startPageText;
        String pageText;
        // 0xc00 is non-zero exactly when the start-page block above ran, because that block always
        // sets either 0x400 or 0x800.
        if ((dirtyFlags & 0xc00L) != 0L) {
            startPageText = String.valueOf(startPage);
            // Example: the prefix "11~" and start page 12 give "11~12".
            pageText = rangeFlags != 0L ? rangeStart + startPageText : null;
        } else {
            pageText = null;
            startPageText = null;
        }
        long startPageFlags = dirtyFlags & 0x380L;
        if (startPageFlags != 0L) {
            // Without a range, the text is the start page alone, for example "12".
            if (!showPageRange) {
                pageText = startPageText;
            }
        } else {
            // This value is not applied, because the text setter below runs under the same
            // startPageFlags test.
            pageText = null;
        }
        if ((0x320L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTint(prevButton, textColorValue);
            ViewBindingAdapters.setTint(playButton, textColorValue);
            ViewBindingAdapters.setTint(nextButton, textColorValue);
            ViewBindingAdapters.setTint(rewindButton, textColorValue);
            ViewBindingAdapters.setTint(forwardButton, textColorValue);
            ViewBindingAdapters.setTint(shuffleButton, textColorValue);
            elapsedText.setTextColor(textColor);
            totalText.setTextColor(textColor);
            titleText.setTextColor(textColor);
            this.statusText.setTextColor(textColor);
            // The divider takes the white or black resource color chosen from the text color, not
            // the text color itself.
            divider.setBackground(new ColorDrawable(splitColor));
        }
        if ((0x340L & dirtyFlags) != 0L) {
            topPanel.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewBindingAdapters.setVisible(closeButton, hasPayload);
        }
        // The maximum is set before the progress below, so a new start page beyond the old maximum
        // is not clamped to it.
        if ((0x308L & dirtyFlags) != 0L) {
            seekBar.setMax(endPage);
            // Here this.statusText is the TextView, and it shows the end-page text.
            TextViewBindingAdapter.setText(this.statusText, endPageText);
        }
        if (startPageFlags != 0L) {
            SeekBarBindingAdapter.setProgress(seekBar, startPage);
            TextViewBindingAdapter.setText(elapsedText, pageText);
        }
        if ((0x300L & dirtyFlags) != 0L) {
            // Installs the stop-touch listener and progressListener together. progressListener is
            // installed even when the listener is null.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, listener, null, progressListener);
        }
        if ((0x304L & dirtyFlags) != 0L) {
            // totalText is visible exactly when the other three views are hidden.
            elapsedText.setVisibility(pageInfoVisibility);
            totalText.setVisibility(percentVisibility);
            titleText.setVisibility(pageInfoVisibility);
            this.statusText.setVisibility(pageInfoVisibility);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(totalText, fontSizeText);
        }
        // The local statusText string, read from the model's statusText LiveData, fills
        // authorText.
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(authorText, statusText);
        }
    }

    /**
     * Hands the seek bar to the model when a touch on it ends. One instance is kept in
     * seekListener and reused across passes.
     */
    public static class SeekListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
        public EpubViewModel value;

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // executeBindings assigns value before it installs the listener.
            value.seekToProgress(bar);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
