/*
 * Six memo positions, each pairing left or right with left, center or right. There are no
 * conversions.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_MEMO_LOCATION {
    LEFT_LEFT,
    LEFT_CENTER,
    LEFT_RIGHT,
    RIGHT_LEFT,
    RIGHT_CENTER,
    RIGHT_RIGHT;
}
