/*
 * Player state carrying a float progress value, compared by its float bits.
 */
package app.podcast.player;

public final class Progress extends PodcastState {
    public final float progress;

    public Progress(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f unequal, unlike ==.
        return (obj instanceof Progress) && Float.compare(this.progress, ((Progress) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same bit pattern that equals relies on, so equal values hash alike.
        return Float.floatToIntBits(this.progress);
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ")";
    }
}
