/*
 * Player state carrying one loading flag, with value equality on that flag.
 */
package app.podcast.player;

import text.StringUtils;

public final class CheckSubLoader extends PodcastState {
    public final boolean loading;

    public CheckSubLoader(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object obj) {
        // A same-reference check short-circuits. Otherwise, only another CheckSubLoader with the
        // same flag is equal.
        if (this != obj) {
            if (obj instanceof CheckSubLoader) {
                CheckSubLoader checkSubLoader = (CheckSubLoader) obj;
                if (this.loading == checkSubLoader.loading) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same values as Boolean.hashCode, so equal flags give equal hashes.
        return this.loading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the flag and ")" to StringUtils.appendAndClose.
        return StringUtils.appendAndClose(new StringBuilder("CheckSubLoader(loading="), this.loading, ")");
    }
}
