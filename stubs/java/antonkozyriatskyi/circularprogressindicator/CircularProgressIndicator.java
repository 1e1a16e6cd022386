package antonkozyriatskyi.circularprogressindicator;

/*
 * Stand-in for the CircularProgressIndicator view library (antonkozyriatskyi), which is not served.
 * A plain view that draws a ring for the maximum and an arc for the current progress, with the
 * progress as text in the middle. Its animation runs on the library's own pieces that the shrinker
 * left in the app (app.progress: DoubleEvaluator, AngleUpdateListener, AnimationCancelListener),
 * which reach into the fields under the shrunk names they use: f (progress paint), j (start
 * angle), k (sweep angle) and w (the running animator).
 */

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.progress.AngleUpdateListener;
import app.progress.AnimationCancelListener;
import app.progress.DoubleEvaluator;

public class CircularProgressIndicator extends View {
    public final Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    public int j = 270;
    public int k;
    public ValueAnimator w;
    private double maxProgress = 100;
    private double progress;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        f.setStyle(Paint.Style.STROKE);
        f.setStrokeWidth(8 * density);
        f.setStrokeCap(Paint.Cap.ROUND);
        f.setColor(Color.parseColor("#3F51B5"));
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(8 * density);
        background.setColor(Color.parseColor("#E0E0E0"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(20 * density);
        text.setColor(Color.BLACK);
    }

    public void setMaxProgress(double max) {
        maxProgress = max;
        if (maxProgress < progress) {
            setCurrentProgress(maxProgress);
        }
        invalidate();
    }

    public void setCurrentProgress(double current) {
        if (current > maxProgress) {
            maxProgress = current;
        }
        double old = progress;
        progress = current;
        double endAngle = maxProgress > 0 ? 360 * progress / maxProgress : 0;
        if (w != null) {
            w.cancel();
        }
        w = ValueAnimator.ofObject(new DoubleEvaluator(this), old, progress);
        w.setValues(PropertyValuesHolder.ofInt("angle", k, (int) endAngle));
        w.setDuration(1000);
        w.setInterpolator(new AccelerateDecelerateInterpolator());
        w.addUpdateListener(new AngleUpdateListener(this));
        w.addListener(new AnimationCancelListener(this, endAngle));
        w.start();
    }

    public void setProgressBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = f.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawOval(oval, background);
        canvas.drawArc(oval, j, k, false, f);
        canvas.drawText(String.valueOf((int) progress), getWidth() / 2f,
                getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
