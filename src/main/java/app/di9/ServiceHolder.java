/*
 * Wraps one ScreenInfo; the Context taken by the first constructor is not stored.
 */
package app.di9;

import android.content.Context;

import app.screen3.ScreenInfo;

public final class ServiceHolder {
    public final ScreenInfo service;

    public ServiceHolder(Context unused, ScreenInfo service) {
        this.service = service;
    }

    public ServiceHolder(ScreenInfo service) {
        this.service = service;
    }
}
