/*
 * Plain data record for one entry; index stays -1 until BDBePubSmil.SetItem assigns it.
 */
package com.lanbevia.runaengine.epub.smil;

public class BDBePubSmilItem {
    public String id = "";
    public String Text_src = "";
    public String audio_src = "";
    public String clipBegin = "";
    public String clipEnd = "";

    public int index = -1;
    public int page = 0;
}
