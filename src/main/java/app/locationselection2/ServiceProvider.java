/*
 * A dagger Factory that builds one of two view models, chosen by variant: 0 gives a
 * CitySelectionViewModel, and every other value gives a ProfileViewModel. Both cases draw on the
 * same 25 stored sources. get() casts each one to whatever factory type its case expects, so one
 * slot supplies unrelated things; settingsProvider, for example, yields SaveCitySelection in case
 * 0 and LoginStatusUseCase otherwise. The caller must pass sources that match the variant. A
 * mismatch is not caught in the constructor and only surfaces as a ClassCastException when get()
 * runs.
 */
package app.locationselection2;

import android.content.Context;

import app.location.analytics.LocationAnalytics;
import appcontext.AppContextHolder;
import bookmark.usecase.BookmarkCountFlowUseCase;
import bookmark.usecase.BookmarkCountUseCase;
import bookmark.BookmarkFactory;
import bookmark.usecase.BookmarkHasReadFlowUseCase;
import app.flow.continuations.CityCountCheckUseCase;
import cityusecases.CityUseCaseFactory;
import app.flow.continuations.DeleteCitySelections;
import app.flow.continuations.FuzzyCitySearchUseCase;
import app.flow.continuations.GetCityIdList;
import app.flow.continuations.GetCityListUseCase;
import app.flow.continuations.GetGpsLocationUseCase;
import app.flow.continuations.GetGpsStateUseCase;
import app.flow.continuations.GetRajyaIdsAsString;
import app.flow.continuations.GetRajyaSelectionList;
import app.flow.continuations.GetSavedGeoAddress;
import cityusecases.GpsUseCaseFactory;
import app.flow.continuations.IsLocationSelected;
import app.flow.continuations.SaveCitiesUseCase;
import app.flow.continuations.SaveCitySelection;
import app.flow.continuations.SaveGpsCityUseCase;
import app.flow.continuations.SaveGpsStateUseCase;
import app.flow.continuations.SaveSavedGeoAddress;
import app.flow.continuations.SaveMiraRix;
import app.flow.continuations.SearchCitiesUseCase;
import app.flow.continuations.SendGpsLocationUseCase;
import app.flow.continuations.UnselectCityUseCase;
import app.session.DependencyContainer;
import contextfactory.AppContextFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dispatchers.DispatcherProvider;
import app.context2.ContextHolder;
import device.identity.DeviceIdProvider;
import identity.TrackingFactory;
import app.loaders.AuthIdUseCase;
import app.loaders.CountryDataUseCase;
import app.loaders.DebugInfoUseCase;
import app.loaders.FetchProfileUseCase;
import app.loaders.LoaderFactory;
import app.loaders.RewardsActionUseCase;
import app.loaders.UserIdLabelUseCase;
import location.LocationProvider;
import app.login3.LoginStatusUseCase;
import app.login3.ObserveLoginUseCase;
import loginobserver.ObserveLoginFactory;
import loginwiring.LoginStatusFactory;
import modules.ExecuteUseCaseFactory;
import modules.GpsSenderFactory;
import profile.ProfileViewModel;
import profilewiring.ProfileFactory;
import app.rewards.tracking.RewardsAnalyticsTracker;
import app.sdk.SdkHelper;
import app.session.providers.SessionDataSources;
import sessionwiring.SessionFactory;
import app.share.AppActions;
import app.subscription4.GetSubscriptionStateUseCase;
import app.subscription4.PremiumProviderFactory;
import app.di.ModuleSupplier;
import app.usecase.ConfiguredFactory;
import usecase.ConfiguredUseCase;
import app.usecase.ExecuteUseCase;
import app.usecases.HasVisitedVideoSectionUseCase;
import app.usecases.SetVisitedFlagUseCase;
import app.usecases.UseCaseFactory;
import app.userconfig4.ConsentManager;
import values.ValueProvider;

