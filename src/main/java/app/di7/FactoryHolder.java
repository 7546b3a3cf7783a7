/*
 * Groups the factories and providers of a dependency graph into one object so they can be built
 * and read together. It has no constructor logic or methods, so every field starts null and stays
 * null until assigned. It exposes only public mutable fields, and the Provider-typed ones are
 * declared through the general dagger Provider type rather than a concrete factory class.
 */
package app.di7;

import A1.ModuleFactory;

import A2.ClientFactory;

import H6.TrackerFactory;

import U4.PresenterFactory;

import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase_Factory;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource_Factory;

public final class FactoryHolder {
    public dagger.internal.Provider rootProvider;
    public ModuleFactory moduleFactory;
    public Q5.SourceFactory sourceFactory;
    public E2.StoreFactory storeFactory;
    public ClientFactory clientFactory;
    public TrendingTopicsLocalDataSource_Factory trendingLocalSource;
    public E2.StoreFactory trendingStoreFactory;
    public TrendingTopicsUseCase_Factory trendingUseCase;
    public Q5.RepositoryFactory repositoryFactory;
    public G2.ServiceFactory serviceFactory;
    public OpenNewsDetailUseCase_Factory openDetailUseCase;
    public NewsShareUseCase_Factory shareUseCase;
    public CategoryDeepLinkUseCase_Factory categoryDeepLinkUseCase;
    public dagger.internal.Provider useCaseProvider;
    public TrackerFactory trackerFactory;
    public BookmarkTelemetry_Factory bookmarkTelemetry;
    public PresenterFactory presenterFactory;
    public dagger.internal.Provider telemetryProvider;
    public dagger.internal.Provider stateProvider;
    public dagger.internal.Provider screenProvider;
    public dagger.internal.Provider viewModelProvider;
}
