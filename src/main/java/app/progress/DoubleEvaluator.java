/*
 * Interpolates Double values linearly: fraction 0.25 from 10.0 to 30.0 gives 10 + 0.25 × 20 =
 * 15.0. The indicator passed in is not kept.
 */
package app.progress;

import android.animation.TypeEvaluator;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class DoubleEvaluator implements TypeEvaluator {
    public DoubleEvaluator(CircularProgressIndicator indicator) {
    }

    @Override
    public Object evaluate(float percent, Object startPosition, Object endPosition) {
        final double startDouble = (Double) startPosition;
        final double endDouble = (Double) endPosition;
        return startDouble + percent * (endDouble - startDouble);
    }
}
