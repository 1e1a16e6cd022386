/*
 * Maps device orientation to codes: 0 is landscape and 1 is portrait, as ints or as one-digit
 * strings.
 */
package com.lanbevia.runaengine.data;

public enum BDB_DEVICE_ORIENTATION {
    LANDSCAPE,
    PORTRAIT;

    /**
     * Unknown codes give PORTRAIT, while toInteger's fallback is 0 (landscape). So fromInteger(5)
     * is PORTRAIT, and converting that back yields 1.
     */
    public static BDB_DEVICE_ORIENTATION fromInteger(int value) {
        switch (value) {
            case 0x00:
                return BDB_DEVICE_ORIENTATION.LANDSCAPE;
            case 0x01:
                return BDB_DEVICE_ORIENTATION.PORTRAIT;
            default:
                return BDB_DEVICE_ORIENTATION.PORTRAIT;
        }
    }

    public static int toInteger(BDB_DEVICE_ORIENTATION orientation) {
        switch (orientation) {
            case LANDSCAPE:
                return 0x00;
            case PORTRAIT:
                return 0x01;
            default:
                return 0x00;
        }
    }

    /**
     * Gives the same codes as text, "0" or "1". A null orientation throws NullPointerException.
     */
    public static String toString(BDB_DEVICE_ORIENTATION orientation) {
        switch (orientation) {
            case LANDSCAPE:
                return "0";
            case PORTRAIT:
                return "1";
            default:
                return "0";
        }
    }
}
