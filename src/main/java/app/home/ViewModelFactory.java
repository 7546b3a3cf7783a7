/*
 * Builds a new HomeViewModel on every get(). It calls each of its thirty-one constructor-argument
 * providers once and casts each result to the type the view model expects. It also creates an
 * AppSetIdStore and a ModeHolder itself, then passes all thirty-three values to the constructor in
 * a fixed positional order. Only after construction does it set appScope, wrapping the remaining
 * provider instead of calling it. Nothing is cached between calls, so whether any dependency is
 * shared across view models depends entirely on the providers.
 */
package app.home;

import android.content.Context;

import dagger.internal.Factory;
import inject.Lazies;
import dagger.internal.Provider;

import app.adid.AdvertisingIdStore;
import app.adid.AdvertisingIdStoreProvider;

import app.admob.AdMobConfigFactory;

import app.adloader.AdLoaderListenerData;

import app.ads.AdEventsSender;
import app.ads.AdRequestProviderImpl;
import app.ads.AdsProvider;

import app.banner.AdMobNativeBannerWrapper;

import app.bootstrap.StartupRepositoryProvider;

import app.callbacks.AdCallbackFireEngineImpl;

import app.common.ModeHolder;

import app.config.AdMobConfigProvider;

import app.endpoint.BrazeEndpoint;
import app.endpoint.BrazeEndpointStore;
import app.endpoint.EndpointProvider;
import app.endpoint.FSAdMobManagerProvider;
import app.endpoint.RendererProvider;
import app.endpoint.VideoAdRendererStrategyImpl;

import app.events.BrazeAppEventQueueImpl;

import app.home.referral.AdUnitMap;
import app.home.referral.AdvertisingIdFetcher;
import app.home.referral.ArticleFetcherRepository;
import app.home.referral.BrazeContentCardHandlerImpl;
import app.home.referral.BrazeContentCardRepositoryImpl;
import app.home.referral.BrazeContentCardWorkerImpl;
import app.home.referral.BrazeContentCardsStore;
import app.home.referral.BrazeFetcherRepository;
import app.home.referral.BrazeGeofenceWorkerImpl;
import app.home.referral.BrazeNotificationWorkerImpl;
import app.home.referral.BrazeRepository;
import app.home.referral.BrazeTagsStore;
import app.home.referral.CustomGDPRBottomSheetGenerator;
import app.home.referral.HomeDataRepository;
import app.home.referral.PubMatic;
import app.home.referral.ReferralProvider;
import app.home.referral.StoreProvider;
import app.home.referral.WorkerProvider;

import app.layout.BannerPositionProvider;

import app.module.ModuleProvider;

import app.notifications.BrazeNotificationHandlerImpl;

import app.position.BannerAdCustomPosition;

import app.queue.EventQueueProvider;

import app.di.providers.RepositoryProvider;

import app.shared.SharedProvider;

import app.startup.DefaultStartupRepository;

import appsetid.AppSetIdStore;

/**
 * Keeps only its providers and no built object or mutable state, so each get() call is independent
 * of the ones before it.
 */
public final class ViewModelFactory implements Factory {
   /**
    * Never called with get() here; it is only handed to Lazies.lazy when appScope is set.
    */
   public final Provider appScopeProvider;
   /**
    * This field and appScopeProvider are typed as plain Provider; every provider's result is cast
    * in get(), so a wrong type surfaces as ClassCastException when the view model is built.
    */
   public final Provider contextProvider;
   /**
    * The cast in get() fixes what each provider yields, not the field name: this one yields a
    * DefaultStartupRepository, prefsProvider yields a HomeDataRepository and networkProvider
    * yields an AdvertisingIdStore.
    */
   public final StartupRepositoryProvider themeProvider;
   public final ModuleProvider prefsProvider;
   /**
    * Several fields share a provider class yet yield different types; for example, sessionProvider
    * gives an AdvertisingIdFetcher, cacheProvider gives an ArticleFetcherRepository and
    * sdkProvider gives an AdUnitMap, so a field's declared class does not identify its product.
    */
   public final ReferralProvider sessionProvider;
   public final AdvertisingIdStoreProvider networkProvider;
   public final ReferralProvider cacheProvider;
   public final RepositoryProvider repositoryProvider;
   public final SharedProvider analyticsProvider;
   public final RepositoryProvider localStoreProvider;
   public final WorkerProvider userProvider;
   public final ModuleProvider configProvider;
   public final WorkerProvider flagsProvider;
   public final ReferralProvider settingsProvider;
   public final StoreProvider adsProvider;
   public final RepositoryProvider featureProvider;
   public final StoreProvider storageProvider;
   public final EventQueueProvider authProvider;
   public final EndpointProvider videoProvider;
   public final EndpointProvider playerProvider;
   public final AdsProvider timerProvider;
   /**
    * Shares the AdsProvider class with timerProvider, yet yields an AdRequestProviderImpl where
    * timerProvider yields an AdEventsSender.
    */
   public final AdsProvider clockProvider;
   public final ModuleProvider bannerProvider;
   public final RendererProvider adProvider;
   public final RendererProvider adLoaderProvider;
   public final ReferralProvider sharedPrefsProvider;
   public final ReferralProvider dispatcherProvider;
   public final ReferralProvider sdkProvider;
   public final SharedProvider loggerProvider;
   public final BannerPositionProvider mapperProvider;
   public final AdMobConfigProvider handlerProvider;
   public final ModuleProvider clientProvider;

