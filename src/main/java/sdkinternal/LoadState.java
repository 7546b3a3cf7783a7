/*
 * Four load stages: not loaded, loading, succeeded, failed.
 */
package sdkinternal;

public enum LoadState {
    NOT_LOADED,
    LOADING,
    SUCCESS,
    ERROR
}
