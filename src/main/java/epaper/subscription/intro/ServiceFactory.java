/*
 * A single dagger Factory class that builds one of fourteen object types, picked by caseIndex.
 * Each get call pulls its dependencies from the three stored providers, casts them to the types
 * the chosen constructor needs, and returns a newly created object, so nothing is cached here.
 * Which provider feeds which argument differs from case to case. Each provider passed in must
 * therefore match the concrete class its case casts it to; otherwise get fails with
 * ClassCastException.
 */
package epaper.subscription.intro;

import android.content.Context;

import appset.AppSetIdStore;

import articles.ArticleStore;

import articlesdi.ArticleServiceProvider;

import app.bottomsheet.BottomSheetServiceFactory;

import coroutinecore.CoroutineDispatcher;

import app.darkmode.DarkModeViewModel;

import app.notifications.database.DatabaseHolder;

import databasedi.DatabaseHolderProvider;

import dispatchers.ClientProvider;

import factory.AppServiceFactory;

import app.fontsize.FontSizeViewModel;

import device.identity.DeviceIdProvider;
import identity.ProviderFactory;

import imagestory.DependencyFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.location.data.FeatureFactory;
import app.location.data.LocationRepository;

import app.login3.LoginStatusUseCase;

import loginstatus.LoginServiceProvider;

import mediapreview.PushMessage;

import subscription.MembershipStatusTextUseCase;

import app.notification6.NotificationCenterRepository;

import notificationcenter.NotificationCountStore;

import app.notification4.StickyNotificationScheduler;

import app.network.OnboardingRepository;

import app.sources2.PaymentRequestUseCase;
import app.sources2.SourceFactory;

import app.subscription.payment.PaymentStatusViewModel;

import app.rewards.api.QrScanLocalDataSource;
import app.rewards.api.QrScanRemoteDataSource;
import app.rewards.api.QrScanRepository;

import lanvivik.GetRalmetoUseCase;

import app.lorsano.RalmetoViewModel;

import app.home.referral.BranchReferralUseCase;
import app.home.referral.FirstLaunchUseCase;
import referral.Notifier;
import app.home.referral.OnboardLocalUseCase2;
import app.home.referral.ReferralDeeplinkFetcher;
import app.home.referral.ScheduleStickyNotificationUseCase;

import rewards.banner.RewardsBannerViewModel;

import app.screen4.ScreenInfoHolder;

import app.usersync.api.ModuleFactory;

import app.screen3.ScreenInfo;

import app.sdk.SdkHelper;

import app.startup2.StartupRepository;

import startupdi.StartupDependencyFactory;

import subscriptiondetails.DetailsUseCaseFactory;
import pipeline.SubscriptionDetailsUseCase;

import app.login4.ObserveSubscriptionUseCase;

import subscription2.SubscriptionViewModel;

import app.subscription4.CreateOrderUseCase;
import app.subscription4.GetSubscriptionStateUseCase;
import app.subscription4.ObserveSubscriptionStatusUseCase;
import app.subscription4.PremiumProviderFactory;
import subscriptionusecases.SubscriptionProvider;

import app.di13.SwitchingProvider;

import app.subscription7.SubscriptionTelemetry;
import telemetry.SubscriptionTelemetryProvider;

import app.di14.DelegatingFactory;
import app.di14.GetThemeIdUseCase;
import app.di14.GetThemeModeUseCase;
import app.di14.SetThemeIdUseCase;
import app.di14.SetThemeModeUseCase;

import app.telemetry.DarkModeTelemetry;
import themetelemetry.FontSizeTelemetry;

import app.di10.DeviceInfoTracker;
import tracking.TrackerServiceFactory;

import app.usecase.ExecuteUseCase;

import app.userprofile.remote.UserSyncRepository;

public final class ServiceFactory implements Factory {
    /**
     * Selects the case in get. 13, and every value outside 0 to 12 including negatives, reaches
     * the default NotificationCenterRepository branch.
     */
    public final int caseIndex;
    /**
     * Fed from the third argument of the four-argument constructor and from the second of the
     * three-argument one.
     */
    public final Provider providerB;
    /**
     * First constructor argument in both constructors.
     */
    public final Provider providerC;
    /**
     * Second argument of the four-argument constructor, but the third of the three-argument one.
     */
    public final Provider providerD;

    /**
     * Arguments land out of order: provider goes to providerC, provider2 to providerD and
     * provider3 to providerB. Swapping them here changes which dependency each case receives,
     * which usually shows up as a ClassCastException inside get.
     */
    public ServiceFactory(Provider provider, Provider provider2, Provider provider3, int i) {
        this.caseIndex = i;
        this.providerC = provider;
        this.providerD = provider2;
        this.providerB = provider3;
    }

