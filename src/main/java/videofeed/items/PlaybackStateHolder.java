/*
 * Adapter payload that carries a playback state and always uses VIDEO_STATE_CHANGED as its key.
 */
package videofeed.items;

import app.screen3.AdapterPayload;
import app.screen3.EventType;

public final class PlaybackStateHolder implements AdapterPayload {
    public final PlayMode state;
    public final EventType key;

    public PlaybackStateHolder(PlayMode state) {
        this.state = state;
        this.key = EventType.VIDEO_STATE_CHANGED;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackStateHolder)) {
            return false;
        }
        PlaybackStateHolder that = (PlaybackStateHolder) other;
        // Equality compares state by reference only, and hashCode uses the state's own hash, so
        // equal holders always hash alike.
        return this.state == that.state;
    }

    @Override
    public final EventType getKey() {
        return key;
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }

    @Override
    public final String toString() {
        return "VideoStateChangePayload(state=" + this.state + ")";
    }
}
