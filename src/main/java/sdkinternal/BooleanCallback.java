/*
 * Listener called with a single boolean enabled flag.
 */
package sdkinternal;

public interface BooleanCallback {

    void onChanged(boolean enabled);
}
