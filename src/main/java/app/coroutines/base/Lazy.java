/*
 * Contract for a deferred value and a check whether it exists yet.
 */
package app.coroutines.base;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
