/*
 * Groups image items into lists under a string key, creating each list on the first insert. Within
 * a list, an item is identified by its href together with its spineIdx, which is how getItem finds
 * one and how changeItem updates one. Sort orders one list by page, and clear ends the object's
 * use because it drops the map.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 *  epub 콘텐츠 Image List
 */
public class BDBePubImgList {

    public HashMap<String, ArrayList<BDBePubImgItem>> itemLists;

    public BDBePubImgList() {
        itemLists = new HashMap<String, ArrayList<BDBePubImgItem>>();
        itemLists.clear();
    }

    /**
     * The list for a key is created on first use; duplicates are kept, so adding the same item
     * twice yields two entries.
     */
    public void setItem(String href, BDBePubImgItem item) {

        if (itemLists.containsKey(href) == false) {
            itemLists.put(href, new ArrayList<BDBePubImgItem>());
        }

        itemLists.get(href).add(item);
    }

    /**
     * Scans only the list stored under the given key and returns the first entry whose href and
     * spineIdx both match; returns null when the key or a match is absent.
     */
    public BDBePubImgItem getItem(String caption, BDBePubImgItem item) {

        BDBePubImgItem res = null;

        if (itemLists.containsKey(caption) == true) {

            for(int i = 0; i < itemLists.get(caption).size(); i++) {
                if (itemLists.get(caption).get(i).href.equals(item.href) &&
                        itemLists.get(caption).get(i).spineIdx == item.spineIdx) {
                    res = itemLists.get(caption).get(i);
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Updates every matching entry rather than just the first, and copies the page only when it is
     * positive, so a page of 0 never overwrites a known one.
     */
    public void changeItem(String caption, BDBePubImgItem item) {

        if (itemLists.containsKey(caption) == true) {
            int ncount = itemLists.get(caption).size();
            for (int i=0; i<ncount; i++) {
                BDBePubImgItem temp = itemLists.get(caption).get(i);
                if ((temp.href.equals(item.href)) && (temp.spineIdx == item.spineIdx)) {
                    if (item.page > 0)
                        temp.page = item.page;
                }
            }
        }
    }

    public ArrayList<BDBePubImgItem> getList(String caption) {
        return itemLists.get(caption);
    }

    public HashMap<String, ArrayList<BDBePubImgItem>> getHashMap() {
        return itemLists;
    }

    /**
     * Orders the list ascending by page; Collections.sort is stable, so items on the same page
     * keep their insertion order.
     */
    public void Sort(String href) {
        if (itemLists.get(href) != null) {
            Collections.sort(itemLists.get(href), new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    BDBePubImgItem item1 = (BDBePubImgItem) obj1;
                    BDBePubImgItem item2 = (BDBePubImgItem) obj2;
                    return item1.page > item2.page ? 1 : item1.page < item2.page ? -1 : 0;
                }
            });
        }
    }

    /**
     * The map reference is set to null, so any later call on this instance throws
     * NullPointerException.
     */
    public void clear() {
        itemLists.clear();
        itemLists = null;
    }

}
