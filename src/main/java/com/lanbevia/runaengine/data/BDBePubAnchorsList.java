/*
 * Groups anchor items into lists under string keys; within a list, an item is identified by its
 * href and spine index together. setItem appends items, getItem finds them, changeItem gives them
 * a page, and Sort orders them by page. clear ends the object's use, because it leaves the map
 * null and every other method then dereferences it.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class BDBePubAnchorsList {

    public HashMap<String, ArrayList<BDBePubAnchorsItem>> itemsByKey;
    public BDBePubAnchorsList() {

        itemsByKey = new HashMap<String, ArrayList<BDBePubAnchorsItem>> ();
        itemsByKey.clear();
    }

    /**
     * Creates the list the first time a key is used, and appends without checking for duplicates.
     */
    public void setItem(String key, BDBePubAnchorsItem item) {

        if (itemsByKey.containsKey(key) == false) {
            itemsByKey.put(key, new ArrayList<BDBePubAnchorsItem> ());

        }
        itemsByKey.get(key).add(item);

    }
    /**
     * Copies the page to every matching item, but only when the new page is above zero; an unknown
     * key does nothing. Stored hrefs must be non-null for the comparison.
     */
    public void changeItem(String key, BDBePubAnchorsItem item) {
        if (itemsByKey.containsKey(key) == false) {
        } else {
            for (int i = 0, j = itemsByKey.get(key).size(); i < j; i++) {
                BDBePubAnchorsItem tmp =  itemsByKey.get(key).get(i);
                if (tmp.href.equals(item.href) && tmp.spineIdx == item.spineIdx) {
                    if (item.page > 0)
                        tmp.page = item.page;
                }
            }
        }

    }

    public HashMap<String, ArrayList<BDBePubAnchorsItem>> getHashMap() {
        return itemsByKey;
    }

    /**
     * Returns the first item matching on both href and spine index, or null if there is none.
     */
    public BDBePubAnchorsItem getItem(String key, BDBePubAnchorsItem item) {
        if (itemsByKey.containsKey(key) == false) {
        } else {
            for (int i = 0, j = itemsByKey.get(key).size(); i < j; i++) {
                if (itemsByKey.get(key).get(i).href.equals(item.href) && itemsByKey.get(key).get(i).spineIdx == item.spineIdx)
                    return itemsByKey.get(key).get(i);
            }
        }
        return null;
    }

    public ArrayList<BDBePubAnchorsItem>  getList(String key) {

        return  itemsByKey.get(key);
    }

    public void clear() {
        itemsByKey.clear();
        itemsByKey = null;

    }

    /**
     * Sorts ascending by page. Collections.sort is stable, so items with equal pages keep their
     * insertion order.
     */
    public void Sort(String key) {
        if (itemsByKey.get(key) != null) {
            Collections.sort(itemsByKey.get(key), new Comparator() {
                @Override
                public int compare(Object arg0, Object arg1) {
                    if (((BDBePubAnchorsItem) arg0).page > ((BDBePubAnchorsItem) arg1).page)
                        return 1;
                    else if (((BDBePubAnchorsItem) arg0).page < ((BDBePubAnchorsItem) arg1).page)
                        return -1;
                    else
                        return 0;
                }
            });
        }
    }
}
