/*
 * Base type for location states; InitialState and LoadingState extend it.
 */
package app.locationselection2;

public abstract class LocationState {
}
