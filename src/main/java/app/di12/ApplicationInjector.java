/*
 * Sets up the application's background work. The constructor wraps the ArticleFetcher in one
 * ConstantSupplier and builds a factory per worker type from it. injectApplication later hands
 * those factories, keyed by worker class, to the DBApplication through a MapWorkerFactory. It also
 * gives the application an android injector with no bindings and a UserConfigRepository built from
 * prefs read out of the component. The constructor must run first, since injectApplication only
 * reads the fields it prepares.
 */
package app.di12;

import dagger.internal.Preconditions;

import com.valbeto.DBApplication;
import com.valbeto.epaper.work.DeleteEpaperImageFilesWorker;
import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker;
import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker_Factory_Factory;
import com.valbeto.features.profile.work.DevModeDisableWorker;
import com.valbeto.features.fenrodor.work.ReferralRewardsValidationWorker;
import com.valbeto.features.videofeed.work.DeleteVideoDetailWorker;
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker;
import com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker;
import com.valbeto.libraries.cleanup.CleanupWorker;
import com.valbeto.libraries.core.apitracking.work.NonDBSampleApisTrackingWorker;
import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker;
import com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker;
import com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker;
import com.valbeto.libraries.usersync.work.UserPreferenceSyncWorker;
import com.valbeto.notification.work.NotificationBatchTrackingWorker;
import com.valbeto.notification.work.RefreshStickyNotificationWorker;
import com.valbeto.notification.work.StickyNotificationWorker;

import app.workers.ProviderFactory;
import articles.ArticleFetcher;
import app.di.ConstantSupplier;
import app.context.ContextModule;
import app.di11.CoreComponent;
import app.di11.DependencyGraph;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.glide.MapWorkerFactory;
import app.prefs.listeners.ConfigPrefs;
import app.prefs.listeners.UserAccountPrefs;
import app.userconfig.sync.UserConfigRepository;

import com.google.common.collect.ImmutableMap;

public final class ApplicationInjector {
  /**
   * Read only in injectApplication, where it is cast to DependencyGraph; a CoreComponent of any
   * other type fails there with ClassCastException.
   */
  public final CoreComponent component;

  /**
   * Every worker factory below is given this same supplier.
   */
  public final ConstantSupplier dataModule;

  public final ProviderFactory bottomSheetInstance;

  public final ProviderFactory rewardsBannerInstance;

  public final ProviderFactory batchTrackingInstance;

  public final ProviderFactory devModeDisableWorkerInstance;

  /**
   * The only worker factory that is not a ProviderFactory; it comes from
   * NewsFeedSyncWorker_Factory_Factory.create with the same supplier.
   */
  public final NewsFeedSyncWorker_Factory_Factory newsFeedSyncWorker_FactoryProvider;

  public final ProviderFactory subscriptionSyncInstance;

  public final ProviderFactory videoDeleteInstance;

  public final ProviderFactory samplingWorkerInstance;

  public final ProviderFactory userConfigInstance;

  /**
   * The one factory that also receives a ContextModule; it serves UserPreferenceSyncWorker.
   */
  public final ProviderFactory anyFactory;

  public final ProviderFactory referralRewardsInstance;

  public final ProviderFactory refreshStickyNotificationInstance;

  public final ProviderFactory stickyNotificationInstance;

  public final ProviderFactory epaperDeleteInstance;

  public final ProviderFactory adParamWorkerInstance;

  public final ProviderFactory cleanupWorkerInstance;