   /**
    * Only stores the providers; none is called here, so no dependency is created until get() runs.
    * appScopeProvider comes last as a parameter and is the only one not passed to the view model's
    * constructor.
    */
   public ViewModelFactory(Provider contextProvider, StartupRepositoryProvider themeProvider, ModuleProvider prefsProvider, ReferralProvider sessionProvider, AdvertisingIdStoreProvider networkProvider, ReferralProvider cacheProvider, RepositoryProvider repositoryProvider, SharedProvider analyticsProvider, RepositoryProvider localStoreProvider, WorkerProvider userProvider, ModuleProvider configProvider, WorkerProvider flagsProvider, ReferralProvider settingsProvider, StoreProvider adsProvider, RepositoryProvider featureProvider, StoreProvider storageProvider, EventQueueProvider authProvider, EndpointProvider videoProvider, EndpointProvider playerProvider, AdsProvider timerProvider, AdsProvider clockProvider, ModuleProvider bannerProvider, RendererProvider adProvider, RendererProvider adLoaderProvider, ReferralProvider sharedPrefsProvider, ReferralProvider dispatcherProvider, ReferralProvider sdkProvider, SharedProvider loggerProvider, BannerPositionProvider mapperProvider, AdMobConfigProvider handlerProvider, ModuleProvider clientProvider, Provider appScopeProvider) {
      this.contextProvider = contextProvider;
      this.themeProvider = themeProvider;
      this.prefsProvider = prefsProvider;
      this.sessionProvider = sessionProvider;
      this.networkProvider = networkProvider;
      this.cacheProvider = cacheProvider;
      this.repositoryProvider = repositoryProvider;
      this.analyticsProvider = analyticsProvider;
      this.localStoreProvider = localStoreProvider;
      this.userProvider = userProvider;
      this.configProvider = configProvider;
      this.flagsProvider = flagsProvider;
      this.settingsProvider = settingsProvider;
      this.adsProvider = adsProvider;
      this.featureProvider = featureProvider;
      this.storageProvider = storageProvider;
      this.authProvider = authProvider;
      this.videoProvider = videoProvider;
      this.playerProvider = playerProvider;
      this.timerProvider = timerProvider;
      this.clockProvider = clockProvider;
      this.bannerProvider = bannerProvider;
      this.adProvider = adProvider;
      this.adLoaderProvider = adLoaderProvider;
      this.sharedPrefsProvider = sharedPrefsProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.sdkProvider = sdkProvider;
      this.loggerProvider = loggerProvider;
      this.mapperProvider = mapperProvider;
      this.handlerProvider = handlerProvider;
      this.clientProvider = clientProvider;
      this.appScopeProvider = appScopeProvider;
   }

