package com.lanbevia.bdbpageflip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import ui.pageflip.PageFlipLayoutListener;

/**
 * Draws a page turn over the content: the page being left is folded away from one edge and
 * uncovers the page being turned to, with a shaded fold line. Progress runs from 0 (nothing
 * turned) to 1 (turn done).
 */
public class BDBPageFlipView extends View {

    public enum ANIMATION_STATE {
        NONE, TO_NEXT, TO_PREV
    }

    /** Length of one page turn in milliseconds. */
    public static long ANIMATION_DURATION = 400L;

    /** The area a page covers; follows the root view's size. */
    public Rect pageRect;

    public Bitmap fromPage;
    public Bitmap toPage;
    public ANIMATION_STATE state = ANIMATION_STATE.NONE;
    public float progress = 0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint foldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BDBPageFlipView(Context context) {
        this(context, null);
    }

    public BDBPageFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new PageFlipLayoutListener(this));
    }

    public void setPages(Bitmap from, Bitmap to, ANIMATION_STATE state) {
        this.fromPage = from;
        this.toPage = to;
        this.state = state;
        this.progress = 0f;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || fromPage == null) {
            return;
        }
        // The edge of the turning page: it moves from the right edge to the left one for the next
        // page, and the other way for the previous page.
        float edge = state == ANIMATION_STATE.TO_PREV ? width * progress : width * (1f - progress);
        if (toPage != null) {
            canvas.drawBitmap(toPage, null, new Rect(0, 0, width, height), paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.save();
        if (state == ANIMATION_STATE.TO_PREV) {
            canvas.clipRect(edge, 0, width, height);
        } else {
            canvas.clipRect(0, 0, edge, height);
        }
        canvas.drawBitmap(fromPage, null, new Rect(0, 0, width, height), paint);
        canvas.restore();
        // Shade along the fold.
        float shade = Math.min(width / 10f, 60f);
        float from = state == ANIMATION_STATE.TO_PREV ? edge : edge - shade;
        foldPaint.setShader(new LinearGradient(from, 0, from + shade, 0,
                state == ANIMATION_STATE.TO_PREV ? 0x66000000 : 0x00000000,
                state == ANIMATION_STATE.TO_PREV ? 0x00000000 : 0x66000000, Shader.TileMode.CLAMP));
        canvas.drawRect(from, 0, from + shade, height, foldPaint);
    }
}
