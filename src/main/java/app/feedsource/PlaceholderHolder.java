/*
 * Declares an empty final class with no members of its own.
 */
package app.feedsource;

public final class PlaceholderHolder {}
