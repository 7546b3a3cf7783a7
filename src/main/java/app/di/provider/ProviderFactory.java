/*
 * Dagger factory that returns one of two objects from a shared J1_2 holder, chosen by kind. Kind 0
 * returns the holder's c field cast to SourcedEntity and checked for null. Any other kind gets the
 * GlideImageCache instance for the holder's b field cast to Context.
 */
package app.di.provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import app.image2.GlideImageCache;
import app.model3.SourcedEntity;

import com.google.android.gms.internal.measurement.J1_2;

public final class ProviderFactory implements Factory {
    public final int kind;
    public final J1_2 source;

    public ProviderFactory(J1_2 analyticsComponent, int i) {
        this.kind = i;
        this.source = analyticsComponent;
    }

    @Override // inject.Factory
    public final Object get() {
        switch (this.kind) {
            case 0:
                SourcedEntity analyticsStore = (SourcedEntity) this.source.c;
                // Throws when c is null, so a null never reaches the code being injected.
                Preconditions.checkNotNull(analyticsStore);
                return analyticsStore;
            default:
                GlideImageCache glideImageCacheInstance = GlideImageCache.Companion.getInstance((Context) this.source.b);
                return glideImageCacheInstance;
        }
    }
}
