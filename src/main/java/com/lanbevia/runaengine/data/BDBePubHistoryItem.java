/*
 * Pairs a spine id with a Cfi string; the constructor fills both public fields.
 */
package com.lanbevia.runaengine.data;

public class BDBePubHistoryItem {
    public int spineId;
    public String strCfi;

    public BDBePubHistoryItem(int nSpineId, String Cfi)
    {
        spineId = nSpineId;
        strCfi = Cfi;
    }
}
