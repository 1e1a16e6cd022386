/*
 * Holds ManifestItem entries in list order, plus maps by id and by property. The fields are public
 * and callers fill them; reads go through a bounds-checked index getter and an id lookup.
 */
package app.epub.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manifest items in document order, with lookups by id and by properties.
 */
public class EpubSpineIndex {
    public List<ManifestItem> items = new ArrayList<>();
    public HashMap<String, ManifestItem> itemsById = new HashMap<>();
    public HashMap<String, ManifestItem> itemsByProperty = new HashMap<>();

    public EpubSpineIndex() {
        this.items.clear();
        this.itemsById.clear();
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * An out-of-range index returns null instead of throwing, and so does a negative one; with 3
     * items, getItem(3) and getItem(-1) are both null.
     */
    public ManifestItem getItem(int i) {
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    /**
     * Returns null for an unknown id; because itemsById is a HashMap, a second item with the same
     * id replaces the first.
     */
    public ManifestItem findById(String str) {
        return this.itemsById.get(str);
    }
}
