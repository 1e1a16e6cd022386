/*
 * Groups math items into lists under a string key, creating each list on the first insert. Within
 * a list, an item is identified by its caption together with its spineIdx, which is how getItem
 * finds one and how changeItem updates one. Sort orders one list by page, and clear ends the
 * object's use because it drops the map.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 *  epub 콘텐츠 Math List
 */
public class BDBePubMathList {

    public HashMap<String, ArrayList<BDBePubMathItem>> itemLists;

    public BDBePubMathList() {
        itemLists = new HashMap<String, ArrayList<BDBePubMathItem>>();
        itemLists.clear();
    }

    /**
     * The list for a key is created on first use; duplicates are kept, so the same item added
     * twice appears twice.
     */
    public void setItem(String href, BDBePubMathItem item) {

        if (itemLists.containsKey(href) == false) {
            itemLists.put(href, new ArrayList<BDBePubMathItem>());
        }

        itemLists.get(href).add(item);
    }

    /**
     * Scans only the list under the given key and returns the first entry whose caption and
     * spineIdx both match, or null when there is no such key or no match.
     */
    public BDBePubMathItem getItem(String caption, BDBePubMathItem item) {

        BDBePubMathItem res = null;

        if (itemLists.containsKey(caption) == true) {

            for(int i = 0; i < itemLists.get(caption).size(); i++) {
                if (itemLists.get(caption).get(i).caption.equals(item.caption) &&
                        itemLists.get(caption).get(i).spineIdx == item.spineIdx) {
                    res = itemLists.get(caption).get(i);
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Updates every matching entry, not only the first, and copies the page only when it is
     * positive, so a page of 0 leaves the stored value alone.
     */
    public void changeItem(String caption, BDBePubMathItem item) {

        if (itemLists.containsKey(caption) == true) {
            int ncount = itemLists.get(caption).size();
            for (int i=0; i<ncount; i++) {
                BDBePubMathItem temp = itemLists.get(caption).get(i);
                if ((temp.caption.equals(item.caption)) && (temp.spineIdx == item.spineIdx)) {
                    if (item.page > 0)
                        temp.page = item.page;
                }
            }
        }
    }

    public ArrayList<BDBePubMathItem> getList(String caption) {
        return itemLists.get(caption);
    }

    public HashMap<String, ArrayList<BDBePubMathItem>> getHashMap() {
        return itemLists;
    }

    /**
     * Ascending by page; the sort is stable, so entries on the same page keep their insertion
     * order.
     */
    public void Sort(String href) {
        if (itemLists.get(href) != null) {
            Collections.sort(itemLists.get(href), new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    BDBePubMathItem item1 = (BDBePubMathItem) obj1;
                    BDBePubMathItem item2 = (BDBePubMathItem) obj2;
                    return item1.page > item2.page ? 1 : item1.page < item2.page ? -1 : 0;
                }
            });
        }
    }

    /**
     * After this the map reference is null, so the instance cannot be used again.
     */
    public void clear() {
        itemLists.clear();
        itemLists = null;
    }

}
