/*
 * Singleton LocationState for the state before any loading starts.
 */
package app.locationselection2;

public final class InitialState extends LocationState {
    public static final InitialState INSTANCE = new InitialState();
}
