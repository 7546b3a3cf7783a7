/*
 * Factory exposing pieces of one MultiTypeHolder by index: 0 returns the payload as a Context, 1
 * the extra as LoginScreenInfo, and 2 or any other index returns that LoginScreenInfo's screenInfo
 * field.
 */
package app.providers3;

import app.install.MultiTypeHolder;

import android.content.Context;

import app.login4.LoginScreenInfo;

import dagger.internal.Factory;

public final class AppComponentProvider implements Factory {
    public final MultiTypeHolder component;
    public final int index;

    public AppComponentProvider(MultiTypeHolder multiTypeHolder, int i) {
        this.index = i;
        this.component = multiTypeHolder;
    }

    @Override // app.di.Provider
    public final Object get() {
        // The casts fail with ClassCastException if the holder carries other types.
        switch (this.index) {
            case 0:
                return (Context) this.component.payload;
            case 1:
                return (LoginScreenInfo) this.component.extra;
            default:
                return ((LoginScreenInfo) this.component.extra).screenInfo;
        }
    }
}
