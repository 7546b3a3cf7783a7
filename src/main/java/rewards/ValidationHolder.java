/*
 * Wraps one ScreenInfo, exposed as the final field client.
 */
package rewards;

import app.screen3.ScreenInfo;

public final class ValidationHolder {
    public final ScreenInfo client;

    public ValidationHolder(ScreenInfo screenInfo) {
        this.client = screenInfo;
    }
}
