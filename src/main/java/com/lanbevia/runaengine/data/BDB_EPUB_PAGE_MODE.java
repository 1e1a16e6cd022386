/*
 * Converts page layout between SINGLE_PAGE (0) and DOUBLE_PAGE (1).
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_PAGE_MODE {
    SINGLE_PAGE,
    DOUBLE_PAGE;

    /**
     * Any code other than 1 yields SINGLE_PAGE. So fromInteger(2) returns SINGLE_PAGE, which
     * converts back to 0.
     */
    public static BDB_EPUB_PAGE_MODE fromInteger(int value) {
        switch (value) {
            case 0:
                return BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
            case 1:
                return BDB_EPUB_PAGE_MODE.DOUBLE_PAGE;
            default:
                return BDB_EPUB_PAGE_MODE.SINGLE_PAGE;
        }
    }

    public static int toInteger(BDB_EPUB_PAGE_MODE mode) {
        switch (mode) {
            case SINGLE_PAGE:
                return 0;
            case DOUBLE_PAGE:
                return 1;
            default:
                return 0;
        }
    }
}
