/*
 * Stateless idle player state, used through the shared INSTANCE.
 */
package app.podcast.player;

public final class Idle extends PodcastState {
    public static final Idle INSTANCE = new Idle();
}
