package app.epub.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Spine items in reading order, with lookups by id and by href.
 */
public class EpubSpineIndex {
    public List<ManifestItem> spine = new ArrayList<>();
    public HashMap<String, ManifestItem> spineById = new HashMap<>();
    public HashMap<String, ManifestItem> spineByHref = new HashMap<>();

    public EpubSpineIndex() {
        this.spine.clear();
        this.spineById.clear();
    }

    public int getCount() {
        return this.spine.size();
    }

    /**
     * An index outside 0..getCount()-1 gives null instead of throwing.
     */
    public ManifestItem getItem(int i) {
        if (i < 0 || i >= this.spine.size()) {
            return null;
        }
        return this.spine.get(i);
    }

    /**
     * Null when no spine item has this id.
     */
    public ManifestItem findById(String str) {
        return this.spineById.get(str);
    }
}
