/*
 * Empty final class that declares no fields or methods.
 */
package app.feed.components;

public final class MarkupHelper {
}
