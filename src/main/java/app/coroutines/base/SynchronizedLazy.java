/*
 * Caches a lazily computed value in field b, installing it by compare-and-set instead of a lock.
 * Racing first reads may each run the initializer, but only the first stored result is kept and
 * returned to all of them.
 */
package app.coroutines.base;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");
    public volatile Function0 initializer;
    // Holds the value; valueUpdater finds this field by its name "b".
    public volatile Object b = UninitializedValue.instance;

    public SynchronizedLazy() {
    }

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    /**
     * Serialization writes an InitializedLazy, computing the value first if needed.
     */
    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }

    @Override
    public final Object getValue() {
        Object obj = this.b;
        UninitializedValue uninitializedValue = UninitializedValue.instance;
        if (obj != uninitializedValue) {
            return obj;
        }
        // Null after the no-argument constructor, so the sentinel itself is returned, or after a
        // winning thread cleared it, when b already holds the value.
        Function0 function0 = this.initializer;
        if (function0 != null) {
            Object invoke = function0.invoke();
            do {
                // If this compare-and-set loses, the loop stops once b is set and the winner's
                // value is returned from b.
                if (valueUpdater.compareAndSet(this, uninitializedValue, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (valueUpdater.get(this) == uninitializedValue);
        }
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != UninitializedValue.instance;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
