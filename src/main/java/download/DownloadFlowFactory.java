package download;

/**
 * Initial download state holding only a download id. Two instances are equal exactly when their
 * ids match, the id itself serves as the hash, and toString prints it under the label Init.
 */
public final class DownloadFlowFactory extends DownloadState {

    public final int downloadId;

    public DownloadFlowFactory(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DownloadFlowFactory)) {
            return false;
        }
        return this.downloadId == ((DownloadFlowFactory) object).downloadId;
    }

    @Override
    public final int hashCode() {
        return this.downloadId;
    }

    @Override
    public final String toString() {
        return "Init(downloadId=" + this.downloadId + ")";
    }
}
