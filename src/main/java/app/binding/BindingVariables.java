/*
 * Holds a static table from small integer indices to binding property names, filled once at class
 * initialization.
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray propertyNames;

    static {
        SparseArray sparseArray = new SparseArray(5);
        propertyNames = sparseArray;
        // Index 0 holds "_all" and indices 1 to 4 hold the named properties, so valid keys run
        // from 0 through 4.
        sparseArray.put(0, "_all");
        sparseArray.put(1, "autoStartInfo");
        sparseArray.put(2, "category");
        sparseArray.put(3, "clickListener");
        sparseArray.put(4, "headerTitle");
    }
}
