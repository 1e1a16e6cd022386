package com.evdator.ebook.ui.custom_view.swiperefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. Dragging the content down while it is at its top pulls the header
 * (set with setCustomHeadview) out above it; released once the header is fully out, the layout
 * refreshes and tells its OnRefreshListener. The header follows the states through
 * RefreshStateListener: 0 pulling, 1 ready (release to refresh), 2 refreshing, 3 complete.
 */
public class CustomSwipeRefreshLayout extends ViewGroup {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_COMPLETE = 3;
    private static final long COMPLETE_SHOW_MILLIS = 400;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /** state is the new one, lastState the one before it. */
    public interface RefreshStateListener {
        void onStateChanged(RefreshState state, RefreshState lastState);
    }

    /** One state of the pull: its code and how far the header is out (1 = all of it). */
    public static final class RefreshState {
        public final int state;
        public final float offset;

        public RefreshState(int state, float offset) {
            this.state = state;
            this.offset = offset;
        }
    }

    private View header;
    private OnRefreshListener onRefreshListener;
    private RefreshState current = new RefreshState(STATE_NORMAL, 0f);
    private int pulled;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCustomHeadview(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        notifyState(current.state);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return current.state == STATE_REFRESHING;
    }

    /** true shows the header as refreshing; false ends a refresh: "complete" briefly, then it slides back. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            animateTo(headerHeight());
            notifyState(STATE_REFRESHING);
        } else if (current.state == STATE_REFRESHING) {
            notifyState(STATE_COMPLETE);
            postDelayed(() -> {
                animateTo(0);
                notifyState(STATE_NORMAL);
            }, COMPLETE_SHOW_MILLIS);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        int height = header == null ? 0 : header.getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void notifyState(int state) {
        RefreshState last = current;
        current = new RefreshState(state, Math.min(1f, pulled / (float) headerHeight()));
        if (header instanceof RefreshStateListener) {
            ((RefreshStateListener) header).onStateChanged(current, last);
        }
    }

    private void setPulled(int value) {
        pulled = Math.max(0, value);
        requestLayout();
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(pulled, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> setPulled((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (current.state == STATE_REFRESHING || current.state == STATE_COMPLETE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current.state == STATE_REFRESHING || current.state == STATE_COMPLETE) {
                    return false;
                }
                // Half the finger's travel, so the header comes out with some resistance.
                setPulled((int) ((event.getY() - downY) / 2));
                notifyState(pulled >= headerHeight() ? STATE_READY : STATE_NORMAL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (current.state == STATE_READY) {
                    animateTo(headerHeight());
                    notifyState(STATE_REFRESHING);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (current.state == STATE_NORMAL) {
                    animateTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                int headerHeight = child.getMeasuredHeight();
                child.layout(0, pulled - headerHeight, width, pulled);
            } else {
                child.layout(0, pulled, width, pulled + child.getMeasuredHeight());
            }
        }
    }
}
