/*
 * Dagger factory that builds one of four video use cases from a VideoFeedSync provider and a
 * dispatcher supplier, chosen by kind. Each get call asks both providers again and returns a new
 * object: kind 0 gives FooterBase, 1 VideoFeedSettingUseCase, 2 VideoFeedRefreshUseCase, and any
 * other kind UpdatePrefetchTimeUseCase.
 */
package app.video.state;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.di.ConstantSupplier;
import app.feed.data.VideoFeedSync;

public final class VideoFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final ConstantSupplier secondProvider;

    public VideoFactory(Provider provider, ConstantSupplier constantSupplier, int i) {
        this.kind = i;
        this.firstProvider = provider;
        this.secondProvider = constantSupplier;
    }

    @Override // inject.Factory
    public final Object get() {
        // Cases 0 to 2 fetch the sync object before the dispatcher, while the default branch
        // fetches the dispatcher first.
        switch (this.kind) {
            case 0: {
                VideoFeedSync videoFeedSync = (VideoFeedSync) this.firstProvider.get();
                return new FooterBase((CoroutineDispatcher) this.secondProvider.get(), videoFeedSync);
            }
            case 1: {
                VideoFeedSync videoFeedSync = (VideoFeedSync) this.firstProvider.get();
                return new VideoFeedSettingUseCase((CoroutineDispatcher) this.secondProvider.get(), videoFeedSync);
            }
            case 2: {
                VideoFeedSync videoFeedSync = (VideoFeedSync) this.firstProvider.get();
                return new VideoFeedRefreshUseCase((CoroutineDispatcher) this.secondProvider.get(), videoFeedSync);
            }
            default:
                return new UpdatePrefetchTimeUseCase((CoroutineDispatcher) this.secondProvider.get(), (VideoFeedSync) this.firstProvider.get());
        }
    }

    /**
     * Fixes kind at 3, which falls to the default branch, and takes its arguments in the reverse
     * order from the first constructor.
     */
    public VideoFactory(ConstantSupplier constantSupplier, Provider provider) {
        this.kind = 3;
        this.secondProvider = constantSupplier;
        this.firstProvider = provider;
    }
}
