/*
 * Converts the four selection moves (first, previous, next and last) to the codes 0 to 3 and back.
 */
package com.lanbevia.runaengine.data;

public enum BDB_SELECTION_MOVE_TYPE {
    BDB_SELECTION_MOVE_FIRST,
    BDB_SELECTION_MOVE_PREV,
    BDB_SELECTION_MOVE_NEXT,
    BDB_SELECTION_MOVE_LAST;

    /**
     * Codes outside 0 to 3 fall back to FIRST. So fromInteger(4) returns FIRST, and toInteger then
     * gives 0.
     */
    public static BDB_SELECTION_MOVE_TYPE fromInteger(int value) {
        switch (value) {
            case 0x00:
                return BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_FIRST;
            case 0x01:
                return BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_PREV;
            case 0x02:
                return BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_NEXT;
            case 0x03:
                return BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_LAST;
            default:
                return BDB_SELECTION_MOVE_TYPE.BDB_SELECTION_MOVE_FIRST;
        }
    }

    /**
     * The codes follow declaration order, so each equals the constant's ordinal. A null type
     * throws NullPointerException at the switch.
     */
    public static int toInteger(BDB_SELECTION_MOVE_TYPE type) {
        switch (type) {
            case BDB_SELECTION_MOVE_FIRST:
                return 0x00;
            case BDB_SELECTION_MOVE_PREV:
                return 0x01;
            case BDB_SELECTION_MOVE_NEXT:
                return 0x02;
            case BDB_SELECTION_MOVE_LAST:
                return 0x03;
            default:
                return 0x00;
        }
    }
}
