/*
 * Treats an array of samples as evenly spaced points over 0 to 1 and returns a linear blend of the
 * two samples around the input, clamping inputs outside that range.
 */
package animation;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {

    public final float step;
    public final float[] values;

    public FloatArrayInterpolator(float[] fArr) {
        this.values = fArr;
        // step is the input width between neighbouring samples; 5 values give 0.25.
        this.step = 1.0f / (fArr.length - 1);
    }

    @Override // android.view.animation.Interpolator
    public float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] fArr = this.values;
        // With 5 values and f = 0.6, min = (int)(4 * 0.6) = 2 and f2 = (0.6 - 0.5) / 0.25 = 0.4.
        // The result is values[2] + 0.4 * (values[3] - values[2]). Capping min at length - 2 keeps
        // min + 1 inside the array.
        int min = Math.min((int) ((fArr.length - 1) * f), fArr.length - 2);
        float f2 = (f - (this.step * min)) / this.step;
        float[] fArr2 = this.values;
        return ReadingTypes.lerp(fArr2[min + 1], fArr2[min], f2, fArr2[min]);
    }
}
