/*
 * Declares a final class with no members of its own.
 */
package search.feed;

public final class EmptyMarker {

}
