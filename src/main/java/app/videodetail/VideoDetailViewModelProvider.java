/*
 * A factory that builds a new VideoDetailViewModel on each get call, pulling each of its eighteen
 * dependencies from its own provider. The constructor only stores the providers, and nothing is
 * resolved until get. Then every provider is called once, in the view model's constructor order,
 * and each value is cast to its parameter type. Providers of the same type, such as the two
 * DualTypeProvider, two ProviderFactory and three TripleTypeProvider fields, are told apart only
 * by position, so the order of constructor parameters and of the get arguments must stay in step.
 */
package app.videodetail;

import android.content.Context;

import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData;

import app.bindings.ArticleVideoClickFactory;
import app.blocker.ProviderFactory;
import app.providers.Provider;
import app.providers.SubscriptionTelemetry;
import app.screen3.ScreenInfo;
import app.sharing.VideoShareUseCaseFactory;
import app.sources.CheckAndSaveVideoUseCase;
import app.sources.ClearVideoNewFlagUseCase;
import app.sources.DualTypeProvider;
import app.sources.LoadVideoDetailUseCase;
import app.sources.ReadVideoFlagUseCase;
import app.sources.ReadVideoStateUseCase;
import app.sources.RecordArticleVideoClickUseCase;
import app.sources.TripleTypeProvider;
import app.sources.VideoDetailUseCases;
import app.state.FloatState;
import app.statefactory.FloatStateFactory;
import app.subscription4.PremiumProviderFactory;
import app.subscription4.RequestVideoSubscriptionUseCase;
import app.tracking.DayEventTracker;
import app.video.state.CreateVideoPageList;
import app.video.state.VideoFeedItemsBuilder;
import app.video.state.VideoShareUseCase;
import app.galnemex.GalneMexTracker;
import app.videodi.VideoDetailUseCasesFactory;

public final class VideoDetailViewModelProvider implements dagger.internal.Factory {
    /**
     * Supplies the ClearVideoNewFlagUseCase, the last argument of the view model.
     */
    public final TripleTypeProvider clearVideoNewFlagProvider;
    public final dagger.internal.Provider contextProvider;
    public final dagger.internal.Provider dayEventTrackerProvider;
    public final dagger.internal.Provider deepLinkDataProvider;
    public final FloatStateFactory floatStateProvider;
    /**
     * Supplies the RecordArticleVideoClickUseCase.
     */
    public final ArticleVideoClickFactory markViewedProvider;
    public final dagger.internal.Provider screenInfoProvider;
    public final PremiumProviderFactory subscriptionProvider;
    /**
     * Supplies the SubscriptionTelemetry.
     */
    public final Provider subscriptionTelemetryProvider;
    /**
     * Supplies the LoadVideoDetailUseCase; the VideoDetailUseCases object comes from
     * dataStoreProvider instead.
     */
    public final TripleTypeProvider videoDetailUseCasesProvider;
    public final ProviderFactory videoFeedItemsBuilderProvider;
    public final VideoShareUseCaseFactory videoShareProvider;
    /**
     * Supplies the CheckAndSaveVideoUseCase.
     */
    public final DualTypeProvider videoDetailRepositoryProvider;
    /**
     * Supplies the VideoDetailUseCases, the second view model argument.
     */
    public final VideoDetailUseCasesFactory dataStoreProvider;
    /**
     * Supplies the ReadVideoFlagUseCase, the seventh view model argument.
     */
    public final DualTypeProvider readVideoFlagProvider;
    /**
     * Supplies the CreateVideoPageList.
     */
    public final ProviderFactory createVideoPageListProvider;
    /**
     * Supplies the GalneMexTracker, the tenth view model argument.
     */
    public final Provider analyticsProvider;
    /**
     * Supplies the ReadVideoStateUseCase.
     */
    public final TripleTypeProvider readVideoStateProvider;

    /**
     * Parameter order differs from field declaration order; get follows the parameter order, not
     * the order of the fields.
     */
    public VideoDetailViewModelProvider(dagger.internal.Provider contextProvider, VideoDetailUseCasesFactory dataStoreProvider, DualTypeProvider videoDetailRepositoryProvider, dagger.internal.Provider deepLinkDataProvider, ProviderFactory videoFeedItemsBuilderProvider, ProviderFactory createVideoPageListProvider, DualTypeProvider readVideoFlagProvider, VideoShareUseCaseFactory videoShareProvider, PremiumProviderFactory subscriptionProvider, Provider analyticsProvider,
            dagger.internal.Provider screenInfoProvider, dagger.internal.Provider dayEventTrackerProvider, Provider subscriptionTelemetryProvider, ArticleVideoClickFactory markViewedProvider, TripleTypeProvider videoDetailUseCasesProvider, FloatStateFactory floatStateProvider, TripleTypeProvider readVideoStateProvider, TripleTypeProvider clearVideoNewFlagProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.videoDetailRepositoryProvider = videoDetailRepositoryProvider;
        this.deepLinkDataProvider = deepLinkDataProvider;
        this.videoFeedItemsBuilderProvider = videoFeedItemsBuilderProvider;
        this.createVideoPageListProvider = createVideoPageListProvider;
        this.readVideoFlagProvider = readVideoFlagProvider;
        this.videoShareProvider = videoShareProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.analyticsProvider = analyticsProvider;
        this.screenInfoProvider = screenInfoProvider;
        this.dayEventTrackerProvider = dayEventTrackerProvider;
        this.subscriptionTelemetryProvider = subscriptionTelemetryProvider;
        this.markViewedProvider = markViewedProvider;
        this.videoDetailUseCasesProvider = videoDetailUseCasesProvider;
        this.floatStateProvider = floatStateProvider;
        this.readVideoStateProvider = readVideoStateProvider;
        this.clearVideoNewFlagProvider = clearVideoNewFlagProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get runs once per call, so whether a dependency is shared across view
        // models or fresh depends on that provider. A value of the wrong type from any provider
        // throws ClassCastException before the view model is built.
        return new VideoDetailViewModel((Context) this.contextProvider.get(), (VideoDetailUseCases) this.dataStoreProvider.get(), (CheckAndSaveVideoUseCase) this.videoDetailRepositoryProvider.get(), (VideoDetailDeepLinkData) this.deepLinkDataProvider.get(), (VideoFeedItemsBuilder) this.videoFeedItemsBuilderProvider.get(), (CreateVideoPageList) this.createVideoPageListProvider.get(), (ReadVideoFlagUseCase) this.readVideoFlagProvider.get(), (VideoShareUseCase) this.videoShareProvider.get(), (RequestVideoSubscriptionUseCase) this.subscriptionProvider.get(), (GalneMexTracker) this.analyticsProvider.get(), (ScreenInfo) this.screenInfoProvider.get(), (DayEventTracker) this.dayEventTrackerProvider.get(), (SubscriptionTelemetry) this.subscriptionTelemetryProvider.get(), (RecordArticleVideoClickUseCase) this.markViewedProvider.get(), (LoadVideoDetailUseCase) this.videoDetailUseCasesProvider.get(), (FloatState) this.floatStateProvider.get(), (ReadVideoStateUseCase) this.readVideoStateProvider.get(), (ClearVideoNewFlagUseCase) this.clearVideoNewFlagProvider.get());
    }
}
