/*
 * Declares an empty final marker class with no fields or methods.
 */
package app.analytics;

public final class EmptyMarkerJ {
}
