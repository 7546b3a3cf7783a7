/*
 * Immutable value holding whether the share progress indicator shows for an image preview;
 * equality, hash and text form depend only on that flag.
 */
package mediapreview;

import text.StringUtils;

public final class MediaPreviewImageUiState {
    public final boolean showShareProgress;

    public MediaPreviewImageUiState(boolean z) {
        this.showShareProgress = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MediaPreviewImageUiState) {
            return this.showShareProgress == ((MediaPreviewImageUiState) obj).showShareProgress;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal states
        // hash alike.
        return this.showShareProgress ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("MediaPreviewImageUiState(showShareProgress="), this.showShareProgress, ")");
    }
}
