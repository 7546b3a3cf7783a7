/*
 * Single sentinel object that SynchronizedLazy stores while no value exists.
 */
package app.coroutines.base;

public final class UninitializedValue {
    public static final UninitializedValue instance = new UninitializedValue();
}
