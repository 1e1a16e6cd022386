/*
 * Binds a layout with a ConstraintLayout root to the view fields of ViewerPageBarBinding, with no
 * data expressions. The constructor maps the layout's views into an array, casts each slot to its
 * view type for the superclass and marks the binding dirty. executeBindings then only clears the
 * dirty flag, so binding never changes a view. No observables are registered, so onFieldChange has
 * nothing to react to.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.aladin.R;

public class AudioDrivingBinding extends ViewerPageBarBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 stays for the
     * root, so the constructor knows which view each of aobj[1] to aobj[17] holds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_audio_Driving, 1);
        sViewsWithIds.put(R.id.tv_Audio_Title_Driving, 2);
        sViewsWithIds.put(R.id.iv_Audio_close_Driving, 3);
        sViewsWithIds.put(R.id.coverFrame_audio_Driving, 4);
        sViewsWithIds.put(R.id.iv_BookCover_Driving, 5);
        sViewsWithIds.put(R.id.tv_BookTitle_Driving, 6);
        sViewsWithIds.put(R.id.tv_CurTitle_Driving, 7);
        sViewsWithIds.put(R.id.controlFrame_audio_Driving, 8);
        sViewsWithIds.put(R.id.tv_PrevSec_Driving, 9);
        sViewsWithIds.put(R.id.btn_PlaynStop_Driving, 10);
        sViewsWithIds.put(R.id.tv_NextSec_Driving, 11);
        sViewsWithIds.put(R.id.progressFrame_audio_Driving, 12);
        sViewsWithIds.put(R.id.sb_Play_Driving, 13);
        sViewsWithIds.put(R.id.tv_CurTime_Driving, 14);
        sViewsWithIds.put(R.id.tv_Duration_Driving, 15);
        sViewsWithIds.put(R.id.readSpeedFrame_audio_Driving, 16);
        sViewsWithIds.put(R.id.mRecyclerView, 17);
    }
    public long mDirtyFlags;
    public AudioDrivingBinding(DataBindingComponent databindingcomponent, View view)  {
        // 18 is the array size: one slot for the root plus the 17 ids above.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 18, null, AudioDrivingBinding.sViewsWithIds));
    }

    private AudioDrivingBinding(DataBindingComponent databindingcomponent, View view, Object aobj[]) {
        // The 0 is the local field count: nothing is observed, which is why onFieldChange always
        // returns false.
        super(databindingcomponent, view, 0, (ImageView)aobj[10], (ConstraintLayout)aobj[8], (ConstraintLayout)aobj[4], (ImageView)aobj[3], (ImageView)aobj[5], (RecyclerView)aobj[17], (ConstraintLayout)aobj[12], (ConstraintLayout)aobj[16], (SeekBar)aobj[13], (ConstraintLayout)aobj[1], (TextView)aobj[2], (TextView)aobj[6], (TextView)aobj[14], (TextView)aobj[7], (TextView)aobj[15], (TextView)aobj[11], (TextView)aobj[9]);
        mDirtyFlags = -1L;
        ((ConstraintLayout)aobj[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j){
        return false;
    }

    @Override
    protected void executeBindings(){
        synchronized(this){
            mDirtyFlags = 0L;
            return;
        }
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
            // Any value other than 0 works here: hasPendingBindings reports true until
            // executeBindings resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
