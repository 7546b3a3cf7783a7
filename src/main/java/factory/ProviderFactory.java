/*
 * Builds one of ten products chosen by providerId, taking every dependency from the five providers
 * given at construction. get switches on the id, casts each provider slot to the type that case
 * expects, and passes the results to the target constructor in a fixed order. Some cases read from
 * another ProviderFactory, which must be built first with the id whose product the cast expects.
 * Nothing is cached here, so each get call constructs a new object.
 */
package factory;

import kotlinx.coroutines.CoroutineDispatcher;

import app.login4.ObserveSubscriptionUseCase;
import app.login4.UpdateProfileUseCase;

import accountprovider.ProfileUseCaseProvider;

import app.analytics2.AnalyticsTracker;

import app.context2.ContextHolder;

import bookmark.BookmarkRemoteDataSource;

import app.di.factory2.ComponentProvider;

import app.consent.GdprConsentCheckUseCase;
import app.consent.GdprConsentSetUseCase;
import app.consent.SyncFactory;

import consentstate.ConsentConfig;

import consentui.GdprConsentViewModel;

import app.date.ShortDateFormatter;

import deeplink2.CarouselPreviewRoute;

import di.DispatcherSupplier;
import app.di.ModuleSupplier;
import app.di.ServiceSupplier;

import app.core.ValueEncoder;

import app.analytics3.EventLogger;

import feed.BookmarkFeedRepository;

import gallery.GalleryTracker;

import identity.InstanceProvider;

import app.inject.ServiceProvider;

import app.injection.DependencyProvider;

import app.location.data.FeatureFactory;
import app.location.data.LocationRepository;

import app.locationselection2.SwitchingProvider;

import app.login.LoginRepository;

import app.di.factory3.AdvertisingIdUseCase;
import app.di.factory3.AndroidIdUseCase;
import app.di.factory3.CachedCountryCodeUseCase;
import app.di.factory3.CountryCodeUseCase;
import logindomain.CountryCodeUseCaseProvider;
import app.di.factory3.DeviceInfoUseCase;
import logindomain.LoginUseCase;

import loginmodule.LoginDataSourceProvider;

import loginprovider.LoginRepositoryProvider;

import login.LoginViewModel;

import mediapreview.GalleryViewModel;

import app.network.OnboardingRepository;

import app.di.providers.FetchWelcomeVideoUseCase;
import app.di.providers.IsCountryEligibleUseCase;
import app.di.providers.MarkOnBoardingDoneUseCase;
import app.di.providers.ModelProvider;
import app.di.providers.ObserveOnBoardUseCase;
import app.di.providers.RepositoryProvider;

import app.bookmark.paging.StringKeyValueHolder;

import app.phone.PhoneNumberHolder;

import app.privacy.PrivacyPolicyProvider;

import app.profile2.ProfileViewModel;

import profiletracking.ProfileTracker;

import providers.TrackerProvider;

import app.feed.SearchUseCase;

import location.data.LocationSelectionRepository;

import routing.RouteProvider;

import app.screen3.ScreenInfo;

import app.sdk.SdkHelper;

import search.feed.SearchViewModel;

import location.selection.LocationSelectionHolder;

import app.controller.state.OnboardingViewModel;

import subscription.SubscriptionProvider;

import tracker.BookmarkTracker;

import usecase.UseCaseProvider;

import android.content.Context;

import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData;
import com.valbeto.libraries.core.login.LoginLocalDataSource;
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase;
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase_Factory;