   @Override
   public final Object get() {
      // Providers are called in the same order as the view model's constructor arguments; a
      // provider that makes a new object per call therefore gives each view model its own.
      Context context = (Context)this.contextProvider.get();
      DefaultStartupRepository startupRepository = (DefaultStartupRepository)this.themeProvider.get();
      HomeDataRepository homeDataRepository = (HomeDataRepository)this.prefsProvider.get();
      AdvertisingIdFetcher advertisingIdFetcher = (AdvertisingIdFetcher)this.sessionProvider.get();
      AdvertisingIdStore advertisingIdStore = (AdvertisingIdStore)this.networkProvider.get();
      ArticleFetcherRepository articleFetcherRepository = (ArticleFetcherRepository)this.cacheProvider.get();
      BrazeRepository brazeRepository = (BrazeRepository)this.repositoryProvider.get();
      BrazeNotificationHandlerImpl notificationHandler = (BrazeNotificationHandlerImpl)this.analyticsProvider.get();
      BrazeFetcherRepository fetcherRepository = (BrazeFetcherRepository)this.localStoreProvider.get();
      BrazeNotificationWorkerImpl notificationWorker = (BrazeNotificationWorkerImpl)this.userProvider.get();
      BrazeContentCardHandlerImpl contentCardHandler = (BrazeContentCardHandlerImpl)this.configProvider.get();
      BrazeContentCardWorkerImpl contentCardWorker = (BrazeContentCardWorkerImpl)this.flagsProvider.get();
      // These two are built directly rather than fetched from a provider, so every view model gets
      // fresh instances whatever scoping the providers use.
      AppSetIdStore appSetIdStore = new AppSetIdStore(4);
      ModeHolder modeHolder = new ModeHolder(1);
      BrazeContentCardRepositoryImpl contentCardRepository = (BrazeContentCardRepositoryImpl)this.settingsProvider.get();
      BrazeTagsStore tagsStore = (BrazeTagsStore)this.adsProvider.get();
      BrazeContentCardsStore contentCardsStore = (BrazeContentCardsStore)this.featureProvider.get();
      BrazeGeofenceWorkerImpl geofenceWorker = (BrazeGeofenceWorkerImpl)this.storageProvider.get();
      BrazeAppEventQueueImpl appEventQueue = (BrazeAppEventQueueImpl)this.authProvider.get();
      BrazeEndpoint endpoint = (BrazeEndpoint)this.videoProvider.get();
      BrazeEndpointStore endpointStore = (BrazeEndpointStore)this.playerProvider.get();
      AdEventsSender adEventsSender = (AdEventsSender)this.timerProvider.get();
      AdRequestProviderImpl adRequestProvider = (AdRequestProviderImpl)this.clockProvider.get();
      AdCallbackFireEngineImpl adCallbackFireEngine = (AdCallbackFireEngineImpl)this.bannerProvider.get();
      VideoAdRendererStrategyImpl videoAdRendererStrategy = (VideoAdRendererStrategyImpl)this.adProvider.get();
      FSAdMobManagerProvider adMobManagerProvider = (FSAdMobManagerProvider)this.adLoaderProvider.get();
      PubMatic pubMatic = (PubMatic)this.sharedPrefsProvider.get();
      CustomGDPRBottomSheetGenerator gdprBottomSheetGenerator = (CustomGDPRBottomSheetGenerator)this.dispatcherProvider.get();
      AdUnitMap adUnitMap = (AdUnitMap)this.sdkProvider.get();
      AdMobNativeBannerWrapper nativeBannerWrapper = (AdMobNativeBannerWrapper)this.loggerProvider.get();
      BannerAdCustomPosition bannerAdCustomPosition = (BannerAdCustomPosition)this.mapperProvider.get();
      AdMobConfigFactory adMobConfigFactory = (AdMobConfigFactory)this.handlerProvider.get();
      AdLoaderListenerData adLoaderListenerData = (AdLoaderListenerData)this.clientProvider.get();
      // Argument order: the twelve values fetched above, then the two built here, then the
      // nineteen fetched below.
      HomeViewModel viewModel = new HomeViewModel(context, startupRepository, homeDataRepository, advertisingIdFetcher, advertisingIdStore, articleFetcherRepository, brazeRepository, notificationHandler, fetcherRepository, notificationWorker, contentCardHandler, contentCardWorker, appSetIdStore, modeHolder, contentCardRepository, tagsStore, contentCardsStore, geofenceWorker, appEventQueue, endpoint, endpointStore, adEventsSender, adRequestProvider, adCallbackFireEngine, videoAdRendererStrategy, adMobManagerProvider, pubMatic, gdprBottomSheetGenerator, adUnitMap, nativeBannerWrapper, bannerAdCustomPosition, adMobConfigFactory, adLoaderListenerData);
      // Set after construction, so the constructor body cannot see appScope; the provider is
      // wrapped by Lazies.lazy here rather than resolved with get().
      viewModel.appScope = Lazies.lazy(this.appScopeProvider);
      // Returned unshared; a second get() yields a different HomeViewModel.
      return viewModel;
   }
}
