/*
 * Static table from the integer indices 0 to 2 to variable names, filled once when the class
 * loads.
 */
package app.databinding4;

import android.util.SparseArray;

public abstract class VariableIdLookup {
    public static final SparseArray variableNames;

    static {
        // The capacity of 3 matches the three names put below.
        SparseArray sparseArray = new SparseArray(3);
        variableNames = sparseArray;
        sparseArray.put(0, "_all");

        sparseArray.put(1, "feedbackViewModel");

        sparseArray.put(2, "profileViewModel");
    }
}
