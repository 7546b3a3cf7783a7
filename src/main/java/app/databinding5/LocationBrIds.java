/*
 * Holds a fixed table, built once when the class loads, that maps binding variable indices 0 to 3
 * to their names.
 */
package app.databinding5;

import android.util.SparseArray;

public abstract class LocationBrIds {
    public static final SparseArray VARIABLE_NAMES;

    static {
        SparseArray array = new SparseArray(4);
        VARIABLE_NAMES = array;
        array.put(0, "_all");
        array.put(1, "cityInfo");
        array.put(2, "citySelectionViewModel");
        array.put(3, "rajyaInfo");
    }
}
