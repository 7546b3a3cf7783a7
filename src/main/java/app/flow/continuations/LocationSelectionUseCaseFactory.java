/*
 * A Dagger factory that builds one of 23 location-selection use cases, chosen by the integer id it
 * receives at construction. Every branch of get asks the first provider for a
 * LocationSelectionRepository and the second for a CoroutineDispatcher, then passes both to the
 * chosen use case's constructor. Nothing is cached, so each get call constructs a new use case and
 * pulls fresh values from both providers. One factory instance serves one id for its whole life,
 * and several use cases built here resume their suspending execute calls through continuation
 * classes in this package.
 */
package app.flow.continuations;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import app.di.factory.ProviderFactory;
import app.di3.ConfigProvider;
import location.data.LocationSelectionRepository;

public final class LocationSelectionUseCaseFactory implements Factory {
    /**
     * Selects the branch taken by get. Ids 0 to 21 map to fixed use cases; any other value,
     * whether negative or above 21, falls through to the default branch.
     */
    public final int id;
    /**
     * Source of the repository. Its result is cast to LocationSelectionRepository on every get, so
     * a provider that yields another type fails there with ClassCastException.
     */
    public final ProviderFactory dependencyA;
    /**
     * Source of the dispatcher, whose result is cast to CoroutineDispatcher each time get runs.
     */
    public final ConfigProvider dependencyB;

    /**
     * Only stores the providers and the id; neither provider is called until get runs.
     */
    public LocationSelectionUseCaseFactory(ProviderFactory providerFactory, ConfigProvider configProvider, int i) {
        this.id = i;
        this.dependencyA = providerFactory;
        this.dependencyB = configProvider;
    }

    @Override
    public final Object get() {
        // Every branch calls the repository provider before the dispatcher provider, so any side
        // effects of those providers always happen in that order.
        switch (this.id) {
            case 0:
                LocationSelectionRepository locationSelectionRepository = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.dependencyB.get();
                return new ClearGpsLocationUseCase(locationSelectionRepository, coroutineDispatcher);
            case 1:
                LocationSelectionRepository locationSelectionRepository2 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher) this.dependencyB.get();
                return new SearchCitiesUseCase(locationSelectionRepository2, coroutineDispatcher2);
            case 2:
                LocationSelectionRepository locationSelectionRepository3 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher3 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveCitiesUseCase(locationSelectionRepository3, coroutineDispatcher3);
            // Id 3's product resumes its suspended execute through GetCityListContinuation, whose
            // owner field points back at this new instance.
            case 3:
                LocationSelectionRepository locationSelectionRepository4 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher4 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetCityListUseCase(locationSelectionRepository4, coroutineDispatcher4);
            // Id 4's product resumes through GetRajyaListContinuation.
            case 4:
                LocationSelectionRepository locationSelectionRepository5 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher5 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetRajyaListUseCase(locationSelectionRepository5, coroutineDispatcher5);
            case 5:
                LocationSelectionRepository locationSelectionRepository6 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher6 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetSavedGeoAddress(locationSelectionRepository6, coroutineDispatcher6);
            case 6:
                LocationSelectionRepository locationSelectionRepository7 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher7 = (CoroutineDispatcher) this.dependencyB.get();
                return new IsLocationSelected(locationSelectionRepository7, coroutineDispatcher7);
            // Id 7's product resumes through GetRajyaSelectionListContinuation.
            case 7:
                LocationSelectionRepository locationSelectionRepository8 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher8 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetRajyaSelectionList(locationSelectionRepository8, coroutineDispatcher8);
            // Id 8's product resumes through GetRajyaIdsContinuation.
            case 8:
                LocationSelectionRepository locationSelectionRepository9 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher9 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetRajyaIdsAsString(locationSelectionRepository9, coroutineDispatcher9);
            case 9:
                LocationSelectionRepository locationSelectionRepository10 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher10 = (CoroutineDispatcher) this.dependencyB.get();
                return new ObserveRajyaSelection(locationSelectionRepository10, coroutineDispatcher10);
            // Id 10's product resumes through GetCityIdListContinuation.
            case 10:
                LocationSelectionRepository locationSelectionRepository11 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher11 = (CoroutineDispatcher) this.dependencyB.get();
                return new GetCityIdList(locationSelectionRepository11, coroutineDispatcher11);
            // Id 11's product resumes through SetLocationSelectionDoneContinuation.
            case 11:
                LocationSelectionRepository locationSelectionRepository12 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher12 = (CoroutineDispatcher) this.dependencyB.get();
                return new SetLocationSelectionDone(locationSelectionRepository12, coroutineDispatcher12);
            case 12:
                LocationSelectionRepository locationSelectionRepository13 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher13 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveCitySelection(locationSelectionRepository13, coroutineDispatcher13);
            case 13:
                LocationSelectionRepository locationSelectionRepository14 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher14 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveRajyaSelection(locationSelectionRepository14, coroutineDispatcher14);
            // Id 14's product resumes through DeleteCitySelectionsContinuation.
            case 14:
                LocationSelectionRepository locationSelectionRepository15 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher15 = (CoroutineDispatcher) this.dependencyB.get();
                return new DeleteCitySelections(locationSelectionRepository15, coroutineDispatcher15);
            // Id 15's product resumes through SaveGeoAddressContinuation.
            case 15:
                LocationSelectionRepository locationSelectionRepository16 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher16 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveSavedGeoAddress(locationSelectionRepository16, coroutineDispatcher16);
            case 16:
                LocationSelectionRepository locationSelectionRepository17 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher17 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveMiraRix(locationSelectionRepository17, coroutineDispatcher17);
            // Id 17's product suspends with CityCountCheckContinuation, which also keeps a
            // timeMillis and a count across the suspension.
            case 17:
                LocationSelectionRepository locationSelectionRepository18 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher18 = (CoroutineDispatcher) this.dependencyB.get();
                return new CityCountCheckUseCase(locationSelectionRepository18, coroutineDispatcher18);
            // Ids 18 and 19 build the GPS save use cases, which resume through
            // SaveGpsCityContinuation and SaveGpsStateContinuation.
            case 18:
                LocationSelectionRepository locationSelectionRepository19 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher19 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveGpsCityUseCase(locationSelectionRepository19, coroutineDispatcher19);
            case 19:
                LocationSelectionRepository locationSelectionRepository20 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher20 = (CoroutineDispatcher) this.dependencyB.get();
                return new SaveGpsStateUseCase(locationSelectionRepository20, coroutineDispatcher20);
            // Ids 20 and 21 build the select and unselect use cases, whose execute takes a long;
            // they resume through SelectCityContinuation and UnselectCityContinuation.
            case 20:
                LocationSelectionRepository locationSelectionRepository21 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher21 = (CoroutineDispatcher) this.dependencyB.get();
                return new SelectCityUseCase(locationSelectionRepository21, coroutineDispatcher21);
            case 21:
                LocationSelectionRepository locationSelectionRepository22 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher22 = (CoroutineDispatcher) this.dependencyB.get();
                return new UnselectCityUseCase(locationSelectionRepository22, coroutineDispatcher22);
            // Reached for id 22 and for any id outside 0 to 21, including negatives; all of them
            // yield a DeselectCityUseCase, which resumes through DeselectCityContinuation.
            default:
                LocationSelectionRepository locationSelectionRepository23 = (LocationSelectionRepository) this.dependencyA.get();
                CoroutineDispatcher coroutineDispatcher23 = (CoroutineDispatcher) this.dependencyB.get();
                return new DeselectCityUseCase(locationSelectionRepository23, coroutineDispatcher23);
        }
    }
}
