/*
 * Builds a two-color shader for the indicator's paint f, running from f's current color to
 * endColor. The shader is centered on the view and rotated around that center by j degrees. The
 * width and height are read fresh each time it runs.
 */
package app.progress;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class GradientTask implements Runnable {
    public final CircularProgressIndicator indicator;
    public final int shaderType;
    public final int endColor;

    public GradientTask(CircularProgressIndicator indicator, int shaderType, int endColor) {
        this.indicator = indicator;
        this.shaderType = shaderType;
        this.endColor = endColor;
    }

    @Override
    public void run() {
        Shader shader;
        int startColor = indicator.f.getColor();
        final float cx = indicator.getWidth() / 2F;
        final float cy = indicator.getHeight() / 2F;
        // 1 = linear, 2 = radial, 3 = sweep; anything else removes the gradient
        switch (shaderType) {
            case 3:
                shader = new SweepGradient(cx, cy, new int[]{startColor, endColor}, null);
                break;
            case 2:
                // The radius is half the width, so a 200-pixel-wide view gets radius 100. A zero
                // width gives radius 0, which RadialGradient rejects with
                // IllegalArgumentException.
                shader = new RadialGradient(cx, cy, cx, startColor, endColor, Shader.TileMode.MIRROR);
                break;
            case 1:
                shader = new LinearGradient(0, 0, indicator.getWidth(), indicator.getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                break;
            default:
                shader = null;
                break;
        }
        if (shader != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(indicator.j, cx, cy);
            shader.setLocalMatrix(matrix);
        }
        // Setting null removes any previous shader, so f draws its plain color; invalidate then
        // redraws with the change.
        indicator.f.setShader(shader);
        indicator.invalidate();
    }
}
