/*
 * Stateless player state, shared through its single INSTANCE field.
 */
package app.podcast.player;

public final class Ended extends PodcastState {
    public static final Ended INSTANCE = new Ended();
}
