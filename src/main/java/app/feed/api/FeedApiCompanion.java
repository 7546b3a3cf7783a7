/*
 * A single shared instance with no state, exposed as FeedApi.Companion.
 */
package app.feed.api;

public final class FeedApiCompanion {
   public static final FeedApiCompanion INSTANCE = new FeedApiCompanion();
}
