/*
 * Dependency-injection factory that builds a new PodcastPlayViewModel on every get call. Four
 * dependencies come from the stored providers, each cast to the type the view model's constructor
 * expects. PodcastTelemetry is instead created fresh on each call.
 */
package app.podcast.player;

import android.content.Context;

import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import telemetry.PodcastTelemetry;
import app.image2.GlideImageCache;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.subscription4.EnsureVideoSubscriptionUseCase;
import app.subscription4.PremiumProviderFactory;
import app.player.PlayerStateReporter;

public final class PlayerProvider implements Factory {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider factoryProvider;
    public final PremiumProviderFactory playerProvider;
    public final Provider cacheProvider;

    public PlayerProvider(Provider contextProvider, Provider settingsProvider, Provider factoryProvider, PremiumProviderFactory playerProvider, Provider cacheProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.factoryProvider = factoryProvider;
        this.playerProvider = playerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override // inject.Factory
    public final Object get() {
        return new PodcastPlayViewModel(
                (Context) contextProvider.get(),
                (PlayerStateReporter) settingsProvider.get(),
                (ProgressiveMediaSource.Factory) factoryProvider.get(),
                (EnsureVideoSubscriptionUseCase) playerProvider.get(),
                new PodcastTelemetry(),
                (GlideImageCache) cacheProvider.get());
    }
}
