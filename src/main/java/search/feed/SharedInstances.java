/*
 * Holds one shared TrendingTopicDiffCallback instance in a static field.
 */
package search.feed;

public abstract class SharedInstances {


  public static final TrendingTopicDiffCallback instance = new TrendingTopicDiffCallback();


}
