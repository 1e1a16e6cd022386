/*
 * Wraps its children in a FrameLayout that runs every incoming touch through a gesture detector
 * before normal dispatch. A confirmed single tap is reported to the page listener as onOverlay.
 * The tap's lifting event is then replaced by a cancel sent to the children, so they drop the
 * gesture instead of also acting on it. Each constructor builds the detector through
 * initGestureDetector, which dispatchTouchEvent relies on.
 */
package com.lanbevia.bdbComicEngine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;


public final class ComicScrollFrame extends FrameLayout {
    public BDBImageView.onPageEventListener mListener;
    public GestureDetectorCompat mGestureDetectorCompat;
    /**
     * onDown returns true so the detector keeps following the gesture. Scroll and fling return
     * false and leave those motions to normal dispatch.
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
            // Without a listener the tap counts as unhandled, so dispatchTouchEvent passes the up
            // event on unchanged.
            if (ComicScrollFrame.this.getMListener() == null) {
                return false;
            }
            BDBImageView.onPageEventListener listener = ComicScrollFrame.this.getMListener();
            if (listener != null) {
                listener.onOverlay();
            }
            return true;
        }
    };

    // A handled tap is passed on to the children as a cancel event.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Masked action 1 is ACTION_UP and 6 is ACTION_POINTER_UP. The swap happens only when the
        // detector reports a handled tap on one of them.
        if (getMGestureDetectorCompat().onTouchEvent(motionEvent) && ((motionEvent.getAction() & 255) == 6 || (motionEvent.getAction() & 255) == 1)) {
            // Action 3 is ACTION_CANCEL. It keeps the original times, position and meta state, and
            // the real up event never reaches the children.
            super.dispatchTouchEvent(MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), 3, motionEvent.getX(), motionEvent.getY(), motionEvent.getMetaState()));
            return true;
        }
        // All other events, including the tap's down event, reach the children as usual.
        return super.dispatchTouchEvent(motionEvent);
    }

    public ComicScrollFrame(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        initGestureDetector();
    }

    public final void initGestureDetector() {
        setMGestureDetectorCompat(new GestureDetectorCompat(getContext(), this.gestureListener));
    }

    public ComicScrollFrame(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        initGestureDetector();
    }

    public ComicScrollFrame(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        initGestureDetector();
    }

    public ComicScrollFrame(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        initGestureDetector();
    }

    /**
     * Throws UninitializedPropertyAccessException if the detector was never created.
     */
    public final GestureDetectorCompat getMGestureDetectorCompat() {
        GestureDetectorCompat gestureDetectorCompat = this.mGestureDetectorCompat;
        if (gestureDetectorCompat != null) {
            return gestureDetectorCompat;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mGestureDetectorCompat");
        throw null;
    }

    public final BDBImageView.onPageEventListener getMListener() {
        return this.mListener;
    }

    public final void setMGestureDetectorCompat(GestureDetectorCompat gestureDetectorCompat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gestureDetectorCompat, "<set-?>");
        this.mGestureDetectorCompat = gestureDetectorCompat;
    }

    public final void setMListener(BDBImageView.onPageEventListener onpageeventlistener) {
        this.mListener = onpageeventlistener;
    }

    /**
     * Same effect as setMListener.
     */
    public final void setPageListener(BDBImageView.onPageEventListener onpageeventlistener) {
        this.mListener = onpageeventlistener;
    }
}