public final class ServiceProvider implements Factory {
    /**
     * Selects the view model that get() builds. Only 0 is tested; every other value, negative ones
     * included, builds a ProfileViewModel.
     */
    public final int variant;
    /**
     * The field names do not describe what get() reads from each slot. What a slot yields depends
     * on the variant, so read the casts in get() to learn it.
     */
    public final Factory settingsProvider;
    public final Factory configProvider;
    public final Factory cacheProvider;
    public final Factory storeProvider;
    public final Factory clockProvider;
    public final Factory httpProvider;
    public final Factory authProvider;
    public final Factory dispatcherProvider;
    public final Factory repositoryProvider;
    /**
     * contextProvider, workerProvider and networkProvider are declared as Provider rather than
     * Factory, but get() still casts each to a concrete factory type.
     */
    public final Provider contextProvider;
    public final Factory prefsProvider;
    public final Factory userProvider;
    public final Factory adsProvider;
    public final Factory analyticsProvider;
    public final Factory sessionProvider;
    public final Factory logProvider;
    public final Factory mapProvider;
    public final Factory geoProvider;
    public final Factory stateProvider;
    public final Factory cityProvider;
    public final Provider workerProvider;
    public final Factory rajyaProvider;
    public final Provider networkProvider;
    public final Factory fetchProvider;
    public final Factory resultProvider;

    /**
     * Arguments are stored by position: the three Provider parameters go to contextProvider,
     * workerProvider and networkProvider in that order, and v becomes variant. Reordering the
     * parameters silently changes which dependency each view model receives.
     */
    public ServiceProvider(Factory factory0, Factory factory1, Factory factory2, Factory factory3, Factory factory4, Factory factory5, Factory factory6, Factory factory7, Factory factory8, Provider provider0, Factory factory9, Factory factory10, Factory factory11, Factory factory12, Factory factory13, Factory factory14, Factory factory15, Factory factory16, Factory factory17, Factory factory18, Provider provider1, Factory factory19, Provider provider2, Factory factory20, Factory factory21, int v) {
        this.variant = v;
        this.settingsProvider = factory0;
        this.configProvider = factory1;
        this.cacheProvider = factory2;
        this.storeProvider = factory3;
        this.clockProvider = factory4;
        this.httpProvider = factory5;
        this.authProvider = factory6;
        this.dispatcherProvider = factory7;
        this.repositoryProvider = factory8;
        this.contextProvider = provider0;
        this.prefsProvider = factory9;
        this.userProvider = factory10;
        this.adsProvider = factory11;
        this.analyticsProvider = factory12;
        this.sessionProvider = factory13;
        this.logProvider = factory14;
        this.mapProvider = factory15;
        this.geoProvider = factory16;
        this.stateProvider = factory17;
        this.cityProvider = factory18;
        this.workerProvider = provider1;
        this.rajyaProvider = factory19;
        this.networkProvider = provider2;
        this.fetchProvider = factory20;
        this.resultProvider = factory21;
    }

