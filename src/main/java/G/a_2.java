/*
 * Immutable holder that pairs a Class with a q.b_2 value and does nothing else.
 */
package G;

public final class a_2 {
    public final Class a;
    public final q.b_2 b;

    public a_2(Class type, q.b_2 binder) {
        this.a = type;
        this.b = binder;
    }
}
