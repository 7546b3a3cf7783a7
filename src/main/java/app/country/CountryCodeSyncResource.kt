/*
 * Implements the NetworkBoundResource hooks for the country list. Stored rows come from
 * CountryCodeLocalDataSource. shouldFetch compares the stored version with the remote config
 * version. processResponse turns the DTO into entities and saves the icon URL, and saveCallResult
 * replaces the table and records the version the rows belong to.
 */
package app.country

import app.config.keys.RemoteConfigKeys
import app.epaper.flow.NetworkBoundResource
import app.features2.FeatureResolver
import app.login.api.LoginDataSource
import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import kotlinx.coroutines.flow.Flow

/**
 * The login's country code list (the country_code table; the role of the R8-merged
 * app.sync.DataSyncResource kind 3): the stored rows, fetched from the network and stored again
 * when none are stored or the remote config's countryCodeVersion is newer than the stored one.
 */
class CountryCodeSyncResource(
    private val localDataSource: CountryCodeLocalDataSource,
    private val remoteDataSource: LoginDataSource,
) : NetworkBoundResource<CountryCodeListDTO, List<CountryCodeEntity>>() {

    override fun loadFromDb(): Flow<List<CountryCodeEntity>> = localDataSource.getCountryCodeList()

    override suspend fun fetchFromNetwork(): CountryCodeListDTO = remoteDataSource.fetchCountryCodeList()

    /** The rows to store; the icons' base URL is kept in the login preferences. */
    override suspend fun processResponse(response: CountryCodeListDTO): List<CountryCodeEntity> {
        // The new entities are given no rowId here, so deleteAllAndInsert's nullif lets each one
        // get a fresh autoId.
        val list = ArrayList<CountryCodeEntity>()
        for (country in response.list) {
            list.add(CountryCodeEntity(country.countryCode, country.countryName, country.imgSuffix))
        }
        // The URL is written during processing, apart from the table write in saveCallResult.
        localDataSource.setImgBaseUrlInSharedPref(response.iconBaseUrl)
        return list
    }

    override suspend fun saveCallResult(item: List<CountryCodeEntity>) {
        // The version is written only after deleteAllAndInsert returns. If that call throws, the
        // old version stays and the next shouldFetch still asks for a fetch.
        localDataSource.deleteAllAndInsert(item)
        // Remember the config version the stored list belongs to.
        localDataSource.countryCodeVersion = configVersion()
    }

    override fun checkForCollection(): Boolean = true

    /** Skips the fetch only when the stored version is current and the stored list is not empty. */
    override suspend fun shouldFetch(data: List<CountryCodeEntity>?): Boolean =
        !(localDataSource.countryCodeVersion >= configVersion() && (data != null && data.isNotEmpty()))

    /**
     * Resolved on every call, so a new config value counts without a restart. A value that is not
     * a Number throws on the cast, for example a String "5".
     */
    private fun configVersion() = (FeatureResolver.resolve(RemoteConfigKeys.countryCodeVersion) as Number).toInt()
}
