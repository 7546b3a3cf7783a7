/*
 * Immutable fetch result holding a status code, a config and an etag. FetchContinuation caches the
 * config only when the status is 0.
 */
package app.config2;

public final class FetchResponse {
    public final ConfigContainer config;
    public final String etag;
    public final int status;

    public FetchResponse(int i, ConfigContainer configContainer, String str) {
        this.status = i;
        this.config = configContainer;
        this.etag = str;
    }
}
