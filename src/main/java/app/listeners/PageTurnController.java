/*
 * Turns taps on the left or right side of a reading view into next-page or previous-page calls on
 * a PageTapListener, chosen from the isRightToLeft flag and the current ReadingDirection. Both
 * handlers do nothing while listener is null. A true argument skips the direction logic, sending
 * left to next and right to previous.
 */
package app.listeners;

import app.db.CommonUtil;

public final class PageTurnController {
    public boolean isRightToLeft = false;
    public PageTapListener listener = null;
    public ReadingDirection direction = ReadingDirection.LTOR;

    public enum ReadingDirection {
        LTOR(0),
        RTOL(1),
        NEXT_ONLY(2),
        TTOB(3),
        BTOT(4);

        public int code;

        private ReadingDirection(int i) {
            this.code = i;
        }
    }

    public interface PageTapListener {
        void onClickedCenter();

        void onClickedNextPageArea();

        void onClickedPreviousPageArea();
    }

    /**
     * With z false, left goes to previous only for LTOR or TTOB when isRightToLeft is set, or for
     * RTOL or BTOT when it is not; all else, NEXT_ONLY included, goes to next. Example:
     * isRightToLeft false, LTOR, z false calls onClickedNextPageArea.
     */
    public final void handleLeftArea(boolean z) {
        ReadingDirection ttob = ReadingDirection.TTOB;
        ReadingDirection ltor = ReadingDirection.LTOR;
        ReadingDirection nextOnly = ReadingDirection.NEXT_ONLY;
        PageTapListener pageTapListener = this.listener;
        if (pageTapListener != null) {
            if (!z) {
                if (this.isRightToLeft) {
                    ReadingDirection readingDirection = this.direction;
                    // z is false in this branch, so NEXT_ONLY falls through to next.
                    if (readingDirection == nextOnly ? z : readingDirection == ltor || readingDirection == ttob) {
                        CommonUtil.checkNotNull(pageTapListener);
                        pageTapListener.onClickedPreviousPageArea();
                        return;
                    }
                } else {
                    ReadingDirection readingDirection = this.direction;
                    if (readingDirection != nextOnly && readingDirection != ltor && readingDirection != ttob) {
                        CommonUtil.checkNotNull(pageTapListener);
                        pageTapListener.onClickedPreviousPageArea();
                        return;
                    }
                }
            }
            CommonUtil.checkNotNull(pageTapListener);
            pageTapListener.onClickedNextPageArea();
        }
    }

    /**
     * With z false, right goes to next for NEXT_ONLY in either mode, for LTOR or TTOB when
     * isRightToLeft is set, and for RTOL or BTOT when it is not; the other cases go to previous.
     */
    public final void handleRightArea(boolean z) {
        ReadingDirection ttob = ReadingDirection.TTOB;
        ReadingDirection ltor = ReadingDirection.LTOR;
        ReadingDirection nextOnly = ReadingDirection.NEXT_ONLY;
        PageTapListener pageTapListener = this.listener;
        if (pageTapListener != null) {
            if (!z) {
                if (this.isRightToLeft) {
                    ReadingDirection readingDirection = this.direction;
                    if (readingDirection == nextOnly || readingDirection == ltor || readingDirection == ttob) {
                        CommonUtil.checkNotNull(pageTapListener);
                        pageTapListener.onClickedNextPageArea();
                        return;
                    }
                } else {
                    ReadingDirection readingDirection = this.direction;
                    // Here !z is true, so NEXT_ONLY always reaches next.
                    if (readingDirection == nextOnly ? !z : readingDirection != ltor && readingDirection != ttob) {
                        CommonUtil.checkNotNull(pageTapListener);
                        pageTapListener.onClickedNextPageArea();
                        return;
                    }
                }
            }
            CommonUtil.checkNotNull(pageTapListener);
            pageTapListener.onClickedPreviousPageArea();
        }
    }

    public final void setDirection(ReadingDirection readingDirection) {
        this.direction = readingDirection;
    }
}
