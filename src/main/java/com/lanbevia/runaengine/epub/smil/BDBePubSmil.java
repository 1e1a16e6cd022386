/*
 * Keeps synchronized text/audio entries in insertion order plus a lookup keyed by text source.
 * SetItem stamps each entry with its list position and registers it in both collections, so
 * GetItem finds an entry by text source and getIndex finds it by position.
 */
package com.lanbevia.runaengine.epub.smil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BDBePubSmil {


    public final static String ATTR_ID = "id";
    public final static String ATTR_TEXT_SRC = "src";
    public final static String ATTR_AUDIO_SRC = "src";
    public final static String ATTR_CLIPBEGIN = "clipBegin";
    public final static String ATTR_CLIPEND = "clipEnd";

    public final static int Error_noMatchFile = -2;

    public List<BDBePubSmilItem> items = new ArrayList<BDBePubSmilItem>();
    public HashMap<String, BDBePubSmilItem> itemsByText = new HashMap<String, BDBePubSmilItem>();

    public BDBePubSmil() {
        items.clear();
        itemsByText.clear();
    }

    public int GetCount(){
        return items.size();
    }

    public BDBePubSmilItem GetItem(String text_src){
        return itemsByText.get(text_src);
    }

    public void SetItem(BDBePubSmilItem smilItem){
        // The position is taken before the add, so the first entry gets 0 and the third gets 2. An
        // entry reusing an existing Text_src replaces the map entry, but both stay in the list.
        smilItem.index = items.size();
        items.add(smilItem);
        itemsByText.put(smilItem.Text_src, smilItem);
    }

    public int Size() {
        return items.size();
    }

    public void clear() {
        items.clear();
        itemsByText.clear();
    }

    public BDBePubSmilItem getIndex(int idx) {
        // Out-of-range positions return null instead of throwing; with 3 entries, idx 3 or -1
        // gives null.
        if (idx >= 0 && idx < items.size()) return items.get(idx);
        return null;
    }
}
