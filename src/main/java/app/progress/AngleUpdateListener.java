/*
 * Copies each frame's animated angle value into the indicator's k field and invalidates it, so the
 * indicator redraws on every animation step.
 */
package app.progress;

import android.animation.ValueAnimator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressIndicator indicator;

    public AngleUpdateListener(CircularProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        indicator.k = (int) animation.getAnimatedValue("angle");
        indicator.invalidate();
    }
}
