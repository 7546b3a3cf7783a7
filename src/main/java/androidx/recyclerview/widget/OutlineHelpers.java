/*
 * Static helpers for the Room schema check code. One stores a column under its name and returns a
 * fresh empty set; the other joins four values into one string.
 */
package androidx.recyclerview.widget;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared code that the Room open delegates call in place of repeated lines: the last column put
 * together with the (empty) foreign-key set, and the validation message.
 */
public final class OutlineHelpers {
    private OutlineHelpers() {
    }

    /** Puts the column under its name and returns a new set of the given initial capacity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static HashSet putAndCreateSet(HashMap map, String key, Object value, int capacity) {
        // The new set is empty and unrelated to the map; the capacity only presizes it.
        map.put(key, value);
        return new HashSet(capacity);
    }

    /**
     * Each value goes through Java string concatenation, so a null prints as "null".
     */
    public static String concat(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }
}
