/*
 * Converts scroll direction between HSCROLL (0) and VSCROLL (1). HSCROLL is the fallback.
 */
package com.lanbevia.runaengine.data;

public enum BDB_SCROLL_MODE {
    HSCROLL,
    VSCROLL;

    /**
     * Only 1 selects VSCROLL. Any other value, such as 2 or -1, gives HSCROLL.
     */
    public static BDB_SCROLL_MODE fromInteger(int value) {
        switch (value) {
            case 0:
                return BDB_SCROLL_MODE.HSCROLL;
            case 1:
                return BDB_SCROLL_MODE.VSCROLL;
            default:
                return BDB_SCROLL_MODE.HSCROLL;
        }
    }

    public static int toInteger(BDB_SCROLL_MODE mode) {
        switch (mode) {
            case HSCROLL:
                return 0;
            case VSCROLL:
                return 1;
            default:
                return 0;
        }
    }
}
