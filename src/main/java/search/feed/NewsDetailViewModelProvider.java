/*
 * Dagger factory that builds a new SearchFeedViewModel on every get call from eight injected
 * providers: four use-case factories, a bookmark telemetry factory, a context provider, a
 * bookmark-story provider and an analytics-tracker provider. Each dependency is requested from its
 * provider at build time, so any sharing or scoping of instances is decided by those providers.
 */
package search.feed;

import android.content.Context;

import app.analytics2.AnalyticsTracker;
import app.cache.BookmarkStoryUseCase;
import app.inject.ServiceProvider;
import device.identity.ProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry_Factory;

public final class NewsDetailViewModelProvider implements Factory {
    /**
     * Despite its name, this supplies the BookmarkStoryUseCase argument, as the cast in get shows.
     */
    public final ProviderFactory analyticsProvider;
    /**
     * Supplies the Android Context passed to the view model.
     */
    public final Provider contextProvider;
    /**
     * Supplies the AnalyticsTracker, which is the last constructor argument.
     */
    public final ServiceProvider trackingProvider;
    public final CategoryDeepLinkUseCase_Factory categoryDeepLinkFactory;
    public final MediaPreviewDeepLinkUseCase_Factory mediaPreviewFactory;
    public final OpenNewsDetailUseCase_Factory onDetailUseCaseFactory;
    public final NewsShareUseCase_Factory shareUseCaseFactory;
    public final BookmarkTelemetry_Factory telemetryFactory;

    @Override
    public final Object get() {
        // Arguments follow the SearchFeedViewModel parameter order: detail, share, category deep
        // link, bookmark story, telemetry, context, media preview, tracker. get returns Object, so
        // the casts are checked only at run time, and a provider of the wrong type fails here with
        // ClassCastException.
        return new SearchFeedViewModel((OpenNewsDetailUseCase) this.onDetailUseCaseFactory.get(), (NewsShareUseCase) this.shareUseCaseFactory.get(), (CategoryDeepLinkUseCase) this.categoryDeepLinkFactory.get(), (BookmarkStoryUseCase) this.analyticsProvider.get(), (BookmarkTelemetry) this.telemetryFactory.get(), (Context) this.contextProvider.get(), (MediaPreviewDeepLinkUseCase) this.mediaPreviewFactory.get(), (AnalyticsTracker) this.trackingProvider.get());
    }

    /**
     * Parameters arrive in the same order as the view model's arguments rather than the field
     * declaration order, and each is stored as given.
     */
    public NewsDetailViewModelProvider(OpenNewsDetailUseCase_Factory onDetailUseCaseFactory2, NewsShareUseCase_Factory shareUseCaseFactory2, CategoryDeepLinkUseCase_Factory categoryDeepLinkFactory2, ProviderFactory analyticsProvider2, BookmarkTelemetry_Factory telemetryFactory2, Provider contextProvider2, MediaPreviewDeepLinkUseCase_Factory mediaPreviewFactory2, ServiceProvider trackingProvider2) {
        this.onDetailUseCaseFactory = onDetailUseCaseFactory2;
        this.shareUseCaseFactory = shareUseCaseFactory2;
        this.categoryDeepLinkFactory = categoryDeepLinkFactory2;
        this.analyticsProvider = analyticsProvider2;
        this.telemetryFactory = telemetryFactory2;
        this.contextProvider = contextProvider2;
        this.mediaPreviewFactory = mediaPreviewFactory2;
        this.trackingProvider = trackingProvider2;
    }
}