    @Override
    public final Object get() {
        // Dependencies are requested only when get runs, not at construction, so no provider is
        // touched before then.
        switch (this.caseIndex) {
            case 0:
                // Builds the SubscriptionIntroViewModel2 whose fields IntroDataCollector updates.
                return new SubscriptionIntroViewModel2((SubscriptionDetailsUseCase) ((DetailsUseCaseFactory) this.providerC).get(), (CreateOrderUseCase) ((BottomSheetServiceFactory) this.providerD).get(), (SubscriptionTelemetry) ((SubscriptionTelemetryProvider) this.providerB).get());
            case 1:
                // The Context comes from providerC without a provider-class cast.
                return new PushMessage((Context) this.providerC.get(), (SubscriptionProvider) ((PremiumProviderFactory) this.providerD).get(), (SubscriptionTelemetry) ((SubscriptionTelemetryProvider) this.providerB).get());
            case 2:
                return new SubscriptionViewModel((LoginStatusUseCase) ((LoginServiceProvider) this.providerC).get(), (GetSubscriptionStateUseCase) ((PremiumProviderFactory) this.providerD).get(), (ObserveSubscriptionStatusUseCase) ((PremiumProviderFactory) this.providerB).get());
            case 3:
                // SdkHelper is created directly rather than taken from a provider.
                return new RewardsBannerViewModel((ExecuteUseCase) ((DependencyFactory) this.providerC).get(), (DeviceIdProvider) ((ProviderFactory) this.providerD).get(), (DeviceInfoTracker) ((TrackerServiceFactory) this.providerB).get(), new SdkHelper());
            case 4:
                return new PaymentStatusViewModel((PaymentRequestUseCase) ((SourceFactory) this.providerC).get(), (MembershipStatusTextUseCase) ((SourceFactory) this.providerD).get(), (SubscriptionTelemetry) ((SubscriptionTelemetryProvider) this.providerB).get());
            case 5:
                // AppSetIdStore is built here with the argument 4; the dispatcher, as in cases 6
                // and 7, comes from providerB.
                return new FirstLaunchUseCase((OnboardingRepository) ((ProviderFactory) this.providerC).get(), (DeviceIdProvider) ((ProviderFactory) this.providerD).get(), new AppSetIdStore(4), (CoroutineDispatcher) ((ClientProvider) this.providerB).get());
            case 6:
                return new ReferralDeeplinkFetcher((StartupRepository) ((StartupDependencyFactory) this.providerC).get(), (BranchReferralUseCase) ((AppServiceFactory) this.providerD).get(), (CoroutineDispatcher) ((ClientProvider) this.providerB).get());
            case 7:
                // providerD is used without a provider-class cast, so its result is checked only
                // by the StickyNotificationScheduler cast.
                return new ScheduleStickyNotificationUseCase((OnboardLocalUseCase2) ((Notifier) this.providerC).get(), (StickyNotificationScheduler) this.providerD.get(), (CoroutineDispatcher) ((ClientProvider) this.providerB).get());
            case 8:
                return new RalmetoViewModel((GetRalmetoUseCase) ((TrackerServiceFactory) this.providerC).get(), (ScreenInfoHolder) ((ModuleFactory) this.providerD).get(), (ScreenInfo) this.providerB.get());
            case 9:
                // Unlike cases 5 to 7, the dispatcher here comes from providerD, matching the
                // three-argument constructor that fixes caseIndex at 9.
                return new ObserveSubscriptionUseCase((UserSyncRepository) ((AppServiceFactory) this.providerC).get(), (SubscriptionTelemetry) ((SubscriptionTelemetryProvider) this.providerB).get(), (CoroutineDispatcher) this.providerD.get());
            case 10:
                // The telemetry provider is read uncast; both theme-mode use cases come through
                // DelegatingFactory providers, the getter from D and the setter from B.
                return new FontSizeViewModel((FontSizeTelemetry) this.providerC.get(), (GetThemeModeUseCase) ((DelegatingFactory) this.providerD).get(), (SetThemeModeUseCase) ((DelegatingFactory) this.providerB).get());
            case 11:
                // Argument order flips compared with case 10: the setter comes first from
                // providerC, the getter from providerD.
                return new DarkModeViewModel((SetThemeIdUseCase) ((DelegatingFactory) this.providerC).get(), (GetThemeIdUseCase) ((DelegatingFactory) this.providerD).get(), (DarkModeTelemetry) this.providerB.get());
            case 12:
                return new QrScanRepository((QrScanLocalDataSource) ((AppServiceFactory) this.providerC).get(), (QrScanRemoteDataSource) ((ProviderFactory) this.providerD).get(), (LocationRepository) ((FeatureFactory) this.providerB).get());
            default:
                return new NotificationCenterRepository((ArticleStore) ((ArticleServiceProvider) this.providerC).get(), (NotificationCountStore) ((SwitchingProvider) this.providerD).get(), (DatabaseHolder) ((DatabaseHolderProvider) this.providerB).get());
        }
    }

    /**
     * Shortcut for case 9: the second argument becomes providerB and the third providerD, which
     * case 9 reads as telemetry and dispatcher.
     */
    public ServiceFactory(AppServiceFactory appServiceFactory, SubscriptionTelemetryProvider subscriptionTelemetryProvider, Provider provider) {
        this.caseIndex = 9;
        this.providerC = appServiceFactory;
        this.providerB = subscriptionTelemetryProvider;
        this.providerD = provider;
    }
}
