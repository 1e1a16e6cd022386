/*
 * Serializable record for one math element: its caption plus its page, CFI and spine position.
 */
package com.lanbevia.runaengine.data;

import java.io.Serializable;

/**
 *  epub 콘텐츠 Math Object
 */
public class BDBePubMathItem implements Serializable {

    public String caption;

    public int page = 0;
    public String cfi;
    public int spineIdx = 0;
    public int _page = 0;

}
