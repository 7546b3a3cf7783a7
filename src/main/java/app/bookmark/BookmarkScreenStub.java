/*
 * An empty final class with no fields or methods.
 */
package app.bookmark;

public final class BookmarkScreenStub {}
