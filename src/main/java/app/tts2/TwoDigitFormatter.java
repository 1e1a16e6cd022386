/*
 * Pads picker values below 10 with a leading zero, so 5 shows as "05" and 12 stays "12"; one
 * shared instance serves both pickers.
 */
package app.tts2;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
   public static final TwoDigitFormatter INSTANCE = new TwoDigitFormatter();

   @Override
   public final String format(int value) {
      String prefix;
      if (value < 10) {
         prefix = "0";
      } else {
         prefix = "";
      }

      return prefix + value;
   }
}
