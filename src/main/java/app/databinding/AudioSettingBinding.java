/*
 * Concrete binding for an audio settings layout that has no bound expressions. A static table maps
 * each tagged view id to a slot, the public constructor asks ViewDataBinding.mapBindings to fill a
 * 48-slot array from the inflated root, and the private constructor casts those slots into the
 * parent constructor's order. Construction then tags the root with this binding and calls
 * invalidateAll. mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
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

import com.evdator.aladin.R;

public class AudioSettingBinding extends NewAudioSettingFragmentBinding {
   /**
    * Maps a view's resource id to its slot in the array mapBindings returns; values run from 1 to
    * 47, and slot 0 holds the root, which is not in this table.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.AudioSettingTopMenu, 1);
      sViewsWithIds.put(R.id.tv_Setting_Title_audio, 2);
      sViewsWithIds.put(R.id.btnAudioSetClose, 3);
      sViewsWithIds.put(R.id.AudioSettingContent, 4);
      sViewsWithIds.put(R.id.AudioSettingReadTypeTitle, 5);
      sViewsWithIds.put(R.id.tv_Setting_listening_Title, 6);
      sViewsWithIds.put(R.id.AudioSettingReadTypeContent, 7);
      sViewsWithIds.put(R.id.AudioSettingReadTypeSpeed, 8);
      sViewsWithIds.put(R.id.tv_Speed_Title_audio, 9);
      sViewsWithIds.put(R.id.tv_SpeedSec, 10);
      sViewsWithIds.put(R.id.btn_SpeedMinus, 11);
      // Example: read_speed_seekbar maps to 12, so view[12] is the SeekBar cast in the private
      // constructor; every value here must match the cast used for that slot.
      sViewsWithIds.put(R.id.read_speed_seekbar, 12);
      sViewsWithIds.put(R.id.btn_SpeedPlus, 13);
      sViewsWithIds.put(R.id.AudioSettingReadTypeSpeedLine, 14);
      sViewsWithIds.put(R.id.AudioSettingReadTypePreSkip, 15);
      sViewsWithIds.put(R.id.tv_SkipPrev_Title_audio, 16);
      sViewsWithIds.put(R.id.tv_SkipPrevSec, 17);
      sViewsWithIds.put(R.id.btn_SkipPrevMinus, 18);
      sViewsWithIds.put(R.id.prev_jump_seekbar, 19);
      sViewsWithIds.put(R.id.btn_SkipPrevPlus, 20);
      sViewsWithIds.put(R.id.AudioSettingReadTypePreSkipLine, 21);
      sViewsWithIds.put(R.id.AudioSettingReadTypeNextSkip, 22);
      sViewsWithIds.put(R.id.tv_SkipNext_Title_audio, 23);
      sViewsWithIds.put(R.id.tv_SkipNextSec, 24);
      sViewsWithIds.put(R.id.btn_SkipNextMinus, 25);
      sViewsWithIds.put(R.id.next_jump_seekbar, 26);
      sViewsWithIds.put(R.id.btn_SkipNextPlus, 27);
      sViewsWithIds.put(R.id.AudioSettingScreenTypeTitle, 28);
      sViewsWithIds.put(R.id.tv_ViewSetting_Title_audio, 29);
      sViewsWithIds.put(R.id.AudioSettingScreenTypeContent, 30);
      sViewsWithIds.put(R.id.AudioSettingReadTypeBrightness, 31);
      sViewsWithIds.put(R.id.tv_UpDovwBright_Title_audio, 32);
      sViewsWithIds.put(R.id.btn_UpnDownLight, 33);
      sViewsWithIds.put(R.id.AudioSettingReadTypeBrightnessLine, 34);
      sViewsWithIds.put(R.id.AudioSettingReadTypeOrientationLock, 35);
      sViewsWithIds.put(R.id.tv_RotateLock_Title_audio, 36);
      sViewsWithIds.put(R.id.btn_RotateLock, 37);
      sViewsWithIds.put(R.id.AudioSettingReadTypeOrientationLockLine, 38);
      sViewsWithIds.put(R.id.AudioSettingReadTypeWakeUp, 39);
      sViewsWithIds.put(R.id.tv_ScreenOn_Title_audio, 40);
      sViewsWithIds.put(R.id.btn_ScreenOn, 41);
      sViewsWithIds.put(R.id.AudioSettingReadTypeWakeUpLine, 42);
      sViewsWithIds.put(R.id.AudioSettingReadTypeFullscreen, 43);
      sViewsWithIds.put(R.id.tv_FullScreen_Title_audio, 44);
      sViewsWithIds.put(R.id.btn_FullScreen, 45);
      sViewsWithIds.put(R.id.AudioSettingDesc, 46);
      sViewsWithIds.put(R.id.tv_SettingInfo_Audio, 47);
   }

   /**
    * Starts with every bit set and becomes 1 when invalidateAll runs during construction; the
    * three methods here that touch it all do so inside synchronized(this).
    */
   public long mDirtyFlags = -1L;

   public AudioSettingBinding(DataBindingComponent bindingComponent, View _root) {
      // The 48 slots are the 47 mapped ids plus slot 0 for the root; the null argument means the
      // layout has no included layouts.
      this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 48, null, sViewsWithIds));
   }

   private AudioSettingBinding(DataBindingComponent bindingComponent, View _root, Object[] view) {
      // Arguments are positional: each cast must name the type of the view at that slot, or
      // construction throws ClassCastException.
      super(bindingComponent, _root, 0, (ConstraintLayout) view[4], (ConstraintLayout) view[46],
            (ConstraintLayout) view[31], (View) view[34], (ConstraintLayout) view[7], (ConstraintLayout) view[43],
            (ConstraintLayout) view[22], (ConstraintLayout) view[35], (View) view[38], (ConstraintLayout) view[15],
            (View) view[21], (ConstraintLayout) view[8], (View) view[14], (ConstraintLayout) view[5],
            (ConstraintLayout) view[39], (View) view[42], (ConstraintLayout) view[30], (ConstraintLayout) view[28],
            (ConstraintLayout) view[1], (ImageView) view[3], (ImageView) view[45], (ImageView) view[37],
            (ImageView) view[41], (ImageView) view[25], (ImageView) view[27], (ImageView) view[18],
            (ImageView) view[20], (ImageView) view[11], (ImageView) view[13], (ImageView) view[33],
            (SeekBar) view[26], (SeekBar) view[19], (SeekBar) view[12], (TextView) view[44], (TextView) view[36],
            (TextView) view[40], (TextView) view[47], (TextView) view[6], (TextView) view[2], (TextView) view[24],
            (TextView) view[23], (TextView) view[17], (TextView) view[16], (TextView) view[10], (TextView) view[9],
            (TextView) view[32], (TextView) view[29]);
      ((ConstraintLayout) view[0]).setTag(null);
      // Storing the binding under R.id.dataBinding on the root is how ViewDataBinding and
      // DataBindingUtil later find this binding from the view.
      _root.setTag(R.id.dataBinding, this);
      // Marks the binding dirty and schedules the first executeBindings pass.
      invalidateAll();
   }

   @Override // androidx.databinding.ViewDataBinding
   protected void executeBindings() {
      synchronized(this) {
         // No expressions are bound, so executing only clears the dirty flag, after which
         // hasPendingBindings returns false.
         AudioSettingBinding.this.mDirtyFlags = 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized(this) {
         return AudioSettingBinding.this.mDirtyFlags != 0L;
      }
   }

   @Override // androidx.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized(this) {
         AudioSettingBinding.this.mDirtyFlags = 1L;
      }
      // requestRebind schedules executeBindings rather than running it here, so several
      // invalidations before the next pass collapse into one.
      requestRebind();
   }

   @Override // androidx.databinding.ViewDataBinding
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning false reports no change, because the parent was given a local field count of 0
      // and no observable fields are registered.
      return false;
   }

    /**
     * Returning false tells the caller this binding did not consume the variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through the typed setters; no BR id names one of them.
        return false;
    }
}
