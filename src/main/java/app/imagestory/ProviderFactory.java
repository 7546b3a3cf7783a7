/*
 * Builds one of 30 dependency objects on each get call, choosing the constructor by index: cases 0
 * to 28 plus a default for any other value. Each case reads firstProvider, secondProvider and
 * thirdProvider in that order, often casting a provider to a concrete class first, so a provider
 * wired under the wrong index fails with ClassCastException. Some cases take another
 * ProviderFactory as a provider and chain through it, so objects built here in cases 1, 5, 7 and
 * 25 feed cases 3, 9, 10, 11 and 28. A new top-level object is constructed on every call; any
 * reuse of the inner dependencies comes from the providers passed in.
 */
package app.imagestory;

import app.locationselection2.SwitchingProvider;
import app.tracking2.ImageStoryTracker;
import app.providers2.ServiceFactory;
import app.inject.ServiceProvider;
import app.date.ShortDateFormatter;
import app.providers3.ProvidedInstanceFactory;
import app.flow.NotificationNewsFeedUseCase;
import app.flow.MarkNotificationReadUseCase;
import app.bottomsheet.BottomSheetLocalStore;
import app.bottomsheet.BottomSheetServiceFactory;
import app.bottomsheet.BottomSheetRepository;
import app.network.OnboardingRepository;
import app.base.AppInfo2;
import app.notifications.NotificationNewsFeedViewModel;
import notification.prompt.NotificationPromptAnalytics;
import app.injection.DependencyProvider;
import app.rewards.RewardsBannerApiHolder;
import repository.RewardsBannerFetchRepository;
import app.referral.validation.ReferralValidationHolder;
import app.rewards.referral.ReferralDataSources;
import app.notifications.database.DatabaseHolder;
import app.di.ServiceSupplier;
import notification.settings.AutoStartSettingsPref;
import notification.settings.NotificationDependencies;
import app.epaper.edition.EpaperEditionHolder;
import app.subscription2.SubscriptionRepository;
import ftue.FtueManager;
import app.epaper2.EditionDataSources;
import app.image2.ImageLoader;
import app.epaper2.EpaperDownloadManager;
import app.di.ConstantSupplier;
import app.epaper2.EpaperImageLoader;
import device.identity.DeviceIdProvider;
import referral.usecases.FetchReferralUseCase;
import referral.usecases.ClearOnboardingStateUseCase;
import referral.usecases.ReferralValidationFlowUseCase;
import app.epaper3.ShouldShowEpaperFtue;
import location.data.LocationSelectionRepository;
import app.location.analytics.LocationAnalytics;
import app.di3.ConfigProvider;
import app.flow.continuations.SendGpsLocationUseCase;
import app.content.data.VideoDetailRepository;
import app.sources.RecordArticleVideoClickUseCase;
import app.userconfig.sync.UserConfigRepository;
import app.userconfig3.ConfigRepository;
import app.userconfig.UserConfigDependencies;
import app.data.NotificationDefaultInfoUseCase;
import app.di6.AutoStartPermissionHelper;
import app.di6.NotificationAnalytics;
import app.notification.AutoStartViewModel;
import app.data.SetOnboardingDoneUseCase;
import app.data.SetNotificationBannerPromptShownUseCase;
import app.notification.NotificationPermissionViewModel;
import app.repository.DataSources;
import app.pipeline.FtueStateUsecase;
import app.search.data.SearchSources;
import app.feed.SearchUseCase;
import app.video.state.CacheConfig;
import app.feed.data.VideoFeedSync;
import app.video.state.VideoFeedAutoRefreshUseCase;
import app.login.LoginRepository;
import app.phone.PhoneNumberHolder;
import app.di.factory2.ComponentProvider;
import app.di.factory3.CountryCodeUseCase;
import app.widget3.SeriesWidgetHolder;
import app.feed.api.SeriesRepository;
import app.fetch.SubCatsStoriesRepositoryImpl;
import app.state.FloatState;
import app.galnemex.VideoEventSender;
import app.videofeed.offering.MiraRixViewModel;
import magazine2.MagazineFlowUseCase;
import app.holders.MagazineViewModel;
import app.session.providers.SessionDataSources;
import app.loaders.MembershipStatusTextUseCase;
import app.subscription.serializers.SubscriptionDataApiHolder;
import app.subscription5.SubscriptionStatusRepository;
import app.auth4.PreferenceReader;
import provider.Provider;
import feedback.FeedbackParams;
import explore.ExploreDataHolder;
import app.explore.ExploreListApiHolder;
import collect.ExploreDataBundle;
import app.loaders.FetchProfileUseCase;
import app.share.AppActions;
import app.rewards.tracking.RewardsAnalyticsTracker;
import app.profile.ProfileViewModel;
import app.subscription4.CreateOrderUseCase;
import epaper.subscription.intro.SubscriptionIntroViewModel;
import app.core.CoreConfig;
import async.CoroutineDispatcher;
import app.di.ConstantSupplier;
import cyvonia.NotificationNewsFeedRepository;
import notificationstore.DatabaseProvider;
import notificationstore.SettingsPrefProvider;
import dagger.internal.Factory;
import providers.ProviderUtils;
import rewardsactions.RewardsActionDataSource;
import dalsatix.GetImageStoryFlowUseCase;
import dalsatix.GetImageStoryUseCase;
import storydomain.StoryUseCaseProvider;
import suppliers.ValueProvider;
import database.ValdeVanHolder;
import mirarix.MiraRixFeed;
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData;
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity;
import com.valbeto.libraries.core.login.LoginLocalDataSource;
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource;
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource_Factory;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository;

