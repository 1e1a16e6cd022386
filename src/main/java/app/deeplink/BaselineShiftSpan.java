/*
 * Shifts text up or down by scale times the font ascent, in both drawing and measuring, so that
 * layout matches what is drawn.
 */
package app.deeplink;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float scale;

    public BaselineShiftSpan(final float scale) {
        this.scale = scale;
    }
    
    @Override
    public void updateDrawState(final TextPaint textPaint) {
        if (textPaint != null) {
            // ascent() is negative, so a positive scale raises the text. For example, ascent -20
            // with scale 0.5 adds -10, and += stacks with other shifting spans.
            textPaint.baselineShift += (int)(textPaint.ascent() * this.scale);
        }
    }
    
    @Override
    public void updateMeasureState(final TextPaint textPaint) {
        textPaint.baselineShift += (int)(textPaint.ascent() * this.scale);
    }
}
