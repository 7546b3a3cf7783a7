/*
 * Singleton LocationState marking that a load is in progress.
 */
package app.locationselection2;

public final class LoadingState extends LocationState {
    public static final LoadingState INSTANCE = new LoadingState();
}
