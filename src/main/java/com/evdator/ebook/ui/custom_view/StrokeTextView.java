/*
 * Text view that outlines its glyphs. The constructor reads stroke width, color, miter and join
 * from the StrokeTextView styleable. onDraw paints the text a second time as a stroke and a third
 * time as a fill on top. Without attributes every stroke field stays null and the view draws like
 * a plain text view.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evdator.aladin.R;

import app.db.CommonUtil;

public final class StrokeTextView extends AppCompatTextView {
    public Float strokeWidth;
    public Integer strokeColor;
    public Float strokeMiter;
    public Paint.Join strokeJoin;
    
    public StrokeTextView(final Context context, final AttributeSet set) {
        super(context, set);
        CommonUtil.checkParameterNotNull(context, "context");
        if (set != null) {
            final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(set, R.styleable.StrokeTextView);
            // Defaults for missing attributes are width 1 px, color 16777215 and miter 10. A miter
            // given in the attributes is read as a dimension and converted to pixels, like the
            // width.
            this.strokeWidth = (float)obtainStyledAttributes.getDimensionPixelSize(R.styleable.StrokeTextView_strokeWidth, 1);
            this.strokeColor = obtainStyledAttributes.getColor(R.styleable.StrokeTextView_strokeColor, 16777215);
            this.strokeMiter = (float)obtainStyledAttributes.getDimensionPixelSize(R.styleable.StrokeTextView_strokeMiter, 10);
            // Join codes 0, 1 and 2 map to MITER, BEVEL and ROUND; any other code falls back to
            // MITER.
            final int joinType = obtainStyledAttributes.getInt(R.styleable.StrokeTextView_strokeJoinStyle, 0);
            Paint.Join strokeJoin;
            if (joinType == 0) {
                strokeJoin = Paint.Join.MITER;
            }
            else if (joinType == 1) {
                strokeJoin = Paint.Join.BEVEL;
            }
            else if (joinType == 2) {
                strokeJoin = Paint.Join.ROUND;
            }
            else {
                strokeJoin = Paint.Join.MITER;
            }
            this.strokeJoin = strokeJoin;
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        CommonUtil.checkParameterNotNull(canvas, "canvas");
        super.onDraw(canvas);
        // strokeColor is the only gate. The constructor sets all four fields together, so a
        // non-null color means the checkNotNull calls below pass unless a public field was changed
        // later.
        if (this.strokeColor == null) {
            return;
        }
        // The original colors are saved before the stroke pass replaces them with the stroke
        // color, and they are restored for the fill pass.
        final ColorStateList textColors = this.getTextColors();
        final TextPaint paint = this.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(this.strokeJoin);
        final Float strokeMiter = this.strokeMiter;
        CommonUtil.checkNotNull(strokeMiter);
        paint.setStrokeMiter((float)strokeMiter);
        final Integer strokeColor = this.strokeColor;
        CommonUtil.checkNotNull(strokeColor);
        this.setTextColor((int)strokeColor);
        final Float strokeWidth = this.strokeWidth;
        CommonUtil.checkNotNull(strokeWidth);
        paint.setStrokeWidth((float)strokeWidth);
        // The fill is drawn after the stroke so it covers the stroke's inner half, and the paint
        // goes back to FILL for later draws.
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        this.setTextColor(textColors);
        super.onDraw(canvas);
    }
}
