/*
 * Three horizontal picker positions: inside, center and outside. There are no integer or string
 * conversions.
 */
package com.lanbevia.runaengine.data;

public enum BDB_EPUB_PICKER_HORIZONTAL {
    INSIDE,
    CENTER,
    OUTSIDE;
}
