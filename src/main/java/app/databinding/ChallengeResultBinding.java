/*
 * Binds the challenge-result layout, which has no binding expressions. A static table maps 29 view
 * ids to slots 1–29 of a 30-slot array, with the root ConstraintLayout in slot 0. mapBindings
 * fills that array, and the private constructor casts each slot and hands the views to the
 * MenuPageBinding superclass. Because nothing is observed, the dirty state is a single bit:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. Construction
 * ends by tagging the root with this binding and asking for a first rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class ChallengeResultBinding extends MenuPageBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * agree with the casts in the private constructor: btnClose goes to slot 28, which is cast to
     * Button and passed as the first view argument.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdator.aladin.R.id.clToolbar, 1);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvChallengeMode, 2);
        sViewsWithIds.put(com.evdator.aladin.R.id.svChallenge, 3);
        sViewsWithIds.put(com.evdator.aladin.R.id.clChallengeContainer, 4);
        sViewsWithIds.put(com.evdator.aladin.R.id.clInfoContainer, 5);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvFinish, 6);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvFinishInfo, 7);
        sViewsWithIds.put(com.evdator.aladin.R.id.llSaveContainer, 8);
        sViewsWithIds.put(com.evdator.aladin.R.id.llShareContainer, 9);
        sViewsWithIds.put(com.evdator.aladin.R.id.cvShareContainer, 10);
        sViewsWithIds.put(com.evdator.aladin.R.id.clShareContainer, 11);
        sViewsWithIds.put(com.evdator.aladin.R.id.cvCoverBack, 12);
        sViewsWithIds.put(com.evdator.aladin.R.id.cvCover, 13);
        sViewsWithIds.put(com.evdator.aladin.R.id.ivCover, 14);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvBookTitle, 15);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvBookWriter, 16);
        sViewsWithIds.put(com.evdator.aladin.R.id.clGoalTextContainer, 17);
        sViewsWithIds.put(com.evdator.aladin.R.id.ivGoal, 18);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvGoal, 19);
        sViewsWithIds.put(com.evdator.aladin.R.id.ivDate, 20);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvDate, 21);
        sViewsWithIds.put(com.evdator.aladin.R.id.clGoalResultContainer, 22);
        sViewsWithIds.put(com.evdator.aladin.R.id.cvGoalDot, 23);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvGoalResult, 24);
        sViewsWithIds.put(com.evdator.aladin.R.id.cvDateDot, 25);
        sViewsWithIds.put(com.evdator.aladin.R.id.tvDateResult, 26);
        sViewsWithIds.put(com.evdator.aladin.R.id.clBtnContainer, 27);
        sViewsWithIds.put(com.evdator.aladin.R.id.btnClose, 28);
        sViewsWithIds.put(com.evdator.aladin.R.id.btnRestart, 29);
    }

    /**
     * Starts at -1 (all bits set) so the binding already reports pending work before invalidateAll
     * runs; after that only the value 1 or 0 is used.
     */
    public long mDirtyFlags = -1L;

    public ChallengeResultBinding(DataBindingComponent component, View root) {
        // The slot count 30 must be one more than the highest slot in sViewsWithIds (29), or
        // mapBindings has no room for btnRestart.
        this(component, root, mapBindings(component, root, 30, null, sViewsWithIds));
    }
    private ChallengeResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The zero means no local observable fields. The argument order must match the superclass
        // constructor, and each cast must match the view's real type in the layout, or inflation
        // fails with ClassCastException.
        super(component, root, 0
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data-binding tag, so it can be looked up again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because the whole dirty state is this one bit.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass; the layout has no expressions to push into
            // views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
