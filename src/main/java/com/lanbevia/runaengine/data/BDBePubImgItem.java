/*
 * Serializable record for one image in the book content, holding its identifiers, text, reading
 * position (page, CFI, spine index) and either a file path or raw bytes; BDBePubImgList groups
 * these and matches them by href plus spineIdx.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

/**
 * epub 콘텐츠 Image Object
 */
public class BDBePubImgItem implements Serializable {

    public String id;
    public String aria;
    public String href;
    public String text;
    public String caption;

    public int page = 0;
    public String cfi;
    public int spineIdx = 0;
    public int _page = 0;

    public String path = "";
    /**
     * Raw bytes are left out of toString, so logging an item never prints image data.
     */
    public byte[] imgByteArray = null;

    @Override
    public String toString() {
        return "BDBePubImgItem{" +
                "id='" + id + '\'' +
                ", aria='" + aria + '\'' +
                ", href='" + href + '\'' +
                ", text='" + text + '\'' +
                ", caption='" + caption + '\'' +
                ", page=" + page +
                ", cfi='" + cfi + '\'' +
                ", spineIdx=" + spineIdx +
                ", _page=" + _page +
                ", path='" + path + '\'' +
                '}';
    }
}
