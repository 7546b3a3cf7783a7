/*
 * Abstract type with no members, usable only as a shared supertype.
 */
package app.home;

public abstract class UiMarker {
}
