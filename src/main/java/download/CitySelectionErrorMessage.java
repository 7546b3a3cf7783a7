package download;

/**
 * Checked exception carried by DownloadFailed. Its four constructors pass any message and cause
 * straight to Exception, so getMessage and getCause behave as usual.
 */
public final class CitySelectionErrorMessage extends Exception {

    public CitySelectionErrorMessage() {
    }

    public CitySelectionErrorMessage(String message) {
        super(message);
    }

    public CitySelectionErrorMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public CitySelectionErrorMessage(Throwable cause) {
        super(cause);
    }
}
