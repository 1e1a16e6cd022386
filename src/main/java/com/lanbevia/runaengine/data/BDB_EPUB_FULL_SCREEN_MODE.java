/*
 * Maps the two full-screen modes to codes: 0 is SYSTEM_BAR and 1 is NAVIGATION_BAR. SYSTEM_BAR is
 * the fallback for any other code.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_FULL_SCREEN_MODE {
    SYSTEM_BAR,
    NAVIGATION_BAR;

    /**
     * For example, fromInteger(2) and fromInteger(-1) both return SYSTEM_BAR, so toInteger then
     * gives 0.
     */
    public static BDB_EPUB_FULL_SCREEN_MODE fromInteger(int value) {
        switch (value) {
            case 0:
                return BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR;
            case 1:
                return BDB_EPUB_FULL_SCREEN_MODE.NAVIGATION_BAR;
            default:
                return BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR;
        }
    }

    public static int toInteger(BDB_EPUB_FULL_SCREEN_MODE mode) {
        switch (mode) {
            case SYSTEM_BAR:
                return 0;
            case NAVIGATION_BAR:
                return 1;
            default:
                return 0;
        }
    }
}
