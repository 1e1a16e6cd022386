/*
 * Exposes a SortedEntryMap as a set of its entries. Iteration, size and clear go straight to the
 * map. contains looks up the entry's key and compares the stored value with the entry's value. add
 * and remove call contains first, so their boolean result reports whether the map actually
 * changed.
 */
package app.ui.binding;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
    public final SortedEntryMap map;

    public EntrySetView(SortedEntryMap map, EntrySetTag tag) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map, null);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        // A non-entry argument throws ClassCastException instead of returning false.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        Object obj = map.get(entry.getKey());
        Object value = entry.getValue();
        // Matches when both values are the same reference or when equals holds.
        return obj == value || (obj != null && obj.equals(value));
    }

    @Override
    public boolean add(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (!contains(entry)) {
            // The key is cast to Comparable, so an entry with a non-comparable key throws
            // ClassCastException.
            map.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        // The key is removed only when the stored value also matches, so an entry with the right
        // key but the wrong value is left in place.
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void clear() {
        map.clear();
    }
}
