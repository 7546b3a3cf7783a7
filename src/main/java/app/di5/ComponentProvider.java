/*
 * Dagger factory that builds one of two view models depending on index: 0 yields an
 * EpaperViewModel, and any other value yields a LocationSelectionViewModel2. The fourteen provider
 * fields are general slots, and their names do not describe what each branch reads from them. Each
 * branch casts every slot to a concrete factory or supplier type before using it. Wiring a slot
 * with the wrong type therefore fails with ClassCastException only when get runs, not at
 * construction. Every get call creates a new view model.
 */
package app.di5;

import android.content.Context;

import app.appcontext.ContextHolder;

import app.epaper3.BatchImageDownload;
import app.epaper3.DownloadUseCaseFactory;
import app.epaper3.EditionUseCaseFactory;
import app.epaper3.GetImageFile;
import app.epaper3.GetImagePathUseCase;
import app.epaper3.MarkEpaperTooltipSeen;
import app.epaper3.ObserveEditions;
import app.epaper3.ObserveEditionsByDate;
import app.epaper3.ObserveEditionsByDateLatest;
import app.epaper3.ObservePageEditions;
import app.epaper3.RetryFileDownload;
import app.epaper3.ShouldShowEpaperFtue;

import app.di.ModuleSupplier;

import app.flow.continuations.DeleteCitySelections;
import app.flow.continuations.DeselectCityUseCase;
import app.flow.continuations.GetCityIdList;
import app.flow.continuations.GetRajyaIdsAsString;
import app.flow.continuations.GetRajyaListUseCase;
import app.flow.continuations.GetRajyaSelectionList;
import app.flow.continuations.IsLocationSelected;
import app.flow.continuations.ObserveRajyaSelection;
import app.flow.continuations.ProviderFactory;
import app.flow.continuations.SaveRajyaSelection;
import app.flow.continuations.SelectCityUseCase;
import app.flow.continuations.UserProfileViewModel;

import app.imagestory.ImageStoryProviderFactory;

import app.injection.DependencyProvider;

import app.location.analytics.LocationAnalytics;

import app.locationselection2.LocationSelectionViewModel2;

import app.model2.Timestamp;

import app.provision.CatProviderFactory;

import app.userconfig4.ConsentManager;

import device.identity.IdentityProviderFactory;

import epaper.support.DownloadFilePaths;
import epaper.support.EpaperNotificationHelper;

public final class ComponentProvider implements dagger.internal.Factory {
    /**
     * Chooses the branch in get: 0 builds the e-paper view model, and every other value builds the
     * location selection one.
     */
    public final int index;
    /**
     * Only this slot, appProvider and storageProvider are declared as Provider; the rest are
     * Factory.
     */
    public final dagger.internal.Provider contextProvider;
    public final dagger.internal.Factory settingsProvider;
    public final dagger.internal.Factory prefsProvider;
    public final dagger.internal.Factory apiProvider;
    public final dagger.internal.Factory sessionProvider;
    public final dagger.internal.Factory clockProvider;
    public final dagger.internal.Factory logProvider;
    public final dagger.internal.Factory cacheProvider;
    public final dagger.internal.Factory networkProvider;
    public final dagger.internal.Factory dispatcherProvider;
    public final dagger.internal.Provider appProvider;
    public final dagger.internal.Factory analyticsProvider;
    public final dagger.internal.Provider storageProvider;
    public final dagger.internal.Factory configProvider;

    /**
     * The slots are stored as given, with no null checks. Both branches read all fourteen slots,
     * so a null slot fails in get whichever index is used.
     */
    public ComponentProvider(dagger.internal.Provider contextProvider, dagger.internal.Factory settingsProvider, dagger.internal.Factory prefsProvider, dagger.internal.Factory apiProvider, dagger.internal.Factory sessionProvider, dagger.internal.Factory clockProvider, dagger.internal.Factory logProvider, dagger.internal.Factory cacheProvider, dagger.internal.Factory networkProvider, dagger.internal.Factory dispatcherProvider, dagger.internal.Provider appProvider, dagger.internal.Factory analyticsProvider, dagger.internal.Provider storageProvider, dagger.internal.Factory configProvider, int index) {
        this.index = index;


        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.logProvider = logProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }


