/*
 * Keeps manifest entries twice, as an ordered list and as a map keyed by id; callers fill both
 * themselves.
 */
package app.epub.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EpubItemIndex {
    public List<ManifestEntry> items = new ArrayList<>();
    public HashMap<String, ManifestEntry> itemsById = new HashMap<>();
}
