/*
 * A Dagger Factory that builds a new BookmarkViewModel on each get call from nine injected
 * providers. Each provider is queried once per get, in a fixed order, and its untyped result is
 * cast to the type the BookmarkViewModel constructor expects at that argument position. Several
 * field names do not match what they supply. repository yields the BookmarkFeedHolder,
 * configProvider yields the BookmarkStoryUseCase, preferencesProvider yields the
 * SetBookmarkHasReadUseCase and bookmarkStateProvider yields the ObserveSubscriptionEntityUseCase.
 */
package app.bookmark;

import app.cache.BookmarkStoryUseCase;
import app.injection.DependencyProvider;
import app.subscription4.ObserveSubscriptionEntityUseCase;
import app.subscription4.PremiumProviderFactory;
import app.di10.ServiceFactory;
import bookmark.feed.BookmarkFeedHolder;
import bookmark.usecase.SetBookmarkHasReadUseCase;
import device.identity.ProviderFactory;
import dagger.internal.Factory;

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

/**
 * Keeps providers rather than instances, so no dependency is resolved until get is called.
 */
public final class BookmarkViewModelFactory implements Factory {
    public final DependencyProvider repository;
    public final OpenNewsDetailUseCase_Factory openNewsDetailUseCaseFactory;
    public final ProviderFactory configProvider;
    public final CategoryDeepLinkUseCase_Factory categoryDeepLinkUseCaseFactory;
    public final NewsShareUseCase_Factory newsShareUseCaseFactory;
    public final BookmarkTelemetry_Factory bookmarkTelemetryFactory;
    public final ServiceFactory preferencesProvider;
    public final MediaPreviewDeepLinkUseCase_Factory mediaPreviewDeepLinkUseCaseFactory;
    public final PremiumProviderFactory bookmarkStateProvider;

    /**
     * Stores the nine providers without null checks. Each parameter goes to one field in order, so
     * the pairing between parameter type and field name is what decides which provider feeds which
     * constructor argument.
     */
    public BookmarkViewModelFactory(DependencyProvider dependencyProvider, OpenNewsDetailUseCase_Factory openNewsDetailUseCase_Factory, ProviderFactory providerFactory, CategoryDeepLinkUseCase_Factory categoryDeepLinkUseCase_Factory, NewsShareUseCase_Factory newsShareUseCase_Factory, BookmarkTelemetry_Factory bookmarkTelemetry_Factory, ServiceFactory serviceFactory, MediaPreviewDeepLinkUseCase_Factory mediaPreviewDeepLinkUseCase_Factory, PremiumProviderFactory premiumProviderFactory) {
        this.repository = dependencyProvider;
        this.openNewsDetailUseCaseFactory = openNewsDetailUseCase_Factory;
        this.configProvider = providerFactory;
        this.categoryDeepLinkUseCaseFactory = categoryDeepLinkUseCase_Factory;
        this.newsShareUseCaseFactory = newsShareUseCase_Factory;
        this.bookmarkTelemetryFactory = bookmarkTelemetry_Factory;
        this.preferencesProvider = serviceFactory;
        this.mediaPreviewDeepLinkUseCaseFactory = mediaPreviewDeepLinkUseCase_Factory;
        this.bookmarkStateProvider = premiumProviderFactory;
    }

    @Override
    public final Object get() {
        // If a provider returns an object of the wrong type, the failure appears here as a
        // ClassCastException rather than inside the view model.
        BookmarkFeedHolder bookmarkFeedHolder = (BookmarkFeedHolder) repository.get();
        OpenNewsDetailUseCase openNewsDetailUseCase = (OpenNewsDetailUseCase) openNewsDetailUseCaseFactory.get();
        BookmarkStoryUseCase bookmarkStoryUseCase = (BookmarkStoryUseCase) configProvider.get();
        CategoryDeepLinkUseCase categoryDeepLinkUseCase = (CategoryDeepLinkUseCase) categoryDeepLinkUseCaseFactory.get();
        NewsShareUseCase newsShareUseCase = (NewsShareUseCase) newsShareUseCaseFactory.get();
        BookmarkTelemetry bookmarkTelemetry = (BookmarkTelemetry) bookmarkTelemetryFactory.get();
        // The ServiceFactory field named preferencesProvider supplies the use case that marks a
        // bookmark as read.
        SetBookmarkHasReadUseCase setBookmarkHasReadUseCase = (SetBookmarkHasReadUseCase) preferencesProvider.get();
        MediaPreviewDeepLinkUseCase mediaPreviewDeepLinkUseCase = (MediaPreviewDeepLinkUseCase) mediaPreviewDeepLinkUseCaseFactory.get();
        // The last argument is resolved inline, so bookmarkStateProvider is queried after all the
        // others. Argument order must follow the BookmarkViewModel constructor's parameter order
        // exactly.
        return new BookmarkViewModel(bookmarkFeedHolder, openNewsDetailUseCase, bookmarkStoryUseCase, categoryDeepLinkUseCase, newsShareUseCase, bookmarkTelemetry, setBookmarkHasReadUseCase, mediaPreviewDeepLinkUseCase, (ObserveSubscriptionEntityUseCase) bookmarkStateProvider.get());
    }
}
