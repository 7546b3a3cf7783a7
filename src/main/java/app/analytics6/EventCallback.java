/*
 * Callback that receives one event as a long value, a Bundle and two strings.
 */
package app.analytics6;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(long value, Bundle bundle, String str, String str2);
}
