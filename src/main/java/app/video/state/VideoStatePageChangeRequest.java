/*
 * Value object that pairs a pager position with a PlayMode. Equality needs the same int and the
 * same PlayMode reference.
 */
package app.video.state;

import videofeed.items.PlayMode;

public final class VideoStatePageChangeRequest {
    public final int position;
    public final PlayMode videoState;

    public VideoStatePageChangeRequest(int i, PlayMode playMode) {
        this.position = i;
        this.videoState = playMode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoStatePageChangeRequest)) {
            return false;
        }
        VideoStatePageChangeRequest videoStatePageChangeRequest = (VideoStatePageChangeRequest) obj;
        // videoState is compared with ==, that is, by reference.
        return this.position == videoStatePageChangeRequest.position && this.videoState == videoStatePageChangeRequest.videoState;
    }

    public final int hashCode() {
        // Combines position times 31 with the PlayMode hash, so position 2 adds 62. A null
        // videoState throws here.
        return this.videoState.hashCode() + (this.position * 31);
    }

    public final String toString() {
        return "VideoStatePageChangeRequest(position=" + this.position + ", videoState=" + this.videoState + ")";
    }
}