public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * Selects the case in get and is fixed at construction; 0 to 8 name specific products, and any
     * other value falls to the default branch.
     */
    public final int providerId;
    /**
     * What a slot holds depends on providerId: the same field is a ServiceSupplier in case 0 but a
     * TrackerProvider in case 1. A slot must match the casts of the chosen case, or get throws
     * ClassCastException.
     */
    public final dagger.internal.Provider firstProvider;
    public final dagger.internal.Provider secondProvider;
    public final dagger.internal.Provider thirdProvider;
    public final dagger.internal.Provider fourthProvider;
    public final dagger.internal.Provider fifthProvider;

    /**
     * The id comes after the five providers. Every case reads all five slots, so a null slot
     * throws NullPointerException when get dereferences it.
     */
    public ProviderFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, dagger.internal.Provider fifthProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // Reads the owner field of each ServiceSupplier directly instead of calling get,
                // taking the database and three DAOs from them; the fifth slot goes through
                // Qh.a_2.a.
                return new LocationStore(
                        ((ServiceSupplier) this.firstProvider).owner.appCoreDatabase(),
                        ((ServiceSupplier) this.secondProvider).owner.videoStoryDao(),
                        ((ServiceSupplier) this.thirdProvider).owner.subCategoryDao(),
                        ((ServiceSupplier) this.fourthProvider).owner.seriesDao(),
                        Qh.a_2.a((ModuleSupplier) this.fifthProvider));

            case 1:
                // SdkHelper is created here rather than injected, so each repository gets its own
                // instance.
                return new BookmarkFeedRepository(
                        (BookmarkTracker) ((TrackerProvider) this.firstProvider).get(),
                        (BookmarkRemoteDataSource) ((DependencyProvider) this.secondProvider).get(),
                        (LoginLocalDataSource) ((LoginDataSourceProvider) this.thirdProvider).get(),
                        new SdkHelper(),
                        (StringKeyValueHolder) ((DependencyProvider) this.fourthProvider).get(),
                        (CoroutineDispatcher) ((DispatcherSupplier) this.fifthProvider).get());

            case 2:
                // The first slot must be a ProviderFactory built with providerId 0, because its
                // result is cast to LocationStore; any other id throws ClassCastException here.
                return new LocationSelectionRepository(
                        (LocationStore) ((ProviderFactory) this.firstProvider).get(),
                        (OnboardingRepository) ((InstanceProvider) this.secondProvider).get(),
                        (LocationSelectionHolder) ((DependencyProvider) this.thirdProvider).get(),
                        (LocationRepository) ((FeatureFactory) this.fourthProvider).get(),
                        (MiraRixPrefsStore) ((ServiceProvider) this.fifthProvider).get());

            case 3:
                // The first and fifth slots are read through the plain Provider interface with no
                // provider-type cast, so only their results have to be ScreenInfo and String.
                return new SearchViewModel(
                        (ScreenInfo) this.firstProvider.get(),
                        (SearchUseCase) ((UseCaseProvider) this.secondProvider).get(),
                        (TrendingTopicsUseCase) ((TrendingTopicsUseCase_Factory) this.thirdProvider).get(),
                        (AnalyticsTracker) ((ServiceProvider) this.fourthProvider).get(),
                        (String) this.fifthProvider.get());

            case 4:
                // The fourth slot must yield a Boolean. Swapping the two ModelProvider slots or
                // the two RepositoryProvider slots compiles, but fails at run time on the result
                // casts.
                return new OnboardingViewModel(
                        (MarkOnBoardingDoneUseCase) ((ModelProvider) this.firstProvider).get(),
                        (ObserveOnBoardUseCase) ((RepositoryProvider) this.secondProvider).get(),
                        (IsCountryEligibleUseCase) ((RepositoryProvider) this.thirdProvider).get(),
                        (Boolean) this.fourthProvider.get(),
                        (FetchWelcomeVideoUseCase) ((ModelProvider) this.fifthProvider).get());

            case 5:
                // The three InstanceProvider slots differ only in what they yield, and the result
                // casts check that at run time; ValueEncoder is created here for each call.
                return new LoginUseCase(
                        (LoginRepository) ((LoginRepositoryProvider) this.firstProvider).get(),
                        (AdvertisingIdUseCase) ((InstanceProvider) this.secondProvider).get(),
                        (AndroidIdUseCase) ((InstanceProvider) this.thirdProvider).get(),
                        (DeviceInfoUseCase) ((InstanceProvider) this.fourthProvider).get(),
                        new ValueEncoder(),
                        (CoroutineDispatcher) this.fifthProvider.get());

            case 6:
                // The first slot must be a ProviderFactory with providerId 5 so that its result
                // casts to LoginUseCase; each LoginViewModel then gets a new LoginUseCase.
                return new LoginViewModel(
                        (LoginUseCase) ((ProviderFactory) this.firstProvider).get(),
                        (CachedCountryCodeUseCase) ((CountryCodeUseCaseProvider) this.secondProvider).get(),
                        (PhoneNumberHolder) ((ComponentProvider) this.thirdProvider).get(),
                        (EventLogger) this.fourthProvider.get(),
                        (CountryCodeUseCase) ((UseCaseProvider) this.fifthProvider).get());

            case 7:
                // Context and CarouselPreviewDeepLinkData come through plain Provider slots, so
                // only the result casts check them.
                return new GalleryViewModel(
                        (Context) this.firstProvider.get(),
                        (CarouselPreviewDeepLinkData) this.secondProvider.get(),
                        (CarouselPreviewRoute) ((RouteProvider) this.thirdProvider).get(),
                        (ScreenInfo) this.fourthProvider.get(),
                        (GalleryTracker) ((InstanceProvider) this.fifthProvider).get());

            case 8:
                // The third and fourth slots are both PrivacyPolicyProvider yielding String, so
                // swapping them passes the two strings in reverse with no cast failure.
                // ConsentConfig is always built with 0.
                return new GdprConsentViewModel(
                        (GdprConsentSetUseCase) ((SyncFactory) this.firstProvider).get(),
                        new ConsentConfig(0),
                        (ContextHolder) ((SwitchingProvider) this.secondProvider).get(),
                        (String) ((PrivacyPolicyProvider) this.thirdProvider).get(),
                        (String) ((PrivacyPolicyProvider) this.fourthProvider).get(),
                        (GdprConsentCheckUseCase) ((SyncFactory) this.fifthProvider).get());

            default:
                // Reached for providerId 9 and above and for any negative id, since only 0 to 8
                // have their own cases.
                return new ProfileViewModel(
                        (UpdateProfileUseCase) ((ProfileUseCaseProvider) this.firstProvider).get(),
                        (ObserveSubscriptionUseCase) ((SubscriptionProvider) this.secondProvider).get(),
                        (ShortDateFormatter) ((ServiceProvider) this.thirdProvider).get(),
                        (ProfileTracker) this.fourthProvider.get(),
                        (Context) this.fifthProvider.get());
        }
    }
}
