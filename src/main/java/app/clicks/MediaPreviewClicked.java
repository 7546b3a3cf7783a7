/*
 * An adapter message whose type is always MediaType.VIDEO. Because of this, every instance equals
 * every other and they all share one hash.
 */
package app.clicks;

import app.adapter.AdapterMessage;

public final class MediaPreviewClicked implements AdapterMessage {
    /**
     * No constructor sets this field, so it cannot be changed from outside.
     */
    private final MediaType type = MediaType.VIDEO;

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MediaPreviewClicked) && this.type == ((MediaPreviewClicked) obj).type;
        }
        return true;
    }

    public int hashCode() {
        return this.type.hashCode();
    }

    public String toString() {
        return "MediaPreviewClicked(type=" + this.type + ")";
    }
}
