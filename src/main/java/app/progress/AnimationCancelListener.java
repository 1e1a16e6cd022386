/*
 * When its animation is cancelled, jumps the indicator's k straight to endAngle, truncated toward
 * zero so that 270.9 becomes 270. It then redraws and sets w to null.
 */
package app.progress;

import android.animation.Animator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class AnimationCancelListener extends android.animation.AnimatorListenerAdapter {
    public final CircularProgressIndicator indicator;
    public final double endAngle;

    public AnimationCancelListener(CircularProgressIndicator indicator, double endAngle) {
        this.indicator = indicator;
        this.endAngle = endAngle;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        indicator.k = (int) endAngle;
        indicator.invalidate();
        indicator.w = null;
    }
}
