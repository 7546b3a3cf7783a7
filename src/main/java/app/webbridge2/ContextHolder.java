/*
 * Wraps an Android Context so providers can receive it as a single dependency.
 */
package app.webbridge2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
