/*
 * Immutable holder of a Class and an l_2 value, stored unchecked.
 */
package G;

import q.l_2;

public final class e {
    public final Class a;
    public final l_2 b;

    public e(Class dataType, l_2 encoder) {
        this.a = dataType;
        this.b = encoder;
    }
}
