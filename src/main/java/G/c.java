/*
 * Stores values in an ArrayMap keyed by three classes, locking on the map itself. When no value is
 * given, one shared default entry is stored instead.
 */
package G;

import L.m_2;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import s.A_2;
import s.j;

public final class c {
    public final ArrayMap a;

    public static final A_2 c;
    public final AtomicReference b;

    static {
        // Built once in the static initializer with Object.class for all three types and a single
        // j entry, so every null registration stores this same instance.
        c =
                new A_2(
                        Object.class,
                        Object.class,
                        Object.class,
                        Collections.singletonList(
                                new j(
                                        Object.class,
                                        Object.class,
                                        Object.class,
                                        Collections.emptyList(),
                                        new E.e(0),
                                        null)),
                        null);
    }

    public c() {
        this.a = new ArrayMap<>();
        this.b = new AtomicReference<>();
    }

    /**
     * Stores the given load path for the given classes, or the shared default entry when no load
     * path is given.
     */
    public final void a(
            Class dataClass,
            Class resourceClass,
            Class transcodeClass,
            A_2 loadPath) {
        // ArrayMap has no synchronization of its own, so access to it has to hold the map's
        // monitor as done here.
        synchronized (this.a) {
            // A put under a key equal to an existing one replaces the earlier value.
            this.a.put(new m_2(dataClass, resourceClass, transcodeClass),
                    loadPath == null ? c : loadPath);
        }
    }
}
