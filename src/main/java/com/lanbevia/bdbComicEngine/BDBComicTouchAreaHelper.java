/*
 * Classifies a tap as falling in a center band or in the zones before and after it, and reports
 * center, previous or next page to a PageHandleListener. computeTouchArea measures along x and
 * width for LTOR, RTOL and NEXT_ONLY, and along y and height otherwise, placing a centered band
 * that covers centerRatio of that length. processEvent tests the tap against the band. The two
 * onClicked methods turn a side zone into a page direction using touch and inverse, and useSideKey
 * adds 30px dead zones at the side edges. Nothing is reported until a listener is set.
 */
package com.lanbevia.bdbComicEngine;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class BDBComicTouchAreaHelper {
    /**
     * Flips the direction of both side zones in every mode except NEXT_ONLY, which turns to the
     * next page either way.
     */
    public boolean inverse;
    public PageHandleListener pageListener;
    public TOUCH_AREA touch = TOUCH_AREA.LTOR;
    /**
     * Share of the measured length given to the center band; 0.4 leaves 30% on each side.
     */
    public double centerRatio = 0.4d;
    /**
     * Any value above zero turns on the edge dead zones in processEvent.
     */
    public int useSideKey = 0;

    public interface PageHandleListener {
        void onClickedCenter();

        void onClickedNextPageArea();

        void onClickedPreviousPageArea();
    }

    public enum TOUCH_AREA {
        LTOR(0),
        RTOL(1),
        NEXT_ONLY(2),
        TTOB(3),
        BTOT(4);

        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        public int value;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }

            /**
             * Scans the values in declaration order and returns the first mode whose value equals
             * i, or null when none matches.
             */
            public final TOUCH_AREA invoke(int i) {
                TOUCH_AREA[] values = TOUCH_AREA.values();
                int length = values.length;
                int i2 = 0;
                while (i2 < length) {
                    TOUCH_AREA touch_area = values[i2];
                    i2++;
                    if (touch_area.getValue() == i) {
                        return touch_area;
                    }
                }
                return null;
            }
        }

        TOUCH_AREA(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }

        public final void setValue(int i) {
            this.value = i;
        }
    }

    /**
     * Holds the tap position and the center band bounds, all on the one axis chosen by
     * computeTouchArea.
     */
    public final class TouchArea {
        public int startOfCenter;
        public int endOfCenter;
        public int curPoint;

        public TouchArea() {
        }

        public final int getCurPoint() {
            return this.curPoint;
        }

        public final int getEndOfCenter() {
            return this.endOfCenter;
        }

        public final int getStartOfCenter() {
            return this.startOfCenter;
        }

        public final void setCurPoint(int i) {
            this.curPoint = i;
        }

        public final void setEndOfCenter(int i) {
            this.endOfCenter = i;
        }

        public final void setStartOfCenter(int i) {
            this.startOfCenter = i;
        }
    }

    // Horizontal modes measure along x and width, vertical modes along y and height.
    public final TouchArea computeTouchArea(int i, int i2, int i3, int i4) {
        TouchArea touchArea = new TouchArea();
        TOUCH_AREA touch_area = this.touch;
        // i is the tap's x and i2 its y, and only the coordinate on the mode's axis is kept.
        if (touch_area == TOUCH_AREA.LTOR || touch_area == TOUCH_AREA.RTOL || touch_area == TOUCH_AREA.NEXT_ONLY) {
            touchArea.setCurPoint(i);
        } else {
            touchArea.setCurPoint(i2);
        }
        TOUCH_AREA touch_area2 = this.touch;
        if (touch_area2 == TOUCH_AREA.LTOR || touch_area2 == TOUCH_AREA.RTOL || touch_area2 == TOUCH_AREA.NEXT_ONLY) {
            // With width 1000 and ratio 0.4, the band is 400 wide and the margin is (1000 - 400) /
            // 2 = 300, so the band spans 300 to 700.
            int i5 = (i3 - ((int) (i3 * this.centerRatio))) / 2;
            touchArea.setStartOfCenter(i5);
            touchArea.setEndOfCenter(i3 - i5);
        } else {
            int i6 = (i4 - ((int) (i4 * this.centerRatio))) / 2;
            touchArea.setStartOfCenter(i6);
            touchArea.setEndOfCenter(i4 - i6);
        }
        return touchArea;
    }

    public final boolean isInCenter(TouchArea touchArea) {
        // Both bounds are strict. A point exactly on the start or end is neither center nor side,
        // and processEvent ignores it.
        return touchArea.getCurPoint() > touchArea.getStartOfCenter() && touchArea.getEndOfCenter() > touchArea.getCurPoint();
    }

    public final TOUCH_AREA getTouch() {
        return this.touch;
    }

    public final boolean isCenterArea(int i, int i2, int i3, int i4) {
        return isInCenter(computeTouchArea(i, i2, i3, i4));
    }

    /**
     * With z false, LTOR, TTOB and NEXT_ONLY report next, and RTOL and BTOT report previous.
     * inverse swaps this for every mode except NEXT_ONLY. With z true, next is always reported.
     */
    public final void onClickedNextPageArea(boolean z) {
        PageHandleListener pageHandleListener = this.pageListener;
        if (pageHandleListener == null) {
            return;
        }
        if (!z) {
            if (this.inverse) {
                TOUCH_AREA touch_area = this.touch;
                if (touch_area != TOUCH_AREA.NEXT_ONLY ? touch_area == TOUCH_AREA.LTOR || touch_area == TOUCH_AREA.TTOB : z) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
                    pageHandleListener.onClickedPreviousPageArea();
                    return;
                }
            } else {
                TOUCH_AREA touch_area2 = this.touch;
                if (touch_area2 != TOUCH_AREA.NEXT_ONLY && touch_area2 != TOUCH_AREA.LTOR && touch_area2 != TOUCH_AREA.TTOB) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
                    pageHandleListener.onClickedPreviousPageArea();
                    return;
                }
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
        pageHandleListener.onClickedNextPageArea();
    }

    /**
     * With z false, LTOR and TTOB report previous, and RTOL, BTOT and NEXT_ONLY report next.
     * inverse swaps this, but NEXT_ONLY still gives next. With z true, previous is always
     * reported.
     */
    public final void onClickedPreviousPageArea(boolean z) {
        PageHandleListener pageHandleListener = this.pageListener;
        if (pageHandleListener == null) {
            return;
        }
        if (!z) {
            if (this.inverse) {
                TOUCH_AREA touch_area = this.touch;
                if (touch_area == TOUCH_AREA.NEXT_ONLY || touch_area == TOUCH_AREA.LTOR || touch_area == TOUCH_AREA.TTOB) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
                    pageHandleListener.onClickedNextPageArea();
                    return;
                }
            } else if (this.touch == TOUCH_AREA.NEXT_ONLY ? !z : this.touch != TOUCH_AREA.LTOR && this.touch != TOUCH_AREA.TTOB) {
                kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
                pageHandleListener.onClickedNextPageArea();
                return;
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener);
        pageHandleListener.onClickedPreviousPageArea();
    }

    // With side keys in use, taps within 30px of the side edges are ignored.
    public final void processEvent(int i, int i2, int i3, int i4) {
        TouchArea touchArea = computeTouchArea(i, i2, i3, i4);
        if (isInCenter(touchArea)) {
            PageHandleListener pageHandleListener2 = this.pageListener;
            if (pageHandleListener2 == null) {
                return;
            }
            // In the vertical modes with side keys on, a center tap counts only when x lies
            // strictly between 30 and width minus 30 and is not exactly half the width. With width
            // 1000, x = 20 or x = 985 is dropped.
            if (this.useSideKey > 0) {
                TOUCH_AREA touch_area = this.touch;
                if (touch_area == TOUCH_AREA.BTOT || touch_area == TOUCH_AREA.TTOB) {
                    int i5 = i3 / 2;
                    boolean z = false;
                    boolean z2 = i > i5 && i < i3 + (-30);
                    if (i < i5 && i > 30) {
                        z = true;
                    }
                    if (!(z2 || z)) {
                        return;
                    }
                }
            }
            kotlin.jvm.internal.Intrinsics.checkNotNull(pageHandleListener2);
            pageHandleListener2.onClickedCenter();
            return;
        }
        // Taps before the band go through onClickedPreviousPageArea(false), so mode and inverse
        // may still turn them into a next page.
        if (touchArea.getCurPoint() < touchArea.getStartOfCenter()) {
            if (this.useSideKey > 0) {
                TOUCH_AREA touch_area2 = this.touch;
                if (touch_area2 == TOUCH_AREA.LTOR || touch_area2 == TOUCH_AREA.RTOL || touch_area2 == TOUCH_AREA.NEXT_ONLY) {
                    // Here curPoint is x, so with side keys on, a tap within 30px of the left edge
                    // is dropped.
                    if (i <= 30) {
                        return;
                    }
                }
            }
            onClickedPreviousPageArea(false);
            return;
        }
        // Taps past the band go through onClickedNextPageArea(false), which may map them to
        // previous depending on mode and inverse.
        if (touchArea.getEndOfCenter() < touchArea.getCurPoint()) {
            if (this.useSideKey > 0) {
                TOUCH_AREA touch_area3 = this.touch;
                if (touch_area3 == TOUCH_AREA.LTOR || touch_area3 == TOUCH_AREA.RTOL || touch_area3 == TOUCH_AREA.NEXT_ONLY) {
                    // With side keys on, taps where x >= width - 30 are dropped.
                    if (i >= i3 - 30) {
                        return;
                    }
                }
            }
            onClickedNextPageArea(false);
        }
    }

    /**
     * Once the listener is cleared, processEvent and both onClicked methods return without
     * reporting anything.
     */
    public final void removePageHandleListener() {
        this.pageListener = null;
    }

    public final void setCenterRatio(double d) {
        this.centerRatio = d;
    }

    public final void setInverse(boolean z) {
        this.inverse = z;
    }

    public final void setPageHandleListener(PageHandleListener pageHandleListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageHandleListener, "listener");
        this.pageListener = pageHandleListener;
    }

    public final void setTouch(TOUCH_AREA touch_area) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(touch_area, "<set-?>");
        this.touch = touch_area;
    }

    /**
     * Writes the same field as setTouch.
     */
    public final void setTouchArea(TOUCH_AREA touch_area) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(touch_area, "touchArea");
        this.touch = touch_area;
    }

    public final void setUseSideKey(int i) {
        this.useSideKey = i;
    }
}
