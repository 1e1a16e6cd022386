/*
 * Converts the position kinds XPATH, CFI and APUB to codes 0, 1 and 2, either as ints or as
 * one-digit strings.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_POS_TYPE {
    XPATH,
    CFI,
    APUB;

    /**
     * Unknown codes such as 3 or -1 fall back to XPATH, so they convert back as 0.
     */
    public static BDB_EPUB_POS_TYPE fromInteger(int value) {
        switch (value) {
            case 0:
                return BDB_EPUB_POS_TYPE.XPATH;
            case 1:
                return BDB_EPUB_POS_TYPE.CFI;
            case 2:
                return BDB_EPUB_POS_TYPE.APUB;
            default:
                return BDB_EPUB_POS_TYPE.XPATH;
        }
    }

    /**
     * Each code equals the constant's ordinal, so declaring a new constant in the middle would
     * shift ordinals but not these codes.
     */
    public static int toInteger(BDB_EPUB_POS_TYPE type) {
        switch (type) {
            case XPATH:
                return 0x00;
            case CFI:
                return 0x01;
            case APUB:
                return 0x02;
            default:
                return 0x00;
        }
    }

    /**
     * Gives the same codes as toInteger in text form. A null type throws NullPointerException at
     * the switch.
     */
    public static String toString(BDB_EPUB_POS_TYPE type) {
        switch (type) {
            case XPATH:
                return "0";
            case CFI:
                return "1";
            case APUB:
                return "2";
            default:
                return "0";
        }
    }
}
