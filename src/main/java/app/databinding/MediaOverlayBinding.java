/*
 * Binds the reader's player overlay to an EpubViewModel. setPlayerState stores the model and sets
 * bit 0x100. executeBindings then reads eight LiveData fields of the model, registering them under
 * local ids 0–7, so that a later change sets the matching bit 0x1–0x80 through onFieldChange. Bit
 * 0x200 means invalidate everything, and every group mask includes both 0x100 and 0x200. Bits from
 * 0x400 upward are added inside a pass to record which branch of a condition applied. The seek bar
 * works both ways: progressListener writes progress into startPage, and SeekListener passes the
 * end of a drag to the model's seekToProgress.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdator.aladin.R;

import app.listeners.BaseViewerViewModel;
import text.CharAppender;
import app.util.ViewUtils;
import app.epub.viewer.EpubViewModel;

public class MediaOverlayBinding extends PlayerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the unbound views get fixed slots 16–23 here. Slots 0–15 hold views that carry
        // binding tags in the layout, which is why the constructor clears those tags afterwards.
        sViewsWithIds.put(com.evdator.aladin.R.id.cl_top_area, 16);
        sViewsWithIds.put(com.evdator.aladin.R.id.ib_toolbar_back, 17);
        sViewsWithIds.put(com.evdator.aladin.R.id.ib_mediaoverlay_wh, 18);
        sViewsWithIds.put(com.evdator.aladin.R.id.ib_search, 19);
        sViewsWithIds.put(com.evdator.aladin.R.id.btnChallenge, 20);
        sViewsWithIds.put(com.evdator.aladin.R.id.ivChallenge, 21);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvChallenge, 22);
        sViewsWithIds.put(com.evdator.aladin.R.id.ll_menu_page_area, 23);
    }

    /**
     * Created the first time a pass runs with a model and then reused; each pass that touches bits
     * 0x300 points its viewModel at the current model.
     */
    public SeekListener seekListener;

    /**
     * Inverse binding for the seek bar: on every progress change it copies the bar's value into
     * the model's startPage. That fires local field 7, so the next pass writes the value back.
     * Dragging to 42 sets startPage to 42, sets bit 0x80, and the pass then shows "42" in
     * elapsedText.
     */
    public InverseBindingListener progressListener = new InverseBindingListener(){

        @Override
        public void onChange() {

            // Reads the progress first so the value can be stored once both null checks pass.
            int progress =  seekBar.getProgress();
            BaseViewerViewModel playerStateVmBaseViewerVmStartPage = null;

            playerStateVmBaseViewerVmStartPage = playerState;

            boolean playerStateVmBaseViewerVmStartPageJavaLangObjectNull = false;

            playerStateVmBaseViewerVmStartPageJavaLangObjectNull = (playerStateVmBaseViewerVmStartPage) != (null);
            // A missing model or a missing startPage drops the value silently, with no exception.
            if (playerStateVmBaseViewerVmStartPageJavaLangObjectNull) {

                androidx.lifecycle.MutableLiveData<Integer> playerStateVmBaseViewerVmStartPageStartPage = null;

                playerStateVmBaseViewerVmStartPageStartPage = playerStateVmBaseViewerVmStartPage.startPage;

                boolean playerStateVmBaseViewerVmStartPageStartPageJavaLangObjectNull = false;

                playerStateVmBaseViewerVmStartPageStartPageJavaLangObjectNull = (playerStateVmBaseViewerVmStartPageStartPage) != (null);
                if (playerStateVmBaseViewerVmStartPageStartPageJavaLangObjectNull) {


                    playerStateVmBaseViewerVmStartPageStartPage.setValue((progress));
                }
            }

        }
    };

    /**
     * -1 keeps the binding pending until the first pass; invalidateAll then replaces it with
     * 0x200.
     */
    public long mDirtyFlags = -1L;

    public MediaOverlayBinding(DataBindingComponent component, View root) {
        // 24 slots: the highest mapped index is 23.
        this(component, root, mapBindings(component, root, 24, null, sViewsWithIds));
    }
    private MediaOverlayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Eight local fields, one for each LiveData registered in executeBindings under ids 0–7.
        super(component, root, 8
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags cannot be
        // mistaken for user tags later.
        this.prevButton.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.rewindButton.setTag(null);
        this.forwardButton.setTag(null);
        this.topPanel.setTag(null);
        this.closeButton.setTag(null);
        this.shuffleButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.seekBar.setTag(null);
        this.elapsedText.setTag(null);
        this.totalText.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.statusText.setTag(null);
        this.divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512 is bit 0x200, which every group mask in executeBindings contains, so the
                // next pass recomputes every group.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlayerState(EpubViewModel PlayerState) {
        this.playerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Raises a property-change event for this variable so observers of the binding see the new
        // model.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids must match those passed to updateLiveDataRegistration in executeBindings;
        // an unknown id leaves the binding clean.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerStateSelectedLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePlayerStateAuthorLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangePlayerStateAutoPageTurnLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangePlayerStateMaxLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangePlayerStatePercentLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangePlayerStateTextColorLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangePlayerStateBackgroundLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangePlayerStateProgressLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets its own bit: bookmark item 0x1, status text 0x2, auto page turn
     * 0x4, end page 0x8, font size 0x10, text color 0x20, background 0x40, start page 0x80.
     */
    private boolean onChangePlayerStateSelectedLive(androidx.lifecycle.MutableLiveData PlayerStateSelectedLive, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored and returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateAuthorLive(androidx.lifecycle.MutableLiveData PlayerStateAuthorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateAutoPageTurnLive(androidx.lifecycle.MutableLiveData PlayerStateAutoPageTurnLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateMaxLive(androidx.lifecycle.MutableLiveData PlayerStateMaxLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStatePercentLive(androidx.lifecycle.MutableLiveData PlayerStatePercentLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateTextColorLive(androidx.lifecycle.MutableLiveData PlayerStateTextColorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateBackgroundLive(androidx.lifecycle.MutableLiveData PlayerStateBackgroundLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerStateProgressLive(androidx.lifecycle.MutableLiveData PlayerStateProgressLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass even if setPlayerState runs meanwhile.
        EpubViewModel playerState = this.playerState;
        boolean playerStateSelectedLiveGetValueJavaLangObjectNull;
        boolean playerStateIsContinuousScroll;
        int playerStateProgressLiveGetValue;
        int playerStateMaxLiveGetValue;
        java.lang.String stringValueOfPlayerStateMaxLiveGetValue;
        int playerStateTextColor;
        int dividerColor;
        SeekListener seekListenerValue;
        int playerStateBackgroundColor;
        java.lang.String playerStateTextColorLiveGetValue;
        java.lang.String playerStateAuthorLiveGetValue;
        int autoPageTurnVisibility;
        java.lang.String playerStatePercentText;
        int autoPageTurnGoneVisibility;

        // 0x3ff covers the eight field bits and both variable bits; if none is set, the else
        // branch gives every value its default and no view group is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x301 is bookmark change, new model or full invalidate. The close button's selected
            // state becomes true whenever bookmarkItem holds any non-null value.
            long selectedFlags = dirtyFlags & 0x301L;
            if (selectedFlags != 0) {
                LiveData playerStateSelectedLive;
                if (playerState != null) {
                    playerStateSelectedLive = playerState.bookmarkItem;
                }
                else {
                    playerStateSelectedLive = null;
                }
                // Registering under id 0 subscribes to this LiveData and drops the one held
                // before, so a new model rewires the observation; a null argument only
                // unsubscribes.
                updateLiveDataRegistration(0, playerStateSelectedLive);
                playerStateSelectedLiveGetValueJavaLangObjectNull = (playerStateSelectedLive != null ? playerStateSelectedLive.getValue() : null) != (null);
                if (selectedFlags != 0) {
                    if (playerStateSelectedLiveGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                playerStateSelectedLiveGetValueJavaLangObjectNull = false;
            }
            // The model's statusText LiveData supplies the text for authorText; a null model or
            // null value gives null text.
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData playerStateAuthorLive;
                if (playerState != null) {
                    playerStateAuthorLive = playerState.statusText;
                }
                else {
                    playerStateAuthorLive = null;
                }
                updateLiveDataRegistration(1, playerStateAuthorLive);
                if (playerStateAuthorLive != null) {
                    playerStateAuthorLiveGetValue = (java.lang.String) playerStateAuthorLive.getValue();
                }
                else {
                    playerStateAuthorLiveGetValue = null;
                }
            }
            else {
                playerStateAuthorLiveGetValue = null;
            }
            // Auto page turn: a null Boolean unboxes to false. True shows elapsed, title and
            // status texts and hides totalText; false does the reverse.
            long autoPageTurnFlags = dirtyFlags & 0x304L;
            if (autoPageTurnFlags != 0) {
                LiveData playerStateAutoPageTurnLive;
                if (playerState != null) {
                    playerStateAutoPageTurnLive = playerState.autoPageTurn;
                }
                else {
                    playerStateAutoPageTurnLive = null;
                }
                updateLiveDataRegistration(2, playerStateAutoPageTurnLive);
                boolean androidDatabindingViewDataBindingSafeUnboxPlayerStateAutoPageTurnLiveGetValue = ViewDataBinding.safeUnbox(playerStateAutoPageTurnLive != null ? (java.lang.Boolean) playerStateAutoPageTurnLive.getValue() : null);
                if (autoPageTurnFlags != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxPlayerStateAutoPageTurnLiveGetValue) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                autoPageTurnVisibility = androidDatabindingViewDataBindingSafeUnboxPlayerStateAutoPageTurnLiveGetValue ? View.VISIBLE : View.GONE;
                autoPageTurnGoneVisibility = androidDatabindingViewDataBindingSafeUnboxPlayerStateAutoPageTurnLiveGetValue ? View.GONE : View.VISIBLE;
            }
            else {
                autoPageTurnGoneVisibility = 0;
                autoPageTurnVisibility = 0;
            }
            // isContinuousScroll is a plain field, not LiveData, so changing it alone causes no
            // rebind. It is read only when startPage, the model or a full invalidate marks this
            // group. Bit 0x800 records continuous scroll and 0x400 the single-page case.
            long progressLiveFlags = dirtyFlags & 0x380L;
            if (progressLiveFlags != 0) {
                LiveData playerStateProgressLive;
                if (playerState != null) {
                    playerStateIsContinuousScroll = playerState.isContinuousScroll;
                    playerStateProgressLive = playerState.startPage;
                }
                else {
                    playerStateProgressLive = null;
                    playerStateIsContinuousScroll = false;
                }
                updateLiveDataRegistration(7, playerStateProgressLive);
                if (progressLiveFlags != 0) {
                    if (playerStateIsContinuousScroll) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A null page value unboxes to 0.
                playerStateProgressLiveGetValue = ViewDataBinding.safeUnbox(playerStateProgressLive != null ? (java.lang.Integer) playerStateProgressLive.getValue() : null);
            }
            else {
                playerStateProgressLiveGetValue = 0;
                playerStateIsContinuousScroll = false;
            }
            // End page: drives the seek bar maximum and, as text, statusText; for example 300
            // gives max 300 and "300".
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData playerStateMaxLive;
                if (playerState != null) {
                    playerStateMaxLive = playerState.endPage;
                }
                else {
                    playerStateMaxLive = null;
                }
                updateLiveDataRegistration(3, playerStateMaxLive);
                playerStateMaxLiveGetValue = ViewDataBinding.safeUnbox(playerStateMaxLive != null ? (java.lang.Integer) playerStateMaxLive.getValue() : null);
                stringValueOfPlayerStateMaxLiveGetValue = String.valueOf(playerStateMaxLiveGetValue);
            }
            else {
                playerStateMaxLiveGetValue = 0;
                stringValueOfPlayerStateMaxLiveGetValue = null;
            }
            // Font size shown as a percentage: 120 gives "120%", and a null value unboxes to 0 and
            // gives "0%".
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData playerStatePercentLive;
                if (playerState != null) {
                    playerStatePercentLive = playerState.get__fontSize();
                }
                else {
                    playerStatePercentLive = null;
                }
                updateLiveDataRegistration(4, playerStatePercentLive);
                playerStatePercentText = CharAppender.append(String.valueOf(ViewDataBinding.safeUnbox(playerStatePercentLive != null ? (java.lang.Integer) playerStatePercentLive.getValue() : null)), '%');
            }
            else {
                playerStatePercentText = null;
            }
            // Text color: only the exact lowercase string "#ffffff" counts as white, so "#FFFFFF"
            // leads to a black divider.
            long textColorFlags = dirtyFlags & 0x320L;
            if (textColorFlags != 0) {
                LiveData playerStateTextColorLive;
                if (playerState != null) {
                    playerStateTextColorLive = playerState.textColor;
                }
                else {
                    playerStateTextColorLive = null;
                }
                updateLiveDataRegistration(5, playerStateTextColorLive);
                if (playerStateTextColorLive != null) {
                    playerStateTextColorLiveGetValue = (java.lang.String) playerStateTextColorLive.getValue();
                }
                else {
                    playerStateTextColorLiveGetValue = null;
                }
                boolean textColorIsWhite;
                if (playerStateTextColorLiveGetValue != null) {
                    textColorIsWhite = playerStateTextColorLiveGetValue.equals("#ffffff");
                }
                else {
                    textColorIsWhite = false;
                }
                if (textColorFlags != 0) {
                    if (textColorIsWhite) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // parseColor needs a valid color string such as "#000000"; a malformed one throws
                // IllegalArgumentException.
                playerStateTextColor = Color.parseColor(playerStateTextColorLiveGetValue);
                // The divider takes the white resource when the text is white and the black
                // resource otherwise.
                dividerColor = ViewDataBinding.getColorFromResource(this.divider, textColorIsWhite ? R.color.white : R.color.black);
            }
            else {
                dividerColor = 0;
                playerStateTextColorLiveGetValue = null;
                playerStateTextColor = 0;
            }
            // The background color string also goes through parseColor, so it must be well formed.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData playerStateBackgroundLive;
                if (playerState != null) {
                    playerStateBackgroundLive = playerState.backgroundColor;
                }
                else {
                    playerStateBackgroundLive = null;
                }
                updateLiveDataRegistration(6, playerStateBackgroundLive);
                playerStateBackgroundColor = Color.parseColor(playerStateBackgroundLive != null ? (java.lang.String) playerStateBackgroundLive.getValue() : null);
            }
            else {
                playerStateBackgroundColor = 0;
            }
            // The stop-touch listener is attached only when a model exists; otherwise null is
            // passed to the adapter and the callback is removed.
            if ((dirtyFlags & 0x300L) != 0 && playerState != null) {
                seekListenerValue = seekListener;
                if (seekListenerValue == null) {
                    seekListenerValue = new SeekListener();
                    seekListener = seekListenerValue;
                }
                seekListenerValue.viewModel = playerState;
            }
            else {
                seekListenerValue = null;
            }
        }
        else {
            seekListenerValue = null;
            dividerColor = 0;
            playerStatePercentText = null;
            playerStateProgressLiveGetValue = 0;
            playerStateSelectedLiveGetValueJavaLangObjectNull = false;
            playerStateMaxLiveGetValue = 0;
            autoPageTurnGoneVisibility = 0;
            stringValueOfPlayerStateMaxLiveGetValue = null;
            playerStateTextColor = 0;
            playerStateIsContinuousScroll = false;
            playerStateTextColorLiveGetValue = null;
            playerStateAuthorLiveGetValue = null;
            playerStateBackgroundColor = 0;
            autoPageTurnVisibility = 0;
        }
        // in continuous scroll the elapsed text shows a range "previous~current"
        long continuousScrollFlags = dirtyFlags & 0x800L;
        java.lang.String progressRangePrefix;
        if (continuousScrollFlags != 0) {
            progressRangePrefix = android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(playerStateProgressLiveGetValue - 1)).append(String.valueOf('~')).toString();
        }
        else {
            progressRangePrefix = null;
        }
        java.lang.String stringValueOfPlayerStateProgressLiveGetValue;
        java.lang.String elapsedTextValue;
        // 0xc00 is set exactly when the progress group ran and recorded one of its two branch
        // bits.
        if ((dirtyFlags & 0xc00L) != 0) {
            stringValueOfPlayerStateProgressLiveGetValue = String.valueOf(playerStateProgressLiveGetValue);
            elapsedTextValue = continuousScrollFlags != 0 ? progressRangePrefix + stringValueOfPlayerStateProgressLiveGetValue : null;
        }
        else {
            elapsedTextValue = null;
            stringValueOfPlayerStateProgressLiveGetValue = null;
        }
        // In single-page mode the elapsed text is just the page number, for example "12". When the
        // progress group did not run the value stays null, but elapsedText is not touched then.
        long progressFlags = dirtyFlags & 0x380L;
        if (progressFlags != 0) {
            if (!playerStateIsContinuousScroll) {
                elapsedTextValue = stringValueOfPlayerStateProgressLiveGetValue;
            }
        }
        else {
            elapsedTextValue = null;
        }
        // Tints the six buttons according to the text color string, and colors four texts and the
        // divider.
        if ((dirtyFlags & 0x320L) != 0) {
            ViewUtils.setTintForDarkTheme(this.prevButton, playerStateTextColorLiveGetValue);
            ViewUtils.setTintForDarkTheme(this.playButton, playerStateTextColorLiveGetValue);
            ViewUtils.setTintForDarkTheme(this.nextButton, playerStateTextColorLiveGetValue);
            ViewUtils.setTintForDarkTheme(this.rewindButton, playerStateTextColorLiveGetValue);
            ViewUtils.setTintForDarkTheme(this.forwardButton, playerStateTextColorLiveGetValue);
            ViewUtils.setTintForDarkTheme(this.shuffleButton, playerStateTextColorLiveGetValue);
            this.elapsedText.setTextColor(playerStateTextColor);
            this.totalText.setTextColor(playerStateTextColor);
            this.titleText.setTextColor(playerStateTextColor);
            this.statusText.setTextColor(playerStateTextColor);
            this.divider.setBackground(new ColorDrawable(dividerColor));
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.topPanel.setBackground(new ColorDrawable(playerStateBackgroundColor));
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewUtils.setSelectedState(this.closeButton, playerStateSelectedLiveGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The maximum is set before the progress further down in the same pass, so a new page
            // above the old maximum is not clamped by the seek bar.
            this.seekBar.setMax(playerStateMaxLiveGetValue);
            // The end-page number goes into statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, stringValueOfPlayerStateMaxLiveGetValue);
        }
        if (progressFlags != 0) {
            // Setting the progress also fires the inverse listener, which writes the same value
            // back to startPage.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, playerStateProgressLiveGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedText, elapsedTextValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Attaches only the stop-touch callback plus progressListener as the change listener,
            // so every progress change is copied into startPage.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, seekListenerValue, null, progressListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The three texts follow the auto-page-turn flag, and totalText takes the opposite
            // visibility.
            this.elapsedText.setVisibility(autoPageTurnVisibility);
            this.totalText.setVisibility(autoPageTurnGoneVisibility);
            this.titleText.setVisibility(autoPageTurnVisibility);
            this.statusText.setVisibility(autoPageTurnVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // totalText shows the font-size percentage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, playerStatePercentText);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // authorText shows the model's statusText value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, playerStateAuthorLiveGetValue);
        }
    }
    // Listener Stub Implementations
    public static class SeekListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
        public EpubViewModel viewModel;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
                // Dereferences viewModel without a check, so it must be set before a drag ends.
                this.viewModel.seekToProgress(seekBar);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
