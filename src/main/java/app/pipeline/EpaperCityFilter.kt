/*
 * Combines the e-paper feed result with the city-edition result into one filtered feed.
 * Non-success feed states pass through, and city-edition failures or pending states override a
 * successful feed. On success, the list is narrowed to editions of the selected cities, which are
 * read from the database on each call, and a message naming the section 2 selected cities is
 * attached when nothing matches.
 */
package app.pipeline

import app.repository.DataSources
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import epaper.data.FeedLoadResult
import timber.log.Timber

/**
 * Joins the e-paper list with the city editions (the role of the merged combine lambda, variant
 * 7): keeps only the editions of the selected cities, in the order of the selected cities, and
 * when none matches, names the selected cities of type 2 in noCityMessage.
 */
class EpaperCityFilter(
    private val epaperRepository: DataSources,
) : suspend (Result<FeedLoadResult>, Result<List<BelveVanEntity>>) -> Result<FeedLoadResult> {

    override suspend fun invoke(
        epaper: Result<FeedLoadResult>,
        cityEditionResult: Result<List<BelveVanEntity>>,
    ): Result<FeedLoadResult> {
        if (Timber.treeCount > 0) {
            Timber.log(3, null as Throwable?, "EPAPER : Logic : result epaper - $epaper")
        }
        // A non-success epaper result is returned as it is, before the city editions are looked at.
        if (epaper !is Success) return epaper
        val cityEditions = when (cityEditionResult) {
            is Success -> cityEditionResult.data
            is Failure -> return Failure(cityEditionResult.message, cityEditionResult.throwable)
            // Loading and CitySelectionIdle city editions both map to Loading.
            is Loading, is CitySelectionIdle -> return Loading
        }
        val epaperData = epaper.data
        // This database read runs on every invocation, so each new feed or city-edition emission
        // sees the current selection.
        val selectedCities = epaperRepository.locationCommonLocalDatasource.cityDataDao.getSelectedCities()
        val selectedCityIds = selectedCities.map { it.id }
        // The edition ids of every city edition of a selected city, deduplicated in first-seen
        // order: selected ids [5, 7] with city 5 editions [10, 11] and city 7 editions [11, 12]
        // give {10, 11, 12}.
        val setList = selectedCityIds
            .flatMap { cityId -> cityEditions.filter { cityId == it.id.toLong() } }
            .flatMapTo(LinkedHashSet()) { it.editionCodeList }
        // If two editions share an id, the later one wins; ids without an edition are dropped.
        val epapersById = epaperData.list.associateBy { it.epaperCode }
        // Edition codes go through toInt to match epaperCode, so the output follows the
        // selected-city order, not the feed's order. In the example above, with epapers 11 and 12
        // present, the result is [11, 12].
        val cityFilterList = setList.mapNotNull { epapersById[it.toInt()] }
        val typedCities = selectedCities.filter { it.section == 2 }
        if (Timber.treeCount > 0) {
            Timber.log(3, null as Throwable?, "EPAPER : Logic : filterData cityFilterList - $cityFilterList")
        }
        // The message is set only when the filtered list is empty and at least one selected city
        // has section 2. A null display name becomes an empty slot, so names A and null give "A,
        // ".
        val cityNames = if (cityFilterList.isEmpty() && typedCities.isNotEmpty()) {
            typedCities.joinToString(", ") { it.disp_name.orEmpty() }
        } else {
            null
        }
        val filtered = epaperData.copy(list = cityFilterList)
        filtered.noCityMessage = cityNames
        return Success(filtered)
    }
}
