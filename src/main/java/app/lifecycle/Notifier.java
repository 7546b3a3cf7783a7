/*
 * A global lock and volatile dirty flag accompany the abstract reload that each subclass provides.
 */
package app.lifecycle;

/**
 * What PreferenceChangeListener case 0 reloads when its preferences change: the reload and the
 * clearing of dirty happen under lock.
 */
public abstract class Notifier {
    public static final Object lock = new Object();
    public static volatile boolean dirty;

    public abstract void reload();
}
