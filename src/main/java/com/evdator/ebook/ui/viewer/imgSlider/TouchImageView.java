package com.evdator.ebook.ui.viewer.imgSlider;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can pinch to zoom (1x to 4x) and drag while zoomed in. The image starts fitted
 * to the view; the zoom listener hears when it leaves or comes back to the fitted size.
 */
public class TouchImageView extends AppCompatImageView {
    public interface OnZoomListener {
        void onZoomChanged(boolean zoomed);
    }

    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    public OnZoomListener zoomListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomAt(next / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Back to the fitted image. */
    public void resetZoom() {
        if (scale != 1f || getScaleType() == ScaleType.MATRIX) {
            scale = 1f;
            zoomMatrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
            if (zoomListener != null) zoomListener.onZoomChanged(false);
        }
    }

    private void zoomAt(float factor, float x, float y) {
        boolean wasZoomed = scale > 1f;
        if (!wasZoomed && factor <= 1f) return;
        if (!wasZoomed) {
            // Zooming starts from the fitted image as FIT_CENTER draws it.
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        scale *= factor;
        zoomMatrix.postScale(factor, factor, x, y);
        setImageMatrix(zoomMatrix);
        if (scale <= 1f) {
            resetZoom();
            return;
        }
        if (!wasZoomed && zoomListener != null) zoomListener.onZoomChanged(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        Drawable drawable = getDrawable();
        if (scale > 1f && drawable != null && !scaleDetector.isInProgress()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event) || scale > 1f || event.getPointerCount() > 1;
    }
}
