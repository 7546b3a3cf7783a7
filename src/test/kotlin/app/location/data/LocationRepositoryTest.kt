/*
 * Exercises LocationRepository over list-backed implementations of the city, state and order DAOs,
 * plus real LocationPreferences under Robolectric. The lists upsert by id, so tests can check what
 * a sync leaves selected and when an empty input is ignored. They also check in which order
 * hasCitiesToSync consults the tables, and how the stored GPS address JSON is parsed.
 */
package app.location.data

import android.app.Application
import android.content.Context
import app.city.data.CityDataDao
import app.city.data.LocalizedName
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.location.prefs.LocationPreferences
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user's chosen states and cities are stored locally; the feed's local tabs and
 * the ad parameters read them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRepositoryTest {

    /**
     * List-backed CityDataDao. countCalls records each getCitiesCount, so a test can see whether
     * the city table was consulted.
     */
    private class Cities : CityDataDao {
        val rows = mutableListOf<CityDataEntity>()
        var countCalls = 0
        override suspend fun deleteById(id: Long) { rows.removeAll { it.id == id } }
        override suspend fun deleteExistingCitiesData() = rows.clear()
        override suspend fun getCitiesCount(): Int { countCalls++; return rows.size }
        override suspend fun getCount(): Int = rows.size
        override suspend fun getSelectedCitiesCount(): Int = rows.count { it.selected }
        override suspend fun getSelectedCity(): List<String> = rows.filter { it.selected }.map { it.eng_name!! }
        override suspend fun getSelectedCities(): List<CityDataEntity> = rows.filter { it.selected }
        override suspend fun getCities(): List<CityDataEntity> = rows.toList()
        /**
         * limit has no effect here; every selected id is returned.
         */
        override suspend fun getSelectedCityIds(limit: Long): List<Long> = rows.filter { it.selected }.map { it.id }
        override suspend fun getTopSelectedOrderedCitiesId(limit: Int): List<Long> = getSelectedCityIds(limit.toLong())
        override suspend fun updateSelection(id: Long, state: Boolean) {
            rows.replaceAll { if (it.id == id) it.copy(selected = state) else it }
        }
        /**
         * Upsert by id: rows with a matching id are removed, then all given cities are appended at
         * the end.
         */
        override suspend fun safeUpdate(cities: List<CityDataEntity>) {
            rows.removeAll { row -> cities.any { it.id == row.id } }
            rows += cities
        }
    }

    private class Rajyas : RajyaDataDao {
        val rows = mutableListOf<RajyaDataEntity>()
        override suspend fun existsData(id: Long): Long? = rows.firstOrNull { it.id == id }?.id
        /**
         * Selection updates do nothing here, so state rows change only through insert, save and
         * delete.
         */
        override suspend fun updateSelection(selected: Boolean, id: Long) = Unit
        override suspend fun insertRajyaData(rajyaData: RajyaDataEntity) { rows += rajyaData }
        /**
         * Same upsert by id as the city list.
         */
        override suspend fun saveAllData(rajyaDataList: List<RajyaDataEntity>) {
            rows.removeAll { row -> rajyaDataList.any { it.id == row.id } }
            rows += rajyaDataList
        }
        override suspend fun deleteTable() = rows.clear()
        override suspend fun deleteRajyaData() = rows.clear()
        override suspend fun getRajyaCount(): Int = rows.size
        override suspend fun getSelectedRajya(): List<String> = rows.filter { it.selected }.map { it.eng_name!! }
        /**
         * Returns a flow that completes without emitting.
         */
        override fun getRajyaData(): Flow<List<RajyaDataEntity>> = emptyFlow()
    }

    /**
     * Writes do nothing and both flows complete empty; no test reads the city order.
     */
    private class Orders : RajyaCityOrderDao {
        override suspend fun insertAll(entities: List<RajyaCityOrderEntity>) = Unit
        override suspend fun insertCityOrderList(entities: List<RajyaCityOrderEntity>) = Unit
        override suspend fun deleteCityOrder() = Unit
        override fun getAll(): Flow<List<LocalizedName>> = emptyFlow()
        override fun getCityOrderList(): Flow<List<RajyaCityOrderEntity>> = emptyFlow()
    }

    private val cities = Cities()
    private val rajyas = Rajyas()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * LocationPreferences is supplied through a lambda rather than built here.
     */
    private val repository = LocationRepository(cities, Orders(), rajyas, { LocationPreferences(app) })

    private fun city(id: Long, name: String, selected: Boolean = true) =
        CityDataEntity(id, name, name, 0, selected, false, 1L, "State")

    private fun rajya(id: Long, name: String, selected: Boolean = true) =
        RajyaDataEntity(id, name, name, null, 0, selected, false, 2)

    @Test
    fun aCitySyncReplacesTheStoredSelection() = runBlocking {
        repository.replaceRajyaCities(listOf(city(1, "Indore"), city(2, "Bhopal", selected = false)), listOf(rajya(10, "Goa")))

        // The second call replaces rather than adds. Indore and Goa are gone after it, so only
        // Jaipur and Punjab come back as selected.
        repository.replaceCityOrderInTransaction(listOf(city(3, "Jaipur")), listOf(rajya(11, "Punjab")))

        assertEquals(listOf("Jaipur"), repository.selectedCities())
        assertEquals(listOf("Punjab"), repository.selectedStates())
        // true because a state row is stored.
        assertTrue(repository.hasCitiesToSync())
    }

    @Test
    fun anEmptyOrMissingListLeavesTheStoredRowsAlone() = runBlocking {
        repository.replaceRajyaCities(listOf(city(1, "Indore")), listOf(rajya(10, "Goa")))

        // A null or empty list is skipped for its table, so both calls leave the stored rows as
        // they were.
        repository.replaceRajyaCities(null, emptyList())
        repository.replaceCityOrderInTransaction(emptyList(), null)

        assertEquals(listOf("Indore"), repository.selectedCities())
        assertEquals(listOf("Goa"), repository.selectedStates())
    }

    @Test
    fun citiesToSyncAreFoundFromTheStatesFirst() = runBlocking {
        // With both tables empty the answer is false. This first call is the one that counts the
        // city table, which gives the single call asserted below.
        assertFalse(repository.hasCitiesToSync())

        // Added straight to the list, not through the repository.
        rajyas.rows += rajya(10, "Goa")

        assertTrue(repository.hasCitiesToSync())
        // The city table is only counted when no state is stored.
        assertEquals(1, cities.countCalls)
    }

    @Test
    fun theSavedGpsAddressIsReadBackAndMissingIsNull() {
        // Nothing has been saved under gps_address yet, so the result is null.
        assertNull(repository.gpsAddress())

        // Written straight to the preference file and key the repository reads; commit stores it
        // synchronously before the read below.
        app.getSharedPreferences("location_preferences", Context.MODE_PRIVATE).edit()
            .putString(
                "gps_address",
                """{"latitude":"22.7","longitude":"75.8","town":"Vijay Nagar","city":"Indore","stateName":"Madhya Pradesh",""" +
                    """"fullAddress":null,"postalCode":"452010","thoroughfare":null,"subTown":null}""",
            ).commit()

        // Fields that are null in the JSON do not stop the address being read.
        val address = repository.gpsAddress()!!
        assertEquals("Indore", address.city)
        assertEquals("Madhya Pradesh", address.stateName)
    }
}
