/*
 * Keeps a control bar in step with an EpubViewModel: seven of its LiveData values drive button
 * tints, text colors, the background, the back button's selected state, the play or pause icon, a
 * status text and a page counter. Each LiveData has its own observer slot; when one changes,
 * onFieldChange sets its dirty bit and a rebind is requested. executeBindings snapshots and clears
 * the bits, reads only the LiveData whose bits are set and writes only the views those bits touch.
 * setViewModel and invalidateAll set bits found in every mask, so either one refreshes all views.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import app.ui.binding.ViewBindingAdapters;
import app.epub.viewer.EpubViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evdator.aladin.R;

public class EpubTtsColtrolViewBindingImpl extends MediaControlsBinding  {

    /**
     * The views in slots 1 to 12 are found through binding tags, which the constructor clears;
     * these three are found by id and placed after them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_toolbar_area, 13);
        sViewsWithIds.put(R.id.sb_move_page, 14);
        sViewsWithIds.put(R.id.tv_remain_time, 15);
    }
    // Bits 0-4, 13 and 14: the view model's LiveData fields, bit 5: the view model, bit 6: invalidateAll;
    // bits 7 to 12 record which side of a condition was taken.
    public long mDirtyFlags;
    public EpubTtsColtrolViewBindingImpl(DataBindingComponent bindingcomponent, View view)  {
        // 16 is the array size: the root in slot 0 and fifteen views.
        this(bindingcomponent, view, ViewDataBinding.mapBindings(bindingcomponent, view, 16, null, EpubTtsColtrolViewBindingImpl.sViewsWithIds));
    }

    private EpubTtsColtrolViewBindingImpl(DataBindingComponent bindingcomponent, View view, Object apyobject[]) {
        // 7 is the number of LiveData observer slots, matching registration indexes 0 to 6 in
        // executeBindings and the cases in onFieldChange.
        super(bindingcomponent, view, 7, (ImageButton)apyobject[12], (ImageButton)apyobject[11], (CircularProgressIndicator)apyobject[7], (ConstraintLayout)apyobject[13], (ConstraintLayout)apyobject[3], (TextView)apyobject[5], (ImageButton)apyobject[2], (ImageButton)apyobject[9], (ImageButton)apyobject[6], (ImageButton)apyobject[8], (SeekBar)apyobject[14], (TextView)apyobject[10], (TextView)apyobject[15], (TextView)apyobject[1], (View)apyobject[4]);
        // -1 marks everything dirty until invalidateAll below replaces it with 64, which every
        // mask in executeBindings includes, so the first pass fills all views.
        mDirtyFlags = -1L;
        rewindButton.setTag(null);
        forwardButton.setTag(null);
        progressIndicator.setTag(null);
        rootLayout.setTag(null);
        chapterTitleText.setTag(null);
        backButton.setTag(null);
        nextButton.setTag(null);
        playButton.setTag(null);
        closeButton.setTag(null);
        ((ConstraintLayout)apyobject[0]).setTag(null);
        pageText.setTag(null);
        percentText.setTag(null);
        divider.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j){
        // i is the slot given to updateLiveDataRegistration and j the changed field id; only j 0
        // counts, any other id returns false and leaves the flags. Returning true makes
        // ViewDataBinding request a rebind.
        switch (i) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)obj;
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)obj;
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)obj;
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)obj;
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)obj;
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            // Slots 5 and 6 hold isDualPage and statusText, so their bits sit above the condition
            // bits, at 0x2000 and 0x4000.
            case 5: {
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if(j == 0){
                    synchronized(this){
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * Each LiveData is read only when one of its source bits is set. Every mask adds 32 (view
     * model) and 64 (invalidateAll) to a field bit: 97 for payload, 114 for end page plus current
     * page (with 0x2000 for dual page added), 100 for text color, 104 for background, and 96 for
     * the view model alone (with 0x4000 for the status text).
     */
    @Override
    protected void executeBindings(){
        long l1;
        // Copying and clearing under the lock means a change reported during this pass sets a
        // fresh bit and requests another pass instead of being lost.
        synchronized(this){
            l1 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works with one model even if setViewModel runs meanwhile.
        EpubViewModel model = mViewModel;
        boolean hasPayload;
        boolean isDualPage;
        Integer endPage;
        String textColor;
        int textColorValue;
        int backgroundColorValue;
        String headerTitle;
        Drawable playDrawable;
        // 127 covers bits 0 to 6; when none of them nor the two high LiveData bits is set, the
        // defaults in the else branch apply.
        if(((127L | 0x2000L | 0x4000L) & l1) != 0L){
            long payloadFlag = l1 & 97L;
            if(payloadFlag != 0L){
                LiveData payload;
                if(model != null)
                    payload = model.currentAnnotationLive;
                else
                    payload = null;
                // Passing null when there is no model drops the old observation in slot 0, so a
                // discarded model stops triggering rebinds.
                updateLiveDataRegistration(0, payload);
                // True only when the annotation LiveData holds a non-null value; a null model or
                // null value both give false and leave the back button unselected.
                hasPayload = (payload != null ? payload.getValue() : null) != null;
                if(payloadFlag != 0L)
                    l1 |= hasPayload ? 1024L : 512L;
            } else{
                hasPayload = false;
            }
            long endPageFlag = l1 & (114L | 0x2000L);
            if(endPageFlag != 0L){
                LiveData endPageData;
                if(model != null){
                    // Boolean.TRUE.equals turns a null value into false, so an unset dual-page
                    // flag shows a single page.
                    isDualPage = Boolean.TRUE.equals(model.isDualPage.getValue());
                    endPageData = model.endPage;
                } else{
                    isDualPage = false;
                    endPageData = null;
                }
                updateLiveDataRegistration(1, endPageData);
                updateLiveDataRegistration(5, model != null ? model.isDualPage : null);
                // 256 or 128 records the branch, and the page-text block below runs on either: a
                // current page change sets bit 16, enters this block through mask 114 and so sets
                // one of them.
                if(endPageFlag != 0L)
                    if(isDualPage)
                        l1 |= 256L;
                    else
                        l1 |= 128L;
                if(endPageData != null)
                    endPage = (Integer)endPageData.getValue();
                else
                    endPage = null;
            } else{
                isDualPage = false;
                endPage = null;
            }
            if((100L & l1) != 0L){
                LiveData textColorData;
                if(model != null)
                    textColorData = model.textColor;
                else
                    textColorData = null;
                updateLiveDataRegistration(2, textColorData);
                if(textColorData != null)
                    textColor = (String)textColorData.getValue();
                else
                    textColor = null;
                // A null color string gives 0, a fully transparent color; a string
                // Color.parseColor can't read throws IllegalArgumentException.
                textColorValue = textColor != null ? Color.parseColor(textColor) : 0;
            } else{
                textColorValue = 0;
                textColor = null;
            }
            if((104L & l1) != 0L){
                LiveData backgroundColorData;
                if(model != null)
                    backgroundColorData = model.backgroundColor;
                else
                    backgroundColorData = null;
                updateLiveDataRegistration(3, backgroundColorData);
                // Same rule as the text color: a null value gives 0, so the root background
                // becomes transparent.
                backgroundColorValue = backgroundColorData != null && backgroundColorData.getValue() != null ? Color.parseColor((String)backgroundColorData.getValue()) : 0;
            } else{
                backgroundColorValue = 0;
            }
            // The view model bits and the status text bit feed this block. isAutoPlay is a plain
            // field, so a change to it shows only after setViewModel or invalidateAll.
            long viewModelFlag = l1 & (96L | 0x4000L);
            if(viewModelFlag != 0L){
                boolean isAutoPlay;
                updateLiveDataRegistration(6, model != null ? model.statusText : null);
                if(model != null){
                    isAutoPlay = model.isAutoPlay;
                    headerTitle = model.statusText.getValue();
                } else{
                    isAutoPlay = false;
                    headerTitle = null;
                }
                if(viewModelFlag != 0L)
                    l1 |= isAutoPlay ? 0x1000L : 0x800L;
                Context context;
                int drawableId;
                // btn_pause is shown while isAutoPlay is true and btn_play otherwise, both loaded
                // through playButton's context.
                if(isAutoPlay){
                    context = playButton.getContext();
                    drawableId = R.drawable.btn_pause;
                } else{
                    context = playButton.getContext();
                    drawableId = R.drawable.btn_play;
                }
                playDrawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
            } else{
                playDrawable = null;
                headerTitle = null;
            }
        } else{
            // Defaults for a pass where none of these bits is set; every view write below is gated
            // by a mask inside that set, so none of them is applied.
            hasPayload = false;
            backgroundColorValue = 0;
            isDualPage = false;
            textColorValue = 0;
            endPage = null;
            textColor = null;
            playDrawable = null;
            headerTitle = null;
        }
        String currentPageText;
        String pageRangeText;
        // 128 or 256 is set only by the end-page block, so the current page is read whenever the
        // page text is rebuilt.
        if((384L & l1) != 0L){
            LiveData currentPageData;
            if(model != null)
                currentPageData = model.currentPage;
            else
                currentPageData = null;
            updateLiveDataRegistration(4, currentPageData);
            // safeUnbox turns a null page into 0.
            int currentPage = ViewDataBinding.safeUnbox(currentPageData != null ? (Integer)currentPageData.getValue() : null);
            long dualPageFlag = 256L & l1;
            // In dual-page mode the previous page and a tilde go in front: current page 12 gives
            // "11~12".
            String previousPagePrefix = dualPageFlag != 0L
                    ? android.support.v4.media.BuilderAndFactoryOutlines.stringBuilder(String.valueOf(currentPage - 1)).append(String.valueOf('~')).toString()
                    : null;
            currentPageText = String.valueOf(currentPage);
            if(dualPageFlag != 0L)
                pageRangeText = previousPagePrefix + currentPageText;
            else
                pageRangeText = null;
        } else{
            currentPageText = null;
            pageRangeText = null;
        }
        long pageTextFlag = (114L | 0x2000L) & l1;
        String pageCountText;
        if(pageTextFlag != 0L){
            // The shown page and endPage become the format arguments of page_count2, e.g. "12" for
            // a single page or "11~12" for a dual page.
            String shownPage = isDualPage ? pageRangeText : currentPageText;
            pageCountText = pageText.getResources().getString(R.string.page_count2, shownPage, endPage);
        } else{
            pageCountText = null;
        }
        // Text color bits: the tint helpers receive the raw color string, the other views the
        // parsed int.
        if((100L & l1) != 0L){
            ViewBindingAdapters.setTint(rewindButton, textColor);
            ViewBindingAdapters.setTint(forwardButton, textColor);
            progressIndicator.setProgressBackgroundColor(textColorValue);
            chapterTitleText.setTextColor(textColorValue);
            ViewBindingAdapters.setTint(nextButton, textColor);
            ViewBindingAdapters.setTint(closeButton, textColor);
            pageText.setTextColor(textColorValue);
            divider.setBackground(new ColorDrawable(textColorValue));
        }
        if((104L & l1) != 0L)
            rootLayout.setBackground(new ColorDrawable(backgroundColorValue));
        if((97L & l1) != 0L)
            ViewBindingAdapters.setSelectedState(backButton, hasPayload);
        // Icon and status text share the view-model mask because both are computed in the
        // view-model block above.
        if(((96L | 0x4000L) & l1) != 0L){
            playButton.setImageDrawable(playDrawable);
            TextViewBindingAdapter.setText(percentText, headerTitle);
        }
        if(pageTextFlag != 0L)
            TextViewBindingAdapter.setText(pageText, pageCountText);
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Assigns rather than ORs: 64 is in every mask, so the next pass recomputes all views
            // whatever else was pending.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(EpubViewModel viewmodel){
        mViewModel = viewmodel;
        synchronized(this){
            // 32 is in every mask, so a new model refreshes every view and moves each LiveData
            // registration to the new model's objects.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
