/*
 * Bottom sheet for a text-to-speech sleep timer. The hour and minute pickers feed hourValue and
 * minuteValue through their change listeners. The start/stop button turns those values into a
 * millisecond count kept in the activity-scoped EpubViewModel. onViewCreated reads positionLive
 * and isContentReady from that view model to choose between the running-timer panel and the
 * pickers, so both LiveData values must hold non-null values before the view is created.
 * timerEnabled is loaded from AppPreferences there and saved back in onPause.
 */
package app.tts2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import com.evdator.aladin.R;

import java.util.Objects;

import app.data.AppPreferences;
import app.drm.TimeFormatter;
import app.databinding.NumberPickerBinding;
import app.epub.viewer.EpubViewModel;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class TimerFragment extends FullScreenBottomSheetDialogFragment implements View.OnClickListener {
   /**
    * Starts at -1, then takes positionLive's value in onViewCreated, and is overwritten in onClick
    * with the duration chosen when a timer is started.
    */
   public long endTimeMillis;
   public final NumberPicker.Formatter formatter;
   /**
    * Written only by HourPickerListener, within the picker range 0 to 23, and read when the timer
    * is started.
    */
   public int hourValue;
   public int minuteValue;
   public boolean timerEnabled;
   /**
    * Resolved against the activity's ViewModelStore and default factory, so this fragment shares
    * one EpubViewModel with its activity.
    */
   public final Lazy<EpubViewModel> viewModelDelegate;

   public TimerFragment() {
      this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EpubViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
      // onViewCreated replaces this with the stored preference, which defaults to false.
      this.timerEnabled = true;
      this.endTimeMillis = -1L;
      this.formatter = (NumberPicker.Formatter)TwoDigitFormatter.INSTANCE;
   }

   public final EpubViewModel getViewModel() {
      return (EpubViewModel)this.viewModelDelegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Only the binding's root is kept, and every later lookup goes through
      // getView().findViewById.
      return ((NumberPickerBinding)DataBindingUtil.inflate(inflater, R.layout.tts_timer_fragment, container, false)).getRoot();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Saves the flag under the same key that onViewCreated reads, so it carries over to the next
      // time the sheet opens.
      AppPreferences.instance.putBoolean2("KEY_TTS_TIMER", this.timerEnabled);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Captured here and handed to the layout listener, which sizes the panel on the first layout
      // pass, once real dimensions exist.
      int orientation = this.getResources().getConfiguration().orientation;
      view = this.getView();
      if (view != null) {
         ViewTreeObserver observer = view.getViewTreeObserver();
         if (observer != null) {
            observer.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new TimerGuideLayoutListener(this, orientation)));
         }
      }

      // These ranges, 0 to 59 minutes and 0 to 23 hours, cap a timer at 23 h 59 m.
      View root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_min))).setMinValue(0);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_min))).setMaxValue(59);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_hour))).setMinValue(0);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_hour))).setMaxValue(23);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_min))).setFormatter(this.formatter);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_hour))).setFormatter(this.formatter);
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_min))).setOnValueChangedListener((NumberPicker.OnValueChangeListener)(new MinutePickerListener(this)));
      root = this.getView();
      ((NumberPicker)(root == null ? null : root.findViewById(R.id.picker_hour))).setOnValueChangedListener((NumberPicker.OnValueChangeListener)(new HourPickerListener(this)));
      AppPreferences preferences = AppPreferences.instance;
      boolean timerRunning = false;
      this.timerEnabled = preferences.getBoolean("KEY_TTS_TIMER", false);
      Number duration = (Number)this.getViewModel().positionLive.getValue();
      // Throws NullPointerException if positionLive holds null; the same check follows for
      // isContentReady.
      Objects.requireNonNull(duration);
      this.endTimeMillis = duration.longValue();
      Boolean contentReady = (Boolean)this.getViewModel().isContentReady.getValue();
      Objects.requireNonNull(contentReady);
      boolean ready = contentReady;
      String stopLabel = "종료하기";
      // A timer counts as running only when isContentReady is true and the stored value is
      // positive, so a ready state holding the stop value -1 shows the pickers.
      if (ready && this.endTimeMillis > 0L) {
         timerRunning = true;
      }

      String startLabel;
      int pickerId;
      if (timerRunning) {
         root = this.getView();
         ((ConstraintLayout)(root == null ? null : root.findViewById(R.id.timePickerContainer))).setVisibility(8);
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(R.id.TimerFinishRemainText))).setVisibility(0);
         root = this.getView();
         ((ConstraintLayout)(root == null ? null : root.findViewById(R.id.TimerFinishFrame))).setVisibility(0);
         root = this.getView();
         ((LinearLayout)(root == null ? null : root.findViewById(R.id.TimerStartFrame))).setVisibility(8);
         root = this.getView();
         ((Button)(root == null ? null : root.findViewById(R.id.btn_TimerStopGo))).setText((CharSequence)stopLabel);
         // Shows the stored millisecond value as text produced by TimeFormatter.
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(R.id.tv_EndTimerTime))).setText((CharSequence)TimeFormatter.helper.formatTime(this.endTimeMillis));
      } else {
         root = this.getView();
         ((LinearLayout)(root == null ? null : root.findViewById(R.id.TimerStartFrame))).setVisibility(0);
         root = this.getView();
         ((TextView)(root == null ? null : root.findViewById(R.id.TimerFinishRemainText))).setVisibility(8);
         root = this.getView();
         ((ConstraintLayout)(root == null ? null : root.findViewById(R.id.TimerFinishFrame))).setVisibility(8);
         startLabel = "시작하기";
         root = this.getView();
         ((Button)(root == null ? null : root.findViewById(R.id.btn_TimerStopGo))).setText((CharSequence)startLabel);
         root = this.getView();
         // Resets both pickers to zero, so a new timer is chosen starting from 00:00.
         pickerId = R.id.picker_min;
         ((NumberPicker)(root == null ? null : root.findViewById(pickerId))).setValue(0);
         root = this.getView();
         pickerId = R.id.picker_hour;
         ((NumberPicker)(root == null ? null : root.findViewById(pickerId))).setValue(0);
      }

      View stopGoButton = null;
      // The close icon and the start/stop button share onClick, which tells them apart by view id.
      root = this.getView();
      ((ImageView)(root == null ? null : root.findViewById(R.id.btn_TimerClose))).setOnClickListener((android.view.View.OnClickListener)this);
      root = this.getView();
      if (root != null) {
         stopGoButton = root.findViewById(R.id.btn_TimerStopGo);
      }

      ((Button)stopGoButton).setOnClickListener((android.view.View.OnClickListener)this);
   }

   @Override
   public void onClick(View view) {
      Integer clickedId;
      // A null view gives a null id, and then nothing happens, not even dismissal.
      if (view == null) {
         clickedId = null;
      } else {
         clickedId = view.getId();
      }

      if (clickedId != null) {
         int targetId = R.id.btn_TimerClose;
         // The close id skips to dismiss; any id other than close or start/stop returns without
         // dismissing.
         if (clickedId != targetId) {
            targetId = R.id.btn_TimerStopGo;
            if (clickedId != targetId) {
               return;
            }

            // Start the timer when it isn't running, otherwise stop it.
            if (Objects.equals(this.getViewModel().isContentReady.getValue(), false)) {
               // Taken only when isContentReady is exactly false, so a null value takes the stop
               // path. For example, 1 h 30 m gives 3,600,000 + 1,800,000 = 5,400,000 ms, and the
               // int arithmetic peaks at 86,340,000 for 23 h 59 m, well inside int range.
               this.endTimeMillis = (long)(this.hourValue * 60 * 60 * 1000 + this.minuteValue * 60 * 1000);
               this.getViewModel().positionLive.setValue(Long.valueOf((long)(this.hourValue * 60 * 60 * 1000 + this.minuteValue * 60 * 1000)));
               // Choosing 00:00 yields 0, which leaves isContentReady false, so no timer is marked
               // running.
               if (this.endTimeMillis > 0L) {
                  this.getViewModel().isContentReady.setValue(true);
               } else {
                  this.getViewModel().isContentReady.setValue(false);
               }

               // isBusy is cleared on both the start and stop paths before the sheet closes.
               this.getViewModel().isBusy.setValue(false);
               this.dismiss();
               return;
            }

            // The stop path clears both flags and writes -1, the value that onViewCreated treats
            // as not running.
            MutableLiveData<Boolean> contentReady = (MutableLiveData<Boolean>)this.getViewModel().isContentReady;
            Boolean off = false;
            contentReady.setValue(off);
            ((MutableLiveData<Boolean>)this.getViewModel().isBusy).setValue(off);
            this.getViewModel().positionLive.setValue(-1L);
         }

         this.dismiss();
      }
   }

   @Override
   public boolean shouldUseFullScreen() {
      return false;
   }
}
