/*
 * Maps EventType values to integer codes and back. The forward HashMap is filled in the static
 * initializer, and the reverse SparseArray is built from it, so the two always agree. Each lookup
 * throws for a type or code that is not mapped and never returns null.
 */
package transport.priority;

import android.util.SparseArray;

import app.util.TextUtil;

import java.util.HashMap;

import transport.EventType;

/** Provides logic for mapping {@link EventType} to integer constant and vice versa. */
public final class PriorityMapping {

    public static SparseArray<EventType> valueToPriority = new SparseArray<>();

    public static HashMap<EventType, Integer> priorityToValue = new HashMap<>();

    static {
        // The codes are distinct, so each code in the reverse map points to exactly one type.
        priorityToValue.put(EventType.DEFAULT, 0);
        priorityToValue.put(EventType.VERY_LOW, 1);
        priorityToValue.put(EventType.HIGHEST, 2);

        for (EventType eventType : priorityToValue.keySet()) {
            Integer priority = priorityToValue.get(eventType);
            // HashMap iteration order is unspecified. SparseArray.append falls back to an ordinary
            // put when a key is not larger than the last one, so the reverse map comes out correct
            // in any order.
            valueToPriority.append(priority, eventType);
        }
    }

    public static int toValue(EventType eventType) {
        Integer intValue = priorityToValue.get(eventType);
        // A null or unmapped type throws IllegalStateException.
        if (intValue == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + eventType);
        }
        return intValue;
    }

    public static EventType fromValue(int value) {
        EventType eventType = valueToPriority.get(value);
        // For example, fromValue(2) returns HIGHEST, and fromValue(3) throws
        // IllegalArgumentException.
        if (eventType == null) {
            throw new IllegalArgumentException(TextUtil.concat("Unknown Priority for value ", value));
        }
        return eventType;
    }
}
