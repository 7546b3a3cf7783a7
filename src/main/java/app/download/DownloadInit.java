/*
 * Immutable download event that carries only a download id and compares by value.
 */
package app.download;

public final class DownloadInit extends DownloadEvent {
    public final int downloadId;

    public DownloadInit(int i) {
        this.downloadId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only another DownloadInit can pass this check, and equality then
        // rests on the id alone: for example, DownloadInit(5) equals DownloadInit(5) and prints as
        // Init(downloadId=5).
        if (!(obj instanceof DownloadInit)) {
            return false;
        }
        return this.downloadId == ((DownloadInit) obj).downloadId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.downloadId);
    }

    @Override
    public final String toString() {
        return "Init(downloadId=" + this.downloadId + ")";
    }
}
