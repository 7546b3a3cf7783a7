package app.podcast.player;

/**
 * Single shared instance; this state carries no data.
 */
public final class Ended extends PlayerState {
    public static final Ended INSTANCE = new Ended();
}
