/*
 * Player state holding whether playback is active, compared by that flag.
 */
package app.podcast.player;

import text.StringUtils;

public final class Playing extends PodcastState {
    public final boolean isPlaying;

    public Playing(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another Playing with the same flag is equal.
        return (obj instanceof Playing) && this.isPlaying == ((Playing) obj).isPlaying;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode, so equal flags get equal hashes.
        return this.isPlaying ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("Playing(isPlaying="), this.isPlaying, ")");
    }
}