import android.content.Context;

// The index selects which dependency is built from the three providers.
public final class ProviderFactory implements Factory {
    /**
     * Fixed at construction. Values 0 to 28 pick a case in get, and any other value, including
     * negatives, builds a SubscriptionIntroViewModel.
     */
    public final int index;
    /**
     * Supplies the first constructor argument of whatever get builds; the class it must be cast to
     * depends on index.
     */
    public final dagger.internal.Provider firstProvider;
    /**
     * Supplies the second constructor argument; every case fetches it eagerly with get.
     */
    public final dagger.internal.Provider secondProvider;
    /**
     * Supplies the third constructor argument. Case 25 wraps it with ProviderUtils.lazy instead of
     * calling get; every other case calls get.
     */
    public final dagger.internal.Provider thirdProvider;

    /**
     * Only stores the providers without calling them, so nothing is built until get runs; note
     * that index is the last parameter.
     */
    public ProviderFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, int index) {
        this.index = index;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Every case returns directly, so no branch falls through to the next.
        switch (this.index) {
            // ImageStoryViewModel: both story use cases come from StoryUseCaseProvider instances
            // and the tracker from a ServiceFactory.
            case 0: {
                GetImageStoryUseCase imageStoryUseCase = (GetImageStoryUseCase) ((StoryUseCaseProvider) this.firstProvider).get();
                GetImageStoryFlowUseCase flowUseCase = (GetImageStoryFlowUseCase) ((StoryUseCaseProvider) this.secondProvider).get();
                ImageStoryTracker tracker = (ImageStoryTracker) ((ServiceFactory) this.thirdProvider).get();
                return new ImageStoryViewModel(imageStoryUseCase, flowUseCase, tracker);
            }
            // NotificationNewsFeedUseCase: this is the type case 3 reads from its first provider,
            // so a factory with this index can feed one with index 3.
            case 1: {
                NotificationNewsFeedRepository notificationUseCase = (NotificationNewsFeedRepository) ((app.di10.ServiceFactory) this.firstProvider).get();
                ShortDateFormatter dateFormatter = (ShortDateFormatter) ((ServiceProvider) this.secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ProvidedInstanceFactory) this.thirdProvider).get();
                return new NotificationNewsFeedUseCase(
                        notificationUseCase,
                        dateFormatter,
                        dispatcher
                );
            }
            // BottomSheetRepository: the third provider is called through the plain interface with
            // no cast, so any provider yielding an AppInfo2 fits.
            case 2: {
                BottomSheetLocalStore storageClient = (BottomSheetLocalStore) ((BottomSheetServiceFactory) this.firstProvider).get();
                OnboardingRepository onboardingRepository = (OnboardingRepository) ((device.identity.ProviderFactory) this.secondProvider).get();
                AppInfo2 appInfo = (AppInfo2) this.thirdProvider.get();
                return new BottomSheetRepository(
                        storageClient,
                        onboardingRepository,
                        appInfo
                );
            }
            // NotificationNewsFeedViewModel: its first dependency comes from a nested
            // ProviderFactory, so each call here constructs a new NotificationNewsFeedUseCase.
            case 3: {
                NotificationNewsFeedUseCase notificationNewsFeedUseCase;
                try {
                    notificationNewsFeedUseCase = (NotificationNewsFeedUseCase) ((ProviderFactory) this.firstProvider).get();
                } finally {
                }
                Object notificationNewsFeedUseCase2 = notificationNewsFeedUseCase;
                MarkNotificationReadUseCase markNotificationReadUseCase = (MarkNotificationReadUseCase) ((DependencyFactory) this.secondProvider).get();
                NotificationPromptAnalytics analytics = (NotificationPromptAnalytics) ((DependencyProvider) this.thirdProvider).get();
                return new NotificationNewsFeedViewModel(
                        (NotificationNewsFeedUseCase) notificationNewsFeedUseCase2,
                        markNotificationReadUseCase,
                        analytics
                );
            }
            // RewardsBannerFetchRepository: like cases 2 and 5, it takes its OnboardingRepository
            // from a device.identity.ProviderFactory.
            case 4: {
                RewardsBannerApiHolder bannerApiHolder = (RewardsBannerApiHolder) ((DependencyProvider) this.firstProvider).get();
                RewardsActionDataSource rewardsActionDataSource = (RewardsActionDataSource) ((BottomSheetServiceFactory) this.secondProvider).get();
                OnboardingRepository onboardingRepository = (OnboardingRepository) ((device.identity.ProviderFactory) this.thirdProvider).get();
                return new RewardsBannerFetchRepository(
                        bannerApiHolder,
                        rewardsActionDataSource,
                        onboardingRepository
                );
            }
            // ReferralDataSources: cases 9 and 10 consume this type through a ProviderFactory
            // given as their first provider.
            case 5: {
                ReferralValidationHolder validationHolder = (ReferralValidationHolder) ((app.blocker.ProviderFactory) this.firstProvider).get();
                LoginLocalDataSource loginLocalDataSource = (LoginLocalDataSource) ((app.usersync.api.ModuleFactory) this.secondProvider).get();
                OnboardingRepository onboardingRepository = (OnboardingRepository) ((device.identity.ProviderFactory) this.thirdProvider).get();
                return new ReferralDataSources(
                        validationHolder,
                        loginLocalDataSource,
                        onboardingRepository
                );
            }
            // NotificationDependencies, built from a database holder, a ServiceSupplier value and
            // the auto-start settings preference.
            case 6: {
                DatabaseHolder databaseHolder = (DatabaseHolder) ((DatabaseProvider) this.firstProvider).get();
                ValdeVanHolder valdeVanHolder = (ValdeVanHolder) ((ServiceSupplier) this.secondProvider).get();
                AutoStartSettingsPref autoStartSettingsPref = (AutoStartSettingsPref) ((SettingsPrefProvider) this.thirdProvider).get();
                return new NotificationDependencies(
                        databaseHolder,
                        valdeVanHolder,
                        autoStartSettingsPref
                );
            }
            // EditionDataSources, consumed by case 11. The first provider is called uncast, while
            // the second and third must both be BottomSheetServiceFactory instances.
            case 7: {
                EpaperEditionHolder epaperEditionDataSource = (EpaperEditionHolder) firstProvider.get();
                SubscriptionRepository subscriptionDataSource = (SubscriptionRepository) ((BottomSheetServiceFactory) secondProvider).get();
                FtueManager ftueManager = (FtueManager) ((BottomSheetServiceFactory) thirdProvider).get();
                return new EditionDataSources(epaperEditionDataSource, subscriptionDataSource, ftueManager);
            }
            // EpaperImageLoader: only the dispatcher provider must be a ConstantSupplier; the
            // loader and download manager providers can be any provider.
            case 8: {
                ImageLoader imageLoader = (ImageLoader) firstProvider.get();
                EpaperDownloadManager downloadManager = (EpaperDownloadManager) secondProvider.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();
                return new EpaperImageLoader(imageLoader, downloadManager, dispatcher);
            }
            // FetchReferralUseCase: calling get on the nested ProviderFactory constructs a fresh
            // ReferralDataSources, so two calls here do not share one instance.
            case 9: {
                ReferralDataSources referralDataSources = (ReferralDataSources) ((ProviderFactory) firstProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) secondProvider).get();
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider) ((device.identity.ProviderFactory) thirdProvider).get();
                return new FetchReferralUseCase(referralDataSources, dispatcher, deviceIdProvider);
            }
            // ReferralValidationFlowUseCase: it takes the same first two dependency types as case
            // 9 and adds a use case that clears onboarding state.
            case 10: {
                ReferralDataSources referralDataSources = (ReferralDataSources) ((ProviderFactory) firstProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) secondProvider).get();
                ClearOnboardingStateUseCase clearOnboardingStateUseCase = (ClearOnboardingStateUseCase) ((DependencyFactory) thirdProvider).get();
                return new ReferralValidationFlowUseCase(referralDataSources, dispatcher, clearOnboardingStateUseCase);
            }
            // ShouldShowEpaperFtue: it gets its own FtueManager besides the EditionDataSources.
            // Unless that provider returns the same object each time, the two managers may differ.
            case 11: {
                EditionDataSources editionDataSources = (EditionDataSources) ((ProviderFactory) firstProvider).get();
                FtueManager ftueManager = (FtueManager) ((BottomSheetServiceFactory) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();
                return new ShouldShowEpaperFtue(
                        editionDataSources,
                        ftueManager,
                        dispatcher
                );
            }
            // SendGpsLocationUseCase: the dispatcher here comes from a ConfigProvider, not a
            // ConstantSupplier, so the two provider classes cannot be swapped in wiring.
            case 12: {
                LocationSelectionRepository locationSelectionRepository = (LocationSelectionRepository) ((app.di.factory.ProviderFactory) firstProvider).get();
                LocationAnalytics locationAnalytics = (LocationAnalytics) ((device.identity.ProviderFactory) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConfigProvider) thirdProvider).get();
                return new SendGpsLocationUseCase(locationSelectionRepository, locationAnalytics, dispatcher);
            }
            // RecordArticleVideoClickUseCase: the persistent widget repository provider is used
            // without a cast.
            case 13: {
                VideoDetailRepository videoDetailRepository = (VideoDetailRepository) ((app.di2.DependencyFactory) firstProvider).get();
                PersistentWidgetLocalRepository persistentWidgetLocalRepository = (PersistentWidgetLocalRepository) secondProvider.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();

                return new RecordArticleVideoClickUseCase(
                        videoDetailRepository,
                        persistentWidgetLocalRepository,
                        dispatcher
                );
            }
            // UserConfigDependencies: the three get calls run left to right as the constructor
            // arguments are evaluated, matching the order in the other cases.
            case 14: {
                return new UserConfigDependencies(
                        (UserConfigRepository) ((device.identity.ProviderFactory) firstProvider).get(),
                        (ConfigRepository) ((ServiceProvider) secondProvider).get(),
                        (CoreConfig) thirdProvider.get()
                );
            }
            // AutoStartViewModel: the second provider must be a DependencyFactory and the third a
            // DependencyProvider, which are two different classes.
            case 15: {
                NotificationDefaultInfoUseCase defaultInfoUseCase = (NotificationDefaultInfoUseCase) ((app.factory.ServiceFactory) firstProvider).get();
                AutoStartPermissionHelper autoStartPermissionHelper = (AutoStartPermissionHelper) ((DependencyFactory) secondProvider).get();
                NotificationAnalytics notificationAnalytics = (NotificationAnalytics) ((DependencyProvider) thirdProvider).get();

                return new AutoStartViewModel(defaultInfoUseCase, autoStartPermissionHelper, notificationAnalytics);
            }
            // NotificationPermissionViewModel: both use cases come from DependencyFactory
            // instances and the analytics from a DependencyProvider.
            case 16: {
                NotificationAnalytics notificationAnalytics = (NotificationAnalytics) ((DependencyProvider) firstProvider).get();
                SetOnboardingDoneUseCase setOnboardingDoneUseCase = (SetOnboardingDoneUseCase) ((DependencyFactory) secondProvider).get();
                SetNotificationBannerPromptShownUseCase setNotificationBannerPromptShownUseCase = (SetNotificationBannerPromptShownUseCase) ((DependencyFactory) thirdProvider).get();

                return new NotificationPermissionViewModel(notificationAnalytics, setOnboardingDoneUseCase, setNotificationBannerPromptShownUseCase);
            }
            // FtueStateUsecase: like case 12, it takes its dispatcher from a ConfigProvider.
            case 17: {
                DataSources dataSources = (DataSources) ((app.di2.DependencyFactory) firstProvider).get();
                FtueManager ftueManager = (FtueManager) ((BottomSheetServiceFactory) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConfigProvider) thirdProvider).get();
                return new FtueStateUsecase(dataSources, ftueManager, dispatcher);
            }
            // SearchUseCase: like case 1, it takes a ShortDateFormatter from a ServiceProvider.
            case 18: {
                SearchSources searchSources = (SearchSources) ((DependencyFactory) firstProvider).get();
                ShortDateFormatter dateFormatter = (ShortDateFormatter) ((ServiceProvider) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConfigProvider) thirdProvider).get();
                return new SearchUseCase(searchSources, dateFormatter, dispatcher);
            }
            // VideoFeedAutoRefreshUseCase: the cache config and feed sync providers are used
            // uncast.
            case 19: {
                CacheConfig cacheConfig = (CacheConfig) firstProvider.get();
                VideoFeedSync videoFeedSync = (VideoFeedSync) secondProvider.get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();
                return new VideoFeedAutoRefreshUseCase(cacheConfig, videoFeedSync, dispatcher);
            }
            // CountryCodeUseCase, built from the login repository, the held phone number and a
            // dispatcher.
            case 20: {
                LoginRepository loginRepository = (LoginRepository) ((app.factory.ServiceFactory) firstProvider).get();
                PhoneNumberHolder phoneNumberHolder = (PhoneNumberHolder) ((ComponentProvider) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();
                return new CountryCodeUseCase(loginRepository, phoneNumberHolder, dispatcher);
            }
            // SubCatsStoriesRepositoryImpl: the third provider must be a
            // CityLocalDataSource_Factory.
            case 21: {
                SeriesWidgetHolder seriesWidgetHolder = (SeriesWidgetHolder) ((SwitchingProvider) firstProvider).get();
                SeriesRepository seriesRepository = (SeriesRepository) ((ServiceProvider) secondProvider).get();
                CityLocalDataSource cityLocalDataSource = (CityLocalDataSource) ((CityLocalDataSource_Factory) thirdProvider).get();
                return new SubCatsStoriesRepositoryImpl(seriesWidgetHolder, seriesRepository, cityLocalDataSource);
            }

            // MiraRixViewModel: both the feed and the video event sender come from ValueProvider
            // instances.
            case 22: {
                FloatState floatState = (FloatState) ((ComponentProvider) firstProvider).get();
                MiraRixFeed feed = (MiraRixFeed) ((ValueProvider) secondProvider).get();
                VideoEventSender videoEventSender = (VideoEventSender) ((ValueProvider) thirdProvider).get();

                return new MiraRixViewModel(floatState, feed, videoEventSender);
            }
            // MagazineViewModel: it takes an Android Context from the first provider and deep link
            // data from the third, both uncast.
            case 23: {
                Context context = (Context) firstProvider.get();
                MagazineFlowUseCase magazineFlowUseCase = (MagazineFlowUseCase) ((ValueProvider) secondProvider).get();
                EpaperMagazineInternalDeepLinkData epaperMagazineInternalDeepLinkData = (EpaperMagazineInternalDeepLinkData) thirdProvider.get();
                return new MagazineViewModel(context, magazineFlowUseCase, epaperMagazineInternalDeepLinkData);
            }
            // MembershipStatusTextUseCase: it consumes
            // subscription.mapper.SubscriptionStatusRepository, a different class from the
            // SubscriptionStatusRepository built in case 28.
            case 24: {
                subscription.mapper.SubscriptionStatusRepository subscriptionStatusRepository = (subscription.mapper.SubscriptionStatusRepository) ((ValueProvider) firstProvider).get();
                SessionDataSources sessionDataSources = (SessionDataSources) ((app.factory.ServiceFactory) secondProvider).get();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((ConstantSupplier) thirdProvider).get();
                return new MembershipStatusTextUseCase(subscriptionStatusRepository, sessionDataSources, dispatcher);
            }
            // FeedbackParams: unlike every other case, the third dependency is passed wrapped by
            // ProviderUtils.lazy instead of being fetched here.
            case 25: {
                AppInfo2 appInfo = (AppInfo2) ((app.di8.ServiceProvider) firstProvider).get();
                PreferenceReader preferenceReader = (PreferenceReader) ((app.di8.ServiceProvider) secondProvider).get();
                Provider providerInstance = ProviderUtils.lazy(thirdProvider);
                return new FeedbackParams(appInfo, preferenceReader, providerInstance);
            }
            // ExploreDataBundle: only the first provider is cast, to SwitchingProvider; the other
            // two are used through the plain interface.
            case 26: {
                ExploreDataHolder tabDataSource = (ExploreDataHolder) ((SwitchingProvider) firstProvider).get();
                ExploreListApiHolder exploreListDataSource = (ExploreListApiHolder) secondProvider.get();
                ExploreDataEntity dbEntity = (ExploreDataEntity) thirdProvider.get();

                return new ExploreDataBundle(tabDataSource, exploreListDataSource, dbEntity);
            }
            // ProfileViewModel: the rewards tracker comes from a device.identity.ProviderFactory,
            // the same provider class cases 2, 4 and 5 use for onboarding.
            case 27: {
                FetchProfileUseCase profileUseCase = (FetchProfileUseCase) ((ValueProvider) firstProvider).get();
                AppActions appActivityHolder = (AppActions) ((ValueProvider) secondProvider).get();
                RewardsAnalyticsTracker rewardsActionTracker = (RewardsAnalyticsTracker) ((device.identity.ProviderFactory) thirdProvider).get();

                return new ProfileViewModel(
                        profileUseCase,
                        appActivityHolder,
                        rewardsActionTracker
                );
            }
            // SubscriptionStatusRepository: its FeedbackParams come from a nested ProviderFactory,
            // which matches what case 25 builds.
            case 28: {
                SubscriptionDataApiHolder subscriptionDataApiHolder = (SubscriptionDataApiHolder) firstProvider.get();
                SubscriptionRepository subscriptionDataSource = (SubscriptionRepository) ((BottomSheetServiceFactory) secondProvider).get();
                FeedbackParams feedbackParamsHolder = (FeedbackParams) ((ProviderFactory) thirdProvider).get();

                return new SubscriptionStatusRepository(subscriptionDataApiHolder, subscriptionDataSource, feedbackParamsHolder);
            }
            // Reached for every index outside 0 to 28.
            default: {
                pipeline.SubscriptionStatusUseCase subscriptionStatusUseCase = (pipeline.SubscriptionStatusUseCase) ((pipeline.ProviderFactory) this.firstProvider).get();
                CreateOrderUseCase createOrderUseCase = (CreateOrderUseCase) ((BottomSheetServiceFactory) this.secondProvider).get();
                app.subscription7.SubscriptionTelemetry subscriptionTelemetry = (app.subscription7.SubscriptionTelemetry) ((telemetry.Provider) this.thirdProvider).get();

                return new SubscriptionIntroViewModel(
                        subscriptionStatusUseCase,
                        createOrderUseCase,
                        subscriptionTelemetry
                );
            }
        }
    }
}
