/*
 * Immutable value holding whether the share progress indicator shows for a video preview;
 * equality, hash and text form depend only on that flag.
 */
package mediapreview;

import text.StringUtils;

public final class MediaPreviewVideoUiState {
    public final boolean showShareProgress;

    public MediaPreviewVideoUiState(boolean z) {
        this.showShareProgress = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MediaPreviewVideoUiState) {
            return this.showShareProgress == ((MediaPreviewVideoUiState) obj).showShareProgress;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values for true and false, keeping hashCode
        // consistent with equals.
        return this.showShareProgress ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("MediaPreviewVideoUiState(showShareProgress="), this.showShareProgress, ")");
    }
}
