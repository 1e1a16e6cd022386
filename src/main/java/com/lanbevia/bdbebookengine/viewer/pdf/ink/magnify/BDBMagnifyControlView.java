package com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.touch.MagnifyTouchListener;
import app.touch.SpinnerFocusTouchListener;

/**
 * The magnifier loupe of PDF ink mode: it shows the page around the touch point enlarged. The
 * handle at the bottom right resizes the loupe, the one at the bottom left changes the zoom.
 */
public class BDBMagnifyControlView extends FrameLayout {
    private static final int MIN_SIZE = 100;
    private final ImageView lens;
    private float scale = 2.0f;
    private float lastX;
    private float lastY;

    public BDBMagnifyControlView(Context context) {
        this(context, null);
    }

    public BDBMagnifyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new ColorDrawable(Color.DKGRAY));
        setPadding(4, 4, 4, 4);
        lens = new ImageView(context);
        lens.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(lens, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int handleSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        View sizeHandle = new View(context);
        sizeHandle.setBackground(new ColorDrawable(Color.BLUE));
        addView(sizeHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
        sizeHandle.setOnTouchListener(new SpinnerFocusTouchListener(this, 0));
        View scaleHandle = new View(context);
        scaleHandle.setBackground(new ColorDrawable(Color.RED));
        addView(scaleHandle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.START));
        scaleHandle.setOnTouchListener(new MagnifyTouchListener(this, 0));
    }

    /** Dragging the size handle grows or shrinks the loupe. */
    public static void onSizeTouch(BDBMagnifyControlView magnify, View handle, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            magnify.lastX = event.getRawX();
            magnify.lastY = event.getRawY();
            return;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return;
        }
        ViewGroup.LayoutParams params = magnify.getLayoutParams();
        params.width = Math.max(MIN_SIZE, magnify.getWidth() + (int) (event.getRawX() - magnify.lastX));
        params.height = Math.max(MIN_SIZE, magnify.getHeight() + (int) (event.getRawY() - magnify.lastY));
        magnify.lastX = event.getRawX();
        magnify.lastY = event.getRawY();
        magnify.setLayoutParams(params);
        magnify.refreshLayout();
    }

    /** Dragging the zoom handle up zooms in, down zooms out (1.5x to 4x). */
    public static void onScaleTouch(BDBMagnifyControlView magnify, View handle, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            magnify.lastY = event.getRawY();
            return;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return;
        }
        float zoom = magnify.scale + (magnify.lastY - event.getRawY()) / 100f;
        magnify.scale = Math.max(1.5f, Math.min(4.0f, zoom));
        magnify.lastY = event.getRawY();
    }

    public static void magnifyAt$default(BDBMagnifyControlView magnify, float x, float y, Bitmap source, int mask) {
        magnify.magnifyAt(x, y, (mask & 4) != 0 ? null : source);
    }

    /**
     * Shows the area around (x, y) of the source, enlarged. Without a source the view the loupe
     * lies over (the first view of its parent) is drawn.
     */
    public final void magnifyAt(float x, float y, Bitmap source) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap lensBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(lensBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(scale, scale);
        canvas.translate(width / (2 * scale) - x, height / (2 * scale) - y);
        if (source != null) {
            canvas.drawBitmap(source, 0, 0, null);
        } else if (getParent() instanceof ViewGroup && ((ViewGroup) getParent()).getChildAt(0) != this) {
            ((ViewGroup) getParent()).getChildAt(0).draw(canvas);
        }
        lens.setImageBitmap(lensBitmap);
    }

    /** Shows the loupe and keeps it inside its parent. */
    public final void ensureVisible() {
        setVisibility(VISIBLE);
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            setX(Math.max(0, Math.min(getX(), parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(getY(), parent.getHeight() - getHeight())));
        }
    }

    public final void refreshLayout() {
        requestLayout();
        invalidate();
    }
}