    @Override
    public final Object get() {
        switch(this.variant) {
            case 0: {
                // Each line checks twice: once on the factory cast and once on the product cast. A
                // slot wired with the wrong CityUseCaseFactory is caught only by the outer cast on
                // its result.
                SaveCitySelection saveCitySelection = (SaveCitySelection)((CityUseCaseFactory)this.settingsProvider).get();
                SearchCitiesUseCase searchCitiesUseCase = (SearchCitiesUseCase)((CityUseCaseFactory)this.configProvider).get();
                SaveCitiesUseCase saveCitiesUseCase = (SaveCitiesUseCase)((CityUseCaseFactory)this.cacheProvider).get();
                DeleteCitySelections deleteCitySelections = (DeleteCitySelections)((CityUseCaseFactory)this.storeProvider).get();
                CityCountCheckUseCase cityCountCheckUseCase = (CityCountCheckUseCase)((CityUseCaseFactory)this.clockProvider).get();
                UnselectCityUseCase unselectCityUseCase = (UnselectCityUseCase)((CityUseCaseFactory)this.httpProvider).get();
                GetCityListUseCase getCityListUseCase = (GetCityListUseCase)((CityUseCaseFactory)this.authProvider).get();
                LocationAnalytics locationAnalytics = (LocationAnalytics)((TrackingFactory)this.dispatcherProvider).get();
                SendGpsLocationUseCase sendGpsLocationUseCase = (SendGpsLocationUseCase)((GpsSenderFactory)this.repositoryProvider).get();
                // contextProvider is already a Provider, so get() is called without a factory cast
                // here. In the default case the same field is cast to TrackingFactory.
                LocationProvider locationProvider = (LocationProvider)this.contextProvider.get();
                GetGpsLocationUseCase getGpsLocationUseCase = (GetGpsLocationUseCase)((GpsUseCaseFactory)this.prefsProvider).get();
                GetGpsStateUseCase getGpsStateUseCase = (GetGpsStateUseCase)((GpsUseCaseFactory)this.userProvider).get();
                GetSavedGeoAddress getSavedGeoAddress = (GetSavedGeoAddress)((CityUseCaseFactory)this.adsProvider).get();
                SaveSavedGeoAddress saveSavedGeoAddress = (SaveSavedGeoAddress)((CityUseCaseFactory)this.analyticsProvider).get();
                GetRajyaIdsAsString getRajyaIdsAsString = (GetRajyaIdsAsString)((CityUseCaseFactory)this.sessionProvider).get();
                GetRajyaSelectionList getRajyaSelectionList = (GetRajyaSelectionList)((CityUseCaseFactory)this.logProvider).get();
                SaveGpsCityUseCase saveGpsCityUseCase = (SaveGpsCityUseCase)((CityUseCaseFactory)this.mapProvider).get();
                SaveGpsStateUseCase saveGpsStateUseCase = (SaveGpsStateUseCase)((CityUseCaseFactory)this.geoProvider).get();
                GetCityIdList getCityIdList = (GetCityIdList)((CityUseCaseFactory)this.stateProvider).get();
                SaveMiraRix saveMiraRix = (SaveMiraRix)((CityUseCaseFactory)this.cityProvider).get();
                // workerProvider is cast to ModuleSupplier here and to PremiumProviderFactory in
                // the default case. The object must be of whichever type the chosen variant needs.
                ConsentManager consentManager = (ConsentManager)((ModuleSupplier)this.workerProvider).get();
                IsLocationSelected isLocationSelected = (IsLocationSelected)((CityUseCaseFactory)this.rajyaProvider).get();
                // networkProvider supplies the coroutine dispatcher here and a DependencyContainer
                // in the default case.
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher)((DispatcherProvider)this.networkProvider).get();
                // The Context is read directly from the holder field of fetchProvider's
                // AppContextHolder, not through get(), so it is whatever that holder stores at
                // this moment.
                Context context = ((AppContextHolder)((AppContextFactory)this.fetchProvider).holder).context;
                FuzzyCitySearchUseCase fuzzyCitySearchUseCase = (FuzzyCitySearchUseCase)((GpsUseCaseFactory)this.resultProvider).get();
                // Twenty-five arguments in a fixed positional order that must match
                // CitySelectionViewModel's constructor.
                return new CitySelectionViewModel(saveCitySelection, searchCitiesUseCase, saveCitiesUseCase, deleteCitySelections, cityCountCheckUseCase, unselectCityUseCase, getCityListUseCase, locationAnalytics, sendGpsLocationUseCase, locationProvider, getGpsLocationUseCase, getGpsStateUseCase, getSavedGeoAddress, saveSavedGeoAddress, getRajyaIdsAsString, getRajyaSelectionList, saveGpsCityUseCase, saveGpsStateUseCase, getCityIdList, saveMiraRix, consentManager, isLocationSelected, coroutineDispatcher, context, fuzzyCitySearchUseCase);
            }
            // Reuses every slot for profile dependencies. Here logProvider is cast to
            // ContextHolderFactory and the three ValueProvider slots yield strings.
            default: {
                LoginStatusUseCase loginStatusUseCase = (LoginStatusUseCase)((LoginStatusFactory)this.settingsProvider).get();
                AuthIdUseCase authIdUseCase = (AuthIdUseCase)((LoaderFactory)this.configProvider).get();
                UserIdLabelUseCase userIdLabelUseCase = (UserIdLabelUseCase)((ProfileFactory)this.cacheProvider).get();
                FetchProfileUseCase fetchProfileUseCase = (FetchProfileUseCase)((ProfileFactory)this.storeProvider).get();
                SessionDataSources sessionDataSources = (SessionDataSources)((SessionFactory)this.clockProvider).get();
                RewardsAnalyticsTracker rewardsAnalyticsTracker = (RewardsAnalyticsTracker)((TrackingFactory)this.httpProvider).get();
                AppActions appActions = (AppActions)((ProfileFactory)this.authProvider).get();
                ConfiguredUseCase configuredUseCase = (ConfiguredUseCase)((ConfiguredFactory)this.dispatcherProvider).get();
                ExecuteUseCase executeUseCase = (ExecuteUseCase)((ExecuteUseCaseFactory)this.repositoryProvider).get();
                // SdkHelper comes from no stored source. Each call to get() constructs a new one,
                // which makes 26 constructor arguments in this case.
                SdkHelper sdkHelper = new SdkHelper();
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider)((TrackingFactory)this.contextProvider).get();
                RewardsActionUseCase rewardsActionUseCase = (RewardsActionUseCase)((ConfiguredFactory)this.prefsProvider).get();
                BookmarkCountFlowUseCase bookmarkCountFlowUseCase = (BookmarkCountFlowUseCase)((BookmarkFactory)this.userProvider).get();
                BookmarkHasReadFlowUseCase bookmarkHasReadFlowUseCase = (BookmarkHasReadFlowUseCase)((BookmarkFactory)this.adsProvider).get();
                BookmarkCountUseCase bookmarkCountUseCase = (BookmarkCountUseCase)((BookmarkFactory)this.analyticsProvider).get();
                ObserveLoginUseCase observeLoginUseCase = (ObserveLoginUseCase)((ObserveLoginFactory)this.sessionProvider).get();
                ContextHolder contextHolder = (ContextHolder)((ContextHolderFactory)this.logProvider).get();
                CountryDataUseCase countryDataUseCase = (CountryDataUseCase)((LoaderFactory)this.mapProvider).get();
                // The three strings come from geoProvider, stateProvider and cityProvider and
                // reach ProfileViewModel in that order. Since all three are Strings, swapping
                // their sources still compiles but swaps the values.
                String firstValue = (String)((ValueProvider)this.geoProvider).get();
                String secondValue = (String)((ValueProvider)this.stateProvider).get();
                String thirdValue = (String)((ValueProvider)this.cityProvider).get();
                GetSubscriptionStateUseCase getSubscriptionStateUseCase = (GetSubscriptionStateUseCase)((PremiumProviderFactory)this.workerProvider).get();
                DebugInfoUseCase debugInfoUseCase = (DebugInfoUseCase)((LoaderFactory)this.rajyaProvider).get();
                DependencyContainer dependencyContainer = (DependencyContainer)((ValueProvider)this.networkProvider).get();
                HasVisitedVideoSectionUseCase hasVisitedVideoSectionUseCase = (HasVisitedVideoSectionUseCase)((UseCaseFactory)this.fetchProvider).get();
                SetVisitedFlagUseCase setVisitedFlagUseCase = (SetVisitedFlagUseCase)((UseCaseFactory)this.resultProvider).get();
                // Argument order is positional and must match ProfileViewModel's constructor.
                // Adjacent arguments of the same type, like the three strings, are not caught by
                // the compiler if swapped.
                return new ProfileViewModel(loginStatusUseCase, authIdUseCase, userIdLabelUseCase, fetchProfileUseCase, sessionDataSources, rewardsAnalyticsTracker, appActions, configuredUseCase, executeUseCase, sdkHelper, deviceIdProvider, rewardsActionUseCase, bookmarkCountFlowUseCase, bookmarkHasReadFlowUseCase, bookmarkCountUseCase, observeLoginUseCase, contextHolder, countryDataUseCase, firstValue, secondValue, thirdValue, getSubscriptionStateUseCase, debugInfoUseCase, dependencyContainer, hasVisitedVideoSectionUseCase, setVisitedFlagUseCase);
            }
        }
    }
}
