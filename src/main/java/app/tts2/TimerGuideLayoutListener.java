/*
 * On the timer sheet's first global layout, sets the AudioSettingContent height and the guide text
 * from the device type and the orientation captured in TimerFragment.onViewCreated.
 */
package app.tts2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdator.aladin.R;

import app.deeplink.DeviceUtils;

public final class TimerGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final TimerFragment fragment;
   public final int orientation;

   public TimerGuideLayoutListener(TimerFragment fragment, int orientation) {
      this.fragment = fragment;
      this.orientation = orientation;
   }

   // Sizes the timer panel for the orientation once, then unregisters itself.
   @Override
   public void onGlobalLayout() {
      boolean tablet = DeviceUtils.isTablet(this.fragment.requireContext());
      TextView guideView;
      Activity activity;
      int labelId;
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Only phones in landscape get the
      // landscape height and the one-line guide label; tablets in any orientation use the default
      // size.
      if (!tablet && this.orientation == 2) {
         View root = this.fragment.getView();
         ((ConstraintLayout)(root == null ? null : root.findViewById(R.id.AudioSettingContent))).getLayoutParams().height = this.fragment.requireActivity().getResources().getDimensionPixelSize(R.dimen.epub_tts_timer_size_landscape);
         root = this.fragment.getView();
         guideView = (TextView)(root == null ? null : root.findViewById(R.id.tv_tts_timer_guide));
         activity = this.fragment.requireActivity();
         labelId = R.string.tts_timer_guide_label_one_line;
      } else {
         View root = this.fragment.getView();
         ((ConstraintLayout)(root == null ? null : root.findViewById(R.id.AudioSettingContent))).getLayoutParams().height = this.fragment.requireActivity().getResources().getDimensionPixelSize(R.dimen.epub_tts_timer_size);
         root = this.fragment.getView();
         guideView = (TextView)(root == null ? null : root.findViewById(R.id.tv_tts_timer_guide));
         activity = this.fragment.requireActivity();
         labelId = R.string.tts_timer_guide_label;
      }

      guideView.setText((CharSequence)activity.getString(labelId));
      View root = this.fragment.getView();
      if (root != null) {
         // Assigning LayoutParams.height alone does not lay the view out again, so a new pass is
         // requested for the height to take effect.
         root.requestLayout();
      }

      root = this.fragment.getView();
      if (root != null) {
         ViewTreeObserver observer = root.getViewTreeObserver();
         if (observer != null) {
            // Removing the listener keeps the layout requested above from calling this method
            // again on every pass.
            observer.removeOnGlobalLayoutListener(this);
         }
      }
   }
}
