/*
 * Applies a color span ending at i plus the text length; e.g. str "cat" with i 4 ends at 7,
 * starting at i2 with flags i3.
 */
package app.search.click;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class SpanUtils {
    public static void applySpan(String str, int i, SpannableStringBuilder spannableStringBuilder, ForegroundColorSpan foregroundColorSpan, int i2, int i3) {
        spannableStringBuilder.setSpan(foregroundColorSpan, i2, str.length() + i, i3);
    }
}
