/*
 * A static lookup from int key to name, preloaded with key 0 mapped to "_all".
 */
package app.notification2;

import android.util.SparseArray;

public abstract class BindingIds {
    public static final SparseArray<String> idMap = new SparseArray<>(1);

    static {
        idMap.put(0, "_all");
    }
}
