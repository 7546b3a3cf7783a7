/*
 * The single shared AddressResult instance, which has no state of its own.
 */
package app.flow.continuations;

public final class DefaultSingleton extends AddressResult {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
