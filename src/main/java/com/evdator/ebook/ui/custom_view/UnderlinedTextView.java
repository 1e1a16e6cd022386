/*
 * Draws a filled bar under every laid-out line of text, from the line's first character toward its
 * last, and reserves room for it in the layout. Bar color and thickness live in one anti-aliased
 * Paint, and the offset in a float; all three are read from XML attributes at construction. Each
 * change to thickness or offset goes through setLineSpacing, which adds their sum to the caller's
 * base spacing so every text line leaves space for its bar. onMeasure adds the same sum once more
 * to the view height. onDraw paints the bars first, then lets TextView draw the text over them.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evdator.aladin.R;

import kotlin.NoWhenBranchMatchedException;


public final class UnderlinedTextView extends AppCompatTextView {

    /**
     * Holds the bar color and, in its stroke width, the bar thickness; with FILL style the width
     * is only read back as a number, since drawRect gets explicit bounds.
     */
    public final Paint linePaint;

    public final Rect lineBounds;

    public float lineTopOffset;

    /**
     * 0 anchors each bar at the line's baseline, 1 at the bottom of the line box; onDraw throws
     * for any other value.
     */
    public int linePosition;

    /**
     * Spacing asked for by callers, without the bar space that setLineSpacing adds on top.
     */
    public float lineSpacingBase;

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.linePaint = paint2;
        this.lineBounds = new Rect();
        // Captured before the setters below, because each of them re-applies spacing from this
        // base.
        this.lineSpacingBase = getLineSpacingExtra();
        float f2 = context.getResources().getDisplayMetrics().density;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, 0, 0);
        setLineColor(typedArrayObtainStyledAttributes.getColor(R.styleable.UnderlinedTextView_lineColor, getCurrentTextColor()));
        setLineTopOffset(typedArrayObtainStyledAttributes.getDimension(R.styleable.UnderlinedTextView_lineTopOffset, 0.0f));
        // Defaults to 1 dp in pixels, e.g. 3 px at density 3.
        setLineHeight(typedArrayObtainStyledAttributes.getDimension(R.styleable.UnderlinedTextView_lineHeight, 1 * f2));
        this.linePosition = typedArrayObtainStyledAttributes.getInt(R.styleable.UnderlinedTextView_linePosition, 0);
        typedArrayObtainStyledAttributes.recycle();
    }

    private final float getExtraSpace() {
        return getLineTopOffset() + getLineThickness();
    }

    public static /* synthetic */ void getLinePosition$annotations() {
    }

    public final int getLineColor() {
        return this.linePaint.getColor();
    }

    public final float getLineThickness() {
        return this.linePaint.getStrokeWidth();
    }

    public final int getLinePosition() {
        return this.linePosition;
    }

    public final float getLineTopOffset() {
        return this.lineTopOffset;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView, android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        Canvas drawTarget;
        CharSequence text = getText();
        boolean z = !(text == null || text.length() == 0);
        if (z) {
            drawTarget = canvas;
        } else {
            drawTarget = null;
        }
        // With no text there are no lines, so bar drawing is skipped and only TextView's own
        // drawing runs.
        if (drawTarget != null) {
            int lineCount = getLineCount();
            Layout layout = getLayout();
            float lineSpacingExtra = getLineSpacingExtra();
            // Gap between laid-out lines; setLineSpacing forces the multiplier to 1, so this
            // equals the extra spacing, which already includes the bar space.
            float lineSpacingMultiplier = getLineSpacingMultiplier() * lineSpacingExtra;
            if (lineCount > 0) {
                int i = 0;
                int i2;
                do {
                    i2 = i + 1;
                    int i3 = i;
                    // getLineBounds returns the line's baseline and fills lineBounds with the
                    // line's box.
                    int lineBounds = getLineBounds(i3, this.lineBounds);
                    boolean z2 = i3 != lineCount - 1;
                    int i4 = z2 ? 1 : 0;
                    int lineStart = layout.getLineStart(i3);
                    int lineEnd = layout.getLineEnd(i3);
                    float primaryHorizontal = layout.getPrimaryHorizontal(lineStart);
                    // For every line but the last, the end offset steps back one character, so the
                    // bar stops before the line's final character, such as a trailing space at a
                    // wrap.
                    float primaryHorizontal2 = layout.getPrimaryHorizontal(lineEnd - i4);
                    float lineTopOffset = 0.0f;
                    int linePosition = getLinePosition();
                    if (linePosition == 0) {
                        lineTopOffset = getLineTopOffset() + lineBounds;
                    } else if (linePosition == 1) {
                        // The box bottom includes the line gap, so that gap is subtracted to place
                        // the bar just under the glyphs; the last line skips it. E.g. bottom 60,
                        // offset 2, gap 9 gives a bar top of 53.
                        float f = this.lineBounds.bottom + getLineTopOffset();
                        if (!z2) {
                            lineSpacingMultiplier = 0.0f;
                        }
                        lineTopOffset = f - lineSpacingMultiplier;
                    } else {
                        throw new NoWhenBranchMatchedException("");
                    }
                    // Drawn before super.onDraw, so text paints over the bar where they overlap.
                    canvas.drawRect(primaryHorizontal, lineTopOffset, primaryHorizontal2, getLineThickness() + lineTopOffset, this.linePaint);
                    i = i2;
                } while (i2 < lineCount);
            }
        }
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Adds offset plus thickness, rounded to the nearest pixel: 2 + 1.4 = 3.4 adds 3.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + ((int) ((getLineTopOffset() + getLineThickness()) + 0.5f)));
    }

    /**
     * Invalidates only on a real change, so equal values cause no redraw.
     */
    public final void setLineColor(int i) {
        if (this.linePaint.getColor() != i) {
            this.linePaint.setColor(i);
            invalidate();
        }
    }

    public final void setLineHeight(float f) {
        // Re-applying the stored base spacing recomputes the per-line bar space with the new
        // thickness.
        if ((this.linePaint.getStrokeWidth() == f ? 1 : 0) == 0) {
            this.linePaint.setStrokeWidth(f);
            setLineSpacing(this.lineSpacingBase, 1.0f);
        }
    }

    public final void setLinePosition(int i) {
        // The value must be 0 or 1, or the next draw throws.
        this.linePosition = i;
    }

    public final void setLineTopOffset(float f) {
        if ((this.lineTopOffset == f ? 1 : 0) == 0) {
            this.lineTopOffset = f;
            setLineSpacing(this.lineSpacingBase, 1.0f);
        }
    }

    @Override // android.widget.TextView
    public void setLineSpacing(float f, float f2) {
        this.lineSpacingBase = f;
        super.setLineSpacing(getExtraSpace() + f, 1.0f);
    }
}
