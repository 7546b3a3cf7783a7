/*
 * A dagger Factory that builds a LocationSelectionViewModel. Its get() takes twelve dependencies
 * from the stored factories and providers, plus the application Context from the
 * AppContextFactory's holder. It passes all thirteen to the constructor in a fixed order. Every
 * call constructs a new view model. Each result is cast to a concrete type, so a source wired to
 * the wrong product fails with ClassCastException only when get() runs, not when the factory is
 * built.
 */
package app.locationselection2;

import android.content.Context;

import app.location.analytics.LocationAnalytics;
import appcontext.AppContextHolder;
import cityusecases.CityUseCaseFactory;
import app.flow.continuations.GetCityIdList;
import app.flow.continuations.GetGpsLocationUseCase;
import app.flow.continuations.GetGpsStateUseCase;
import cityusecases.GpsUseCaseFactory;
import app.flow.continuations.SaveGpsCityUseCase;
import app.flow.continuations.SaveGpsStateUseCase;
import app.flow.continuations.SaveSavedGeoAddress;
import app.flow.continuations.SaveMiraRix;
import app.flow.continuations.SendGpsLocationUseCase;
import app.flow.continuations.SetLocationSelectionDone;
import contextfactory.AppContextFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import identity.TrackingFactory;
import location.LocationProvider;
import modules.GpsSenderFactory;
import app.di.ModuleSupplier;
import app.userconfig4.ConsentManager;

public final class ViewModelFactory implements Factory {
    public final Provider contextProvider;
    public final GpsUseCaseFactory stateProvider;
    public final GpsUseCaseFactory dataProvider;
    public final GpsSenderFactory settingsProvider;
    public final CityUseCaseFactory cacheProvider;
    public final CityUseCaseFactory clockProvider;
    public final CityUseCaseFactory httpProvider;
    public final TrackingFactory authProvider;
    public final CityUseCaseFactory storeProvider;
    public final CityUseCaseFactory repositoryProvider;
    public final CityUseCaseFactory workerProvider;
    public final ModuleSupplier prefsProvider;
    public final AppContextFactory appContext;

    /**
     * Each parameter is stored in a field with an unrelated name: gpsLocationFactory goes to
     * stateProvider, gpsStateFactory to dataProvider, selectionDoneFactory to httpProvider, and so
     * on. get() casts each field's result to the type its parameter name points to.
     */
    public ViewModelFactory(Provider provider, GpsUseCaseFactory gpsLocationFactory, GpsUseCaseFactory gpsStateFactory, GpsSenderFactory gpsSenderFactory, CityUseCaseFactory gpsCityFactory, CityUseCaseFactory gpsStateSaveFactory, CityUseCaseFactory selectionDoneFactory, TrackingFactory trackingFactory, CityUseCaseFactory cityIdListFactory, CityUseCaseFactory geoAddressFactory, CityUseCaseFactory miraRixFactory, ModuleSupplier moduleSupplier, AppContextFactory appContextFactory) {
        this.contextProvider = provider;
        this.stateProvider = gpsLocationFactory;
        this.dataProvider = gpsStateFactory;
        this.settingsProvider = gpsSenderFactory;
        this.cacheProvider = gpsCityFactory;
        this.clockProvider = gpsStateSaveFactory;
        this.httpProvider = selectionDoneFactory;
        this.authProvider = trackingFactory;
        this.storeProvider = cityIdListFactory;
        this.repositoryProvider = geoAddressFactory;
        this.workerProvider = miraRixFactory;
        this.prefsProvider = moduleSupplier;
        this.appContext = appContextFactory;
    }

    @Override
    public final Object get() {
        LocationProvider locationProvider = (LocationProvider)this.contextProvider.get();
        // stateProvider holds what was passed as gpsLocationFactory, so it must yield
        // GetGpsLocationUseCase. dataProvider holds gpsStateFactory and must yield
        // GetGpsStateUseCase.
        GetGpsLocationUseCase getGpsLocationUseCase = (GetGpsLocationUseCase)this.stateProvider.get();
        GetGpsStateUseCase getGpsStateUseCase = (GetGpsStateUseCase)this.dataProvider.get();
        SendGpsLocationUseCase sendGpsLocationUseCase = (SendGpsLocationUseCase)this.settingsProvider.get();
        SaveGpsCityUseCase saveGpsCityUseCase = (SaveGpsCityUseCase)this.cacheProvider.get();
        SaveGpsStateUseCase saveGpsStateUseCase = (SaveGpsStateUseCase)this.clockProvider.get();
        // httpProvider came from selectionDoneFactory and must produce a SetLocationSelectionDone,
        // or the cast throws.
        SetLocationSelectionDone setLocationSelectionDone = (SetLocationSelectionDone)this.httpProvider.get();
        LocationAnalytics locationAnalytics = (LocationAnalytics)this.authProvider.get();
        GetCityIdList getCityIdList = (GetCityIdList)this.storeProvider.get();
        SaveSavedGeoAddress saveSavedGeoAddress = (SaveSavedGeoAddress)this.repositoryProvider.get();
        SaveMiraRix saveMiraRix = (SaveMiraRix)this.workerProvider.get();
        ConsentManager consentManager = (ConsentManager)this.prefsProvider.get();
        // The Context is taken from the holder's field directly rather than through a get() call.
        Context context = ((AppContextHolder)this.appContext.holder).context;
        // Thirteen positional arguments that must line up with LocationSelectionViewModel's
        // constructor. Several share a factory type, so the casts above are what catch mis-wiring.
        return new LocationSelectionViewModel(locationProvider, getGpsLocationUseCase, getGpsStateUseCase, sendGpsLocationUseCase, saveGpsCityUseCase, saveGpsStateUseCase, setLocationSelectionDone, locationAnalytics, getCityIdList, saveSavedGeoAddress, saveMiraRix, consentManager, context);
    }
}
