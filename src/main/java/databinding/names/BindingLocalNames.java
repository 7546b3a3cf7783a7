/*
 * A static table mapping binding variable ids 0 through 2 to their names, filled once when the
 * class loads.
 */
package databinding.names;

import android.util.SparseArray;

public abstract class BindingLocalNames {
    public static final SparseArray localNames = new SparseArray(3);

    static {
        localNames.put(0, "_all");
        localNames.put(1, "exploreViewModel");
        localNames.put(2, "topic");
    }
}
