/*
 * Tracks the media elements of a book in two views: an ordered list and a map keyed by
 * "spine-index". Items enter through setItem or changeItem, and the map lookup tells changeItem
 * whether to update playback state in place or to append a new item. The item currently playing is
 * held separately, and clear nulls both collections, so the object cannot be used afterwards.
 */
package com.lanbevia.runaengine.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 *  ePub Multimedia Object
 */
public class BDBePubMultimedia {

    /**
     * Sort reorders this list only; the map is unaffected, and both hold references to the same
     * item objects.
     */
    public List<BDBePubMultimediaItem> items = new ArrayList<BDBePubMultimediaItem>();

    /**
     * Keys are built as Spine + "-" + Index, e.g. Spine 3 and Index 2 give "3-2".
     */
    public HashMap<String, BDBePubMultimediaItem> itemsByKey = new HashMap<String, BDBePubMultimediaItem>();
    public BDBePubMultimediaItem onPlayingItem;

    public BDBePubMultimedia() {

        items.clear();

        itemsByKey.clear();

    }

    public void setItem(BDBePubMultimediaItem item) {

        items.add(item);
        // A second item with the same Spine and Index replaces the first in the map, but both
        // remain in the list.
        itemsByKey.put(item.Spine + "-" + item.Index, item);

    }

    public BDBePubMultimediaItem getItem(int spine, int index) {
        return getItem(spine + "-" + index);
    }

    public BDBePubMultimediaItem getItem(String value) {
        return itemsByKey.get(value);
    }

    public List<BDBePubMultimediaItem> getList() {
        return items;
    }

    /**
     * Orders by Spine, then by Index, ascending; for example, (2,5) against (2,3) returns 1, and
     * (1,9) against (2,0) returns -1.
     */
    public void Sort() {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                BDBePubMultimediaItem item1 = (BDBePubMultimediaItem) obj1;
                BDBePubMultimediaItem item2 = (BDBePubMultimediaItem) obj2;

                // Comparing spine, then index
                if (item1.Spine == item2.Spine) {

                    if (item1.Index <= item2.Index) {
                        return item1.Index < item2.Index ? -1 : 0;

                    } else {
                        return 1;
                    }
                } else {

                    if (item1.Spine <= item2.Spine) {
                        return item1.Spine < item2.Spine ? -1 : 0;

                    } else {
                        return 1;
                    }
                }
            }
        });
    }

    public void setOnPlayingItem(BDBePubMultimediaItem item) {
        onPlayingItem = item;
    }

    public BDBePubMultimediaItem getOnPlayingItem() {
        return onPlayingItem;
    }

    /**
     * When the key exists, only the playback fields are copied onto every list entry with the same
     * Spine and Index; Type, Filename, Path and the loop bounds are left unchanged. An unknown key
     * adds the item instead.
     */
    public void changeItem(BDBePubMultimediaItem item) {

        if (getItem(item.Spine + "-" + item.Index) != null) {

            int nCount = items.size();

            for (int i = 0; i < nCount; i++) {

                BDBePubMultimediaItem temp = items.get(i);

                if ((temp.Spine == item.Spine) && (temp.Index == item.Index)) {
                    temp.Position = item.Position;
                    temp.CurrentTime = item.CurrentTime;
                    temp.DurationTime = item.DurationTime;
                    temp.IsPlay = item.IsPlay;
                    temp.IsPlaybackLoop = item.IsPlaybackLoop;
                    temp.IsPlayNowView = item.IsPlayNowView;
                }

            }
        } else {
            setItem(item);
        }
    }

    /**
     * Both collections are set to null, so every later call except the on-playing accessors throws
     * NullPointerException.
     */
    public void clear() {

        items.clear();
        items = null;

        itemsByKey.clear();
        itemsByKey = null;

        onPlayingItem = null;
    }

}