  public ApplicationInjector(CoreComponent component, ArticleFetcher dataModule) {
    this.component = component;
    // The ProviderFactory ids below cover 0 to 14 with none repeated, so each worker type gets its
    // own selector value.
    this.dataModule = new ConstantSupplier(dataModule, 23);
    this.newsFeedSyncWorker_FactoryProvider = NewsFeedSyncWorker_Factory_Factory.create(this.dataModule);
    this.bottomSheetInstance = new ProviderFactory(this.dataModule, 0);
    this.rewardsBannerInstance = new ProviderFactory(this.dataModule, 1);
    this.userConfigInstance = new ProviderFactory(this.dataModule, 4);
    this.referralRewardsInstance = new ProviderFactory(this.dataModule, 3);
    this.refreshStickyNotificationInstance = new ProviderFactory(this.dataModule, 11);
    this.stickyNotificationInstance = new ProviderFactory(this.dataModule, 12);
    this.epaperDeleteInstance = new ProviderFactory(this.dataModule, 7);
    this.samplingWorkerInstance = new ProviderFactory(this.dataModule, 5);
    // Only the id-14 factory takes this module, which is built from the component with tag 12.
    ContextModule contextModule = new ContextModule(component, 12);
    this.anyFactory = new ProviderFactory(this.dataModule, contextModule, 14);
    this.subscriptionSyncInstance = new ProviderFactory(this.dataModule, 6);
    this.videoDeleteInstance = new ProviderFactory(this.dataModule, 9);
    this.batchTrackingInstance = new ProviderFactory(this.dataModule, 10);
    this.adParamWorkerInstance = new ProviderFactory(this.dataModule, 13);
    this.cleanupWorkerInstance = new ProviderFactory(this.dataModule, 2);
    this.devModeDisableWorkerInstance = new ProviderFactory(this.dataModule, 8);
  }

  /**
   * Expects a DBApplication, and any other object fails with ClassCastException at the first cast.
   * It fills injector, workerFactory and configLocalDataSource in that order.
   */
  public final void injectApplication(Object app0) {
    DBApplication instance = (DBApplication) app0;
    // Both maps passed are empty, so the injector starts with no bindings keyed by class or by
    // string.
    instance.setInjector(DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.of(), ImmutableMap.of()));
    // Sized for the 16 worker entries put below; the size is a hint, so a 17th entry only costs a
    // resize.
    int expectedCapacity0 = 16;
    ImmutableMap.Builder mapBuilder0 = ImmutableMap.builderWithExpectedSize(expectedCapacity0);
    // Each worker class appears once. Guava's build() throws IllegalArgumentException on a
    // duplicate key, so a repeated put would make injection fail.
    mapBuilder0.put(NewsFeedSyncWorker.class, newsFeedSyncWorker_FactoryProvider);
    mapBuilder0.put(StickyNotificationWorker.class, stickyNotificationInstance);
    mapBuilder0.put(RefreshStickyNotificationWorker.class, refreshStickyNotificationInstance);
    mapBuilder0.put(DeleteEpaperImageFilesWorker.class, epaperDeleteInstance);
    mapBuilder0.put(ReferralRewardsValidationWorker.class, referralRewardsInstance);
    mapBuilder0.put(RewardsBannerRefreshWorker.class, rewardsBannerInstance);
    mapBuilder0.put(RefreshBottomSheetDataWorker.class, bottomSheetInstance);
    mapBuilder0.put(UpdateUserConfigWorker.class, userConfigInstance);
    mapBuilder0.put(UserPreferenceSyncWorker.class, anyFactory);
    mapBuilder0.put(SyncSubscriptionStatusWorker.class, subscriptionSyncInstance);
    mapBuilder0.put(DeleteVideoDetailWorker.class, videoDeleteInstance);
    mapBuilder0.put(NonDBSampleApisTrackingWorker.class, samplingWorkerInstance);
    mapBuilder0.put(NotificationBatchTrackingWorker.class, batchTrackingInstance);
    mapBuilder0.put(FetchAdCustomParamWorker.class, adParamWorkerInstance);
    mapBuilder0.put(CleanupWorker.class, cleanupWorkerInstance);
    mapBuilder0.put(DevModeDisableWorker.class, devModeDisableWorkerInstance);
    ImmutableMap workerMap = mapBuilder0.build();
    instance.workerFactory = new MapWorkerFactory(workerMap);
    // Relies on component being a DependencyGraph to reach configPrefsProvider directly.
    DependencyGraph graph = (DependencyGraph) component;
    ConfigPrefs configPrefs = (ConfigPrefs) graph.configPrefsProvider.get();
    // checkNotNullFromComponent throws NullPointerException on a null value, so a missing prefs
    // object stops injection before the repository is built.
    Preconditions.checkNotNullFromComponent(configPrefs);
    UserAccountPrefs userAccountPrefs = graph.getUserAccountPrefs();
    Preconditions.checkNotNullFromComponent(userAccountPrefs);
    // Assigned last, only after both prefs objects pass their null checks.
    instance.configLocalDataSource = new UserConfigRepository(configPrefs, userAccountPrefs);
  }
}
