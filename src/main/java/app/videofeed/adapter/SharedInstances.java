/*
 * Holds a single VideoFeedDiffCallback, created when the class loads, for shared use.
 */
package app.videofeed.adapter;

public abstract class SharedInstances {
    public static final VideoFeedDiffCallback instance = new VideoFeedDiffCallback();
}
