/*
 * Immutable holder of two Class values and a k_2 value, stored as given with no checks.
 */
package G;

import q.k_2;

public final class d_2 {
    public final Class a;
    public final Class b;
    public final k_2 c;

    public d_2(Class modelType, Class dataType, k_2 loader) {
        this.a = modelType;
        this.b = dataType;
        this.c = loader;
    }
}
