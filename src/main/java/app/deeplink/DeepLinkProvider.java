/*
 * Acts as a Dagger factory whose get() chooses one of four bindings by kind, all read from one
 * shared ActivityWebViewFallbackBinding: its context, its deep-link data, a new
 * FtueSharedPreferences built from that context, or its screen info.
 */
package app.deeplink;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import app.di7.ActivityWebViewFallbackBinding;

import app.screen3.ScreenInfo;

import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData;

import ftue.FtueSharedPreferences;

public final class DeepLinkProvider implements Factory {
    public final ActivityWebViewFallbackBinding source;
    /**
     * Any value other than 0, 1 or 2 falls through to the screen-info case.
     */
    public final int kind;

    public DeepLinkProvider(ActivityWebViewFallbackBinding activityWebViewFallbackBinding, int i) {
        this.kind = i;
        this.source = activityWebViewFallbackBinding;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Context) this.source.context;
            case 1:
                return (CategoryPreferenceDeepLinkData) this.source.deepLinkData;
            case 2:
                ActivityWebViewFallbackBinding activityWebViewFallbackBinding = this.source;
                // Each get() for kind 2 builds a fresh FtueSharedPreferences rather than reusing
                // one.
                return new FtueSharedPreferences((Context) activityWebViewFallbackBinding.context);
            default:
                ScreenInfo screenInfo = (ScreenInfo) this.source.screenInfo;
                // Screen info is the only binding checked for null; a null value throws here
                // instead of being injected.
                Preconditions.checkNotNullFromProvides(screenInfo);
                return screenInfo;
        }
    }
}
