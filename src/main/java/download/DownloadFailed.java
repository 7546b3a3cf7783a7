package download;

/**
 * Failure state of a download. It holds the request id, the error, an error code and the
 * FileRequestOptions that started it, with value equality over all four fields.
 */
public final class DownloadFailed extends DownloadState {

    public final int fileRequestId;
    public final CitySelectionErrorMessage throwable;
    public final int errorCode;
    public final FileRequestOptions originFileRequest;

    public DownloadFailed(int fileRequestId, CitySelectionErrorMessage throwable, int errorCode, FileRequestOptions originFileRequest) {
        this.fileRequestId = fileRequestId;
        this.throwable = throwable;
        this.errorCode = errorCode;
        this.originFileRequest = originFileRequest;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order, and the first difference returns false.
        // throwable and originFileRequest must be non-null here and in hashCode.
        if (this != other) {
            if (other instanceof DownloadFailed) {
                DownloadFailed other2 = (DownloadFailed) other;
                if (this.fileRequestId != other2.fileRequestId) {
                    return false;
                }
                if (!this.throwable.equals(other2.throwable)) {
                    return false;
                }
                if (this.errorCode != other2.errorCode) {
                    return false;
                }
                if (!this.originFileRequest.equals(other2.originFileRequest)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.fileRequestId * 31;
        // Each step multiplies by 31 and adds the next field. With id 2, throwable hash 10, code 3
        // and request hash 5, the result is ((10 + 62) * 31 + 3) * 31 + 5 = 69290.
        int result2 = ((this.throwable.hashCode() + result) * 31 + this.errorCode) * 31;
        return this.originFileRequest.hashCode() + result2;
    }

    @Override
    public final String toString() {
        int i = this.fileRequestId;
        CitySelectionErrorMessage throwable = this.throwable;
        int i2 = this.errorCode;
        FileRequestOptions fileRequestOptions = this.originFileRequest;
        // Printed under the label Error rather than the class name.
        return "Error(fileRequestId=" + i + ", throwable=" + throwable + ", errorCode=" + i2 + ", originFileRequest=" + fileRequestOptions + ")";
    }
}