    @Override
    public Object get() {
        // Both branches read the slots in the same field order. The constructor's argument order
        // therefore decides which dependency each view model parameter receives.
        switch (index) {
            case 0:
                // The Context is taken straight from the provider without a cast to a factory
                // type, unlike every other slot in this branch.
                Context context = (Context) contextProvider.get();
                // This slot, the next three and analyticsProvider are all cast to
                // EditionUseCaseFactory, yet each must return a different use case type. So each
                // must be an instance of that factory set up to produce the type cast here.
                ObserveEditionsByDate observeEditionsByDate = (ObserveEditionsByDate) ((EditionUseCaseFactory) settingsProvider).get();
                ObserveEditionsByDateLatest observeEditionsByDateLatest = (ObserveEditionsByDateLatest) ((EditionUseCaseFactory) prefsProvider).get();
                ObserveEditions observeEditions = (ObserveEditions) ((EditionUseCaseFactory) apiProvider).get();
                ObservePageEditions observePageEditions = (ObservePageEditions) ((EditionUseCaseFactory) sessionProvider).get();
                DownloadFilePaths downloadFilePaths = (DownloadFilePaths) ((DependencyProvider) clockProvider).get();
                // logProvider, cacheProvider, networkProvider and dispatcherProvider must all be
                // DownloadUseCaseFactory instances, each returning a different download use case.
                BatchImageDownload batchImageDownload = (BatchImageDownload) ((DownloadUseCaseFactory) logProvider).get();
                GetImagePathUseCase getImagePath = (GetImagePathUseCase) ((DownloadUseCaseFactory) cacheProvider).get();
                GetImageFile getImageFile = (GetImageFile) ((DownloadUseCaseFactory) networkProvider).get();
                RetryFileDownload retryFileDownload = (RetryFileDownload) ((DownloadUseCaseFactory) dispatcherProvider).get();
                // appProvider must be a ModuleSupplier here; in the other branch it is cast to
                // ProviderFactory.
                Timestamp timestamp = (Timestamp) ((ModuleSupplier) appProvider).get();
                MarkEpaperTooltipSeen markEpaperTooltipSeen = (MarkEpaperTooltipSeen) ((EditionUseCaseFactory) analyticsProvider).get();
                // storageProvider must be an ImageStoryProviderFactory in this branch and a
                // ModuleSupplier in the other. The object passed in must match the type the chosen
                // index expects.
                ShouldShowEpaperFtue shouldShowEpaperFtue = (ShouldShowEpaperFtue) ((ImageStoryProviderFactory) storageProvider).get();
                EpaperNotificationHelper notificationHelper = (EpaperNotificationHelper) ((DependencyProvider) configProvider).get();
                // The arguments follow the slot order, with the Context first and the notification
                // helper from configProvider last.
                return new EpaperViewModel(context, observeEditionsByDate, observeEditionsByDateLatest, observeEditions, observePageEditions, downloadFilePaths, batchImageDownload, getImagePath, getImageFile, retryFileDownload, timestamp, markEpaperTooltipSeen, shouldShowEpaperFtue, notificationHelper);

            // Any index other than 0, including negative values, builds the location selection
            // view model.
            default:
                // Here contextProvider must be a ProviderFactory, not just any Provider as in the
                // e-paper branch. The first nine slots all use that cast.
                ObserveRajyaSelection observeRajyaSelection = (ObserveRajyaSelection) ((ProviderFactory) contextProvider).get();
                app.flow.continuations.SaveRajyaSelection saveRajyaSelection = (SaveRajyaSelection) ((ProviderFactory) settingsProvider).get();
                DeleteCitySelections deleteCitySelections = (DeleteCitySelections) ((ProviderFactory) prefsProvider).get();
                SelectCityUseCase selectCity = (SelectCityUseCase) ((ProviderFactory) apiProvider).get();
                app.flow.continuations.DeselectCityUseCase deselectCity = (DeselectCityUseCase) ((ProviderFactory) sessionProvider).get();
                GetRajyaListUseCase getRajyaList = (GetRajyaListUseCase) ((ProviderFactory) clockProvider).get();
                GetRajyaIdsAsString getRajyaIdsAsString = (GetRajyaIdsAsString) ((ProviderFactory) logProvider).get();
                GetRajyaSelectionList getRajyaSelectionList = (GetRajyaSelectionList) ((ProviderFactory) cacheProvider).get();
                GetCityIdList getCityIdList = (GetCityIdList) ((ProviderFactory) networkProvider).get();

                // dispatcherProvider is the only slot cast to IdentityProviderFactory, and it
                // supplies the location analytics object.
                LocationAnalytics locationAnalytics = (LocationAnalytics) ((IdentityProviderFactory) dispatcherProvider).get();

                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) ((ProviderFactory) appProvider).get();
                IsLocationSelected isLocationSelected = (IsLocationSelected) ((ProviderFactory) analyticsProvider).get();
                ConsentManager consentManager = (ConsentManager) ((ModuleSupplier) storageProvider).get();
                // The last argument does not come from a get call. The code reads the source field
                // of configProvider, casts it to ContextHolder and passes its context, so
                // configProvider's own get is never called in this branch.
                return new LocationSelectionViewModel2(observeRajyaSelection, saveRajyaSelection, deleteCitySelections, selectCity, deselectCity, getRajyaList, getRajyaIdsAsString, getRajyaSelectionList, getCityIdList, locationAnalytics, userProfileViewModel, isLocationSelected, consentManager, ((ContextHolder) ((CatProviderFactory) configProvider).source).context);
        }
    }
}
