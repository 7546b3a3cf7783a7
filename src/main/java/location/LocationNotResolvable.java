/*
 * A LocationError that carries one exception, set at construction.
 */
package location;

public final class LocationNotResolvable extends LocationError {
    public final Exception exception;

    public LocationNotResolvable(Exception exception) {
        this.exception = exception;
    }
}
