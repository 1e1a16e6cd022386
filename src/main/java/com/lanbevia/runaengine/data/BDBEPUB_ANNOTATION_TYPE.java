/*
 * Converts annotation kinds to and from codes: 1 is bookmark, 2 is highlight and 3 is memo. Zero
 * or any other code means NONE.
 */
package com.lanbevia.runaengine.data;

public enum BDBEPUB_ANNOTATION_TYPE {
    BOOKMARK,
    HIGHLIGHT,
    MEMO,
    NONE;


    /**
     * Any value outside 1 to 3 falls to NONE. So fromInteger(7) gives NONE, and converting that
     * back gives 0, not 7.
     */
    public static BDBEPUB_ANNOTATION_TYPE fromInteger(int value) {
        switch (value) {
            case 1:
                return BDBEPUB_ANNOTATION_TYPE.BOOKMARK;
            case 2:
                return BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT;
            case 3:
                return BDBEPUB_ANNOTATION_TYPE.MEMO;
            default:
                return BDBEPUB_ANNOTATION_TYPE.NONE;
        }
    }

    /**
     * Matches exact strings only, so " 2" or "02" give NONE. A null value throws
     * NullPointerException from equals.
     */
    public static BDBEPUB_ANNOTATION_TYPE fromString(String value) {
        if(value.equals("2")){
            return BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT;
        }else if(value.equals("3")){
            return BDBEPUB_ANNOTATION_TYPE.MEMO;
        }else if(value.equals("1")){
            return BDBEPUB_ANNOTATION_TYPE.BOOKMARK;
        }
        return BDBEPUB_ANNOTATION_TYPE.NONE;
    }

    /**
     * A null type throws NullPointerException at the switch.
     */
    public static int toInteger(BDBEPUB_ANNOTATION_TYPE type) {
        switch (type) {
            case BOOKMARK:
                return 1;
            case HIGHLIGHT:
                return 2;
            case MEMO:
                return 3;
            case NONE:
            default:
                return 0;
        }
    }

    /**
     * Returns the toInteger codes as text, so fromString(toString(t)) returns t for each constant.
     */
    public static String toString(BDBEPUB_ANNOTATION_TYPE type) {
        switch (type) {
            case BOOKMARK:
                return "1";
            case HIGHLIGHT:
                return "2";
            case MEMO:
                return "3";
            case NONE:
            default:
                return "0";
        }
    }
}
