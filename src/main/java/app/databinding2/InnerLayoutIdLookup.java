/*
 * Maps the binding variable ids 0, 1 and 2 to their variable names, keyed in a SparseArray.
 */
package app.databinding2;

import android.util.SparseArray;

public abstract class InnerLayoutIdLookup {
    public static final SparseArray keys;

    static {
        SparseArray sparseArray = new SparseArray(3);
        keys = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "categoryInfo");
        sparseArray.put(2, "model");
    }
}
