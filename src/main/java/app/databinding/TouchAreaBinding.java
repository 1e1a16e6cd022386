/*
 * Shows the chosen reading direction in the touch area settings layout as one checked radio button
 * out of five. setListener stores the direction and raises bit 1, and invalidateAll raises bit 2.
 * executeBindings acts on either bit and sets each button's checked state by comparing the
 * direction with one value. Nothing is observed, so only these calls trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.listeners.PageTurnController;

import com.evdator.aladin.R;

// Touch area selection for touch area settings.

public class TouchAreaBinding extends RadioGroupBinding {
    /**
     * Gives the toolbar area and the radio group slots 6 and 7 in the eight-slot array from
     * mapBindings.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Bit 1 marks a new direction and bit 2 a full refresh; the constructor's invalidateAll
     * replaces the all-ones start value with bit 2.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.toolbar_area, 6);
        VIEW_ID_MAP.put(R.id.rg_touch_area, 7);
    }

    public TouchAreaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private TouchAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (RadioButton) bindings[5], (RadioButton) bindings[1],
                (RadioButton) bindings[3], (RadioButton) bindings[2], (RadioButton) bindings[4],
                (RadioGroup) bindings[7], (View) bindings[6]);
        this.radioFirst.setTag(null);
        this.radioSecond.setTag(null);
        this.radioThird.setTag(null);
        this.radioFourth.setTag(null);
        this.radioFifth.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Copies and clears the flags under the lock, then compares the direction with five values:
     * BTOT checks the first button, LTOR the second, NEXT_ONLY the third, RTOL the fourth and TTOB
     * the fifth. At most one comparison holds, so RTOL checks only the fourth button and unchecks
     * the rest. A null direction, or one not listed, leaves all five unchecked.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean radioFirstChecked = false;
        boolean radioSecondChecked = false;
        boolean radioFifthChecked = false;
        boolean radioFourthChecked = false;
        boolean radioThirdChecked = false;
        PageTurnController.ReadingDirection readingDirection = this.listener;

        if ((flags & 3L) != 0) {
            boolean isBTOT = readingDirection == PageTurnController.ReadingDirection.BTOT;
            boolean isRTOL = readingDirection == PageTurnController.ReadingDirection.RTOL;
            boolean isToolbar = readingDirection == PageTurnController.ReadingDirection.NEXT_ONLY;
            boolean isTTOB = readingDirection == PageTurnController.ReadingDirection.TTOB;
            boolean isLTOR = readingDirection == PageTurnController.ReadingDirection.LTOR;

            radioFirstChecked = isBTOT;
            radioThirdChecked = isToolbar;
            radioFourthChecked = isRTOL;
            radioFifthChecked = isTTOB;
            radioSecondChecked = isLTOR;
        }

        // The write uses the same mask as the computation, so the false defaults are written only
        // after a real comparison.
        if ((flags & 3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioFirst, radioFirstChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioSecond, radioSecondChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioThird, radioThirdChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioFourth, radioFourthChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioFifth, radioFifthChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets only bit 2, which the mask 3 in executeBindings includes, so the next pass rewrites all
     * five buttons.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the direction, notifies property id 17 and requests a rebind that recomputes the
     * buttons.
     */
    @Override
    public void setListener(PageTurnController.ReadingDirection listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(17);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
