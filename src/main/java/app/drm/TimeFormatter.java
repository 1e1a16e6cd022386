package app.drm;

import app.db.CommonUtil;
import app.view.ConstructorMarker;

import app.text.StringUtils;
import kotlin.text.StringsKt;

public final class TimeFormatter {

     public static final class Helper {
    public Helper(ConstructorMarker marker) {
    }

         /**
          * Removes parentheses and spaces, then reads the last eight characters as HH:mm:ss. For
          * example, "(01:02:03)" gives 3600 + 120 + 3 = 3723.
          */
         public final int parseTimeToSeconds(String dateStr) {
             CommonUtil.checkParameterNotNull(dateStr, "dateStr");
             String str = StringUtils.replace(StringUtils.replace(StringUtils.replace(dateStr, "(", "", false, 4), ")", "", false, 4), " ", "", false, 4);
             int length = str.length();
             // The last eight characters hold the "HH:mm:ss" part.
             String substring = str.substring(length - 8, length);
             CommonUtil.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
             // A non-numeric field returns 0. A string shorter than eight characters after
             // stripping throws from substring, which runs before this try.
             try {
                 return (Integer.parseInt((String) StringsKt.split((CharSequence) substring, new String[]{":"}, false, 0, 6).get(0)) * 60 * 60) + (Integer.parseInt((String) StringsKt.split((CharSequence) substring, new String[]{":"}, false, 0, 6).get(1)) * 60) + Integer.parseInt((String) StringsKt.split((CharSequence) substring, new String[]{":"}, false, 0, 6).get(2));
             } catch (Exception e) {
                 return 0;
             }
         }

         /**
          * Takes milliseconds and pads each field to two digits; hours are not wrapped at 24. For
          * example, 3,723,000 gives "01:02:03" and 90,000,000 gives "25:00:00". Anything under one
          * second, including negatives, gives "00:00:00".
          */
         public final String formatTime(long time) {

          String finalTime;
          long second = (time / 1000);

          if (second > 0) {

              long hour = (second / 60) / 60;

             String hours = (hour < 10 ? ("0" + String.valueOf(hour)) : String.valueOf(hour)) + ':';

             long minute = (second % 3600) / 60;

             String minutes = (minute < 10 ? ("0" + String.valueOf(minute)) : String.valueOf(minute)) + ':';

             long sec = second % 60;

             String seconds = sec < 10 ? ("0" + String.valueOf(sec)) : String.valueOf(sec);


            finalTime = hours + minutes + seconds;

          } else {
            finalTime = "00:00:00";
          }

          return finalTime;
       }

    }

    /**
     * Shared instance. The constructor ignores its marker argument.
     */
    public static final Helper helper = new Helper(null);
}
