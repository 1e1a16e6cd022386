/*
 * Serializable plain record of one anchor entry's location, text and page numbers, with no
 * behavior of its own.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

public class BDBePubAnchorsItem implements Serializable {
    public int page = 0;
    public String href;
    public String anchor;
    public String text;
    public String cfi;
    public int type = 0;
    public int spineIdx = 0;
    public String id;
    public String next;
    public int _page = 0;

}
