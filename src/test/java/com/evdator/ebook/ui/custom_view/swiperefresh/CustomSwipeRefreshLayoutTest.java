package com.evdator.ebook.ui.custom_view.swiperefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import b4.RefreshHeaderView;

/** Pull-to-refresh as the lists use it: a short pull springs back, a long one refreshes until told it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSwipeRefreshLayoutTest {
    private static void drag(CustomSwipeRefreshLayout layout, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullRefreshesOnlyPastTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwipeRefreshLayout layout = new CustomSwipeRefreshLayout(activity);
        RefreshHeaderView header = new RefreshHeaderView(activity);
        layout.setCustomHeadview(header);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        int[] refreshes = {0};
        layout.setOnRefreshListener(() -> refreshes[0]++);

        drag(layout, 30);
        assertEquals(0, refreshes[0]);
        assertFalse(layout.isRefreshing());

        drag(layout, 700);
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
        assertEquals("새로 고침 중...", header.titleView.getText().toString().trim());

        layout.setRefreshing(false);
        assertEquals("새로 고침 완료", header.titleView.getText().toString().trim());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(layout.isRefreshing());
    }
}
