package com.evdator.ebook.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.click.SelectionMode;
import app.click.TouchSlopProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The audio player's seek bar for a repeated part (A-B): a track from minValue to maxValue with a
 * thumb at each end of the part (leftPosition and rightPosition, 0 to 1 along the track) and a
 * mark at the playing position. In SELECT_AREA mode the user drags the part's end; otherwise
 * either thumb. A drag that ends reports the thumbs' values to the listener.
 */
public class RangeSeekBar extends View {
    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarListener {
        void onRangeChanged(float min, float max, Thumb thumb);

        void onValueChanged(int minValue, int maxValue, Thumb thumb);
    }

    public int valueType;
    public float minValue = 0.0f;
    public float maxValue = 100.0f;
    public int stepValue = 1;
    public float leftValue = 0.0f;
    public double leftPosition = 0.0d;
    public double rightPosition = 1.0d;

    private final Lazy<Integer> touchSlop = LazyKt.lazy(new TouchSlopProvider(this));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SelectionMode mode = SelectionMode.NORMAL;
    private OnRangeSeekBarListener listener;
    private int currentValue;
    private Thumb pressedThumb;
    private float downX;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListenerPost(OnRangeSeekBarListener listener) {
        this.listener = listener;
    }

    public void setMode(SelectionMode mode) {
        this.mode = mode;
        postInvalidate();
    }

    /** True when the track divides into whole steps. */
    public boolean isValidStep(float min, float max, int step) {
        return step > 0 && (max - min) % step == 0.0f;
    }

    /** The part from start to end, in the track's values. */
    public void setRange(int start, int end) {
        leftValue = start;
        leftPosition = toPosition(start);
        rightPosition = toPosition(end);
        postInvalidate();
    }

    /** The playing position, in the track's values. */
    public void setCurrentValue(int value) {
        currentValue = value;
        postInvalidate();
    }

    private double toPosition(float value) {
        float span = maxValue - minValue;
        if (span <= 0.0f) {
            return 0.0d;
        }
        return Math.max(0.0d, Math.min(1.0d, (value - minValue) / span));
    }

    private int toValue(double position) {
        float value = (float) (minValue + position * (maxValue - minValue));
        return stepValue > 0 ? Math.round(value / stepValue) * stepValue : Math.round(value);
    }

    private float trackLeft() {
        return getPaddingLeft() + getHeight() / 2.0f;
    }

    private float trackWidth() {
        return Math.max(1.0f, getWidth() - getPaddingRight() - getHeight() / 2.0f - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2.0f;
        float left = trackLeft();
        float width = trackWidth();
        float start = left + (float) leftPosition * width;
        float end = left + (float) rightPosition * width;
        paint.setStrokeWidth(y / 3.0f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, left + width, y, paint);
        paint.setColor(Color.rgb(0x2D, 0x80, 0xD3));
        canvas.drawLine(start, y, end, y, paint);
        canvas.drawCircle(start, y, y * 0.6f, paint);
        canvas.drawCircle(end, y, y * 0.6f, paint);
        paint.setColor(Color.DKGRAY);
        float current = left + (float) toPosition(currentValue) * width;
        canvas.drawLine(current, y * 0.4f, current, y * 1.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double position = Math.max(0.0d, Math.min(1.0d, (event.getX() - trackLeft()) / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                if (mode == SelectionMode.SELECT_AREA) {
                    pressedThumb = Thumb.MAX;
                } else {
                    pressedThumb = Math.abs(position - leftPosition) <= Math.abs(position - rightPosition) ? Thumb.MIN : Thumb.MAX;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) < touchSlop.getValue()) {
                    return true;
                }
                dragging = true;
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(position);
                if (listener != null && pressedThumb != null) {
                    listener.onRangeChanged((float) leftPosition, (float) rightPosition, pressedThumb);
                    listener.onValueChanged(toValue(leftPosition), toValue(rightPosition), pressedThumb);
                }
                pressedThumb = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(double position) {
        if (pressedThumb == Thumb.MIN) {
            leftPosition = Math.min(position, rightPosition);
            leftValue = toValue(leftPosition);
        } else if (pressedThumb == Thumb.MAX) {
            rightPosition = Math.max(position, leftPosition);
        }
        invalidate();
    }
}
