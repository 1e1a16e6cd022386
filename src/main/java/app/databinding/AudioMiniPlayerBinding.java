/*
 * Binds the audio mini-player layout. The static id map tells mapBindings where to put each named
 * view in an eight-slot array built from the inflated root. The private constructor then passes
 * those slots to ProgressBinding as typed views. The layout has no variables and no observed
 * fields, so dirtyFlags only records whether invalidateAll has asked for a rebind since the last
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evdator.aladin.R;

public class AudioMiniPlayerBinding extends ProgressBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 7 come from
     * here; slot 0 is not listed, so the constructor asks for 8 slots in all.
     */
    public static final SparseIntArray audioIdMap;

    static {
        audioIdMap = new SparseIntArray();
        audioIdMap.put(R.id.AudioMiniPlayFrame, 1);

        audioIdMap.put(R.id.progress_audio, 2);

        audioIdMap.put(R.id.iv_AudioPlayCover, 3);

        audioIdMap.put(R.id.tv_book_type, 4);

        audioIdMap.put(R.id.tv_title_audio, 5);

        audioIdMap.put(R.id.btn_playnstop_snacbar_audio, 6);

        audioIdMap.put(R.id.btn_cancel_snacbar_audio, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings clears it to 0, which hasPendingBindings reads as idle.
     */
    public long dirtyFlags = -1;

    public AudioMiniPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, audioIdMap));
    }

    // Receives the views looked up once by mapBindings.
    private AudioMiniPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[7],
                (ImageButton) bindings[6],
                (ImageView) bindings[3],
                (ProgressBar) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        clResponse.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a pass through requestRebind, so the first frame
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no local fields are observed, so no change ever needs to be
        // recorded here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
