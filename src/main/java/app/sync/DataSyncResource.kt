/*
 * Serves ten different cached datasets through one NetworkBoundResource subclass, and `kind` picks
 * the dataset in every override. `owner` is cast to the repository type that matches `kind`. A
 * mismatched pair throws ClassCastException on the first cast. For each kind, `fetchFromNetwork`
 * returns a DTO, `processResponse` turns it into entities (or a single CountryData for kind 4),
 * and `saveCallResult` casts that exact shape back and replaces the stored rows. Some kinds also
 * write preference values while processing or saving. `shouldFetch` compares those stored values
 * with current config versions.
 */
package app.sync

import android.util.Log
import app.categorypreference.CategoryPreferenceRepository
import belvevan.BelveVanRepository
import app.common.configValue
import app.config.ConfigKeys
import app.countrycode.CountryCodeRepository
import app.epaper.flow.NetworkBoundResource
import app.explore.ExploreRepository
import cyvonia.NotificationNewsFeedRepository
import app.rajya.RajyaRepository
import app.ralmeto.RalmetoRepository
import app.rewardsqr.RewardsQrRepository
import app.usercountry.UserCountryRepository
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import com.valbeto.epaper.commons.belvevan.remotedatasource.BelveVanResponseDTO
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CategoriesPrefResponseDto
import com.valbeto.features.explore.data.dataSource.remote.ExploreDataDTO
import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO
import com.valbeto.features.notificationnewsfeed.data.NotificationNewsFeedDto
import com.valbeto.features.ralmeto.data.datasource.remote.RalmetoApiResponse
import com.valbeto.features.rewardsqr.data.QrInfoDto
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaDTO
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaListDTO
import com.valbeto.libraries.core.network.authentication.data.remotedatasource.CountryDTO
import com.valbeto.libraries.core.network.authentication.models.CountryData
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Kinds map to owners as follows: 0 is Repository, 1 is RajyaRepository, 2 is BelveVanRepository,
 * 3 is CountryCodeRepository, 4 is UserCountryRepository, 5 is CategoryPreferenceRepository, 6 is
 * ExploreRepository, 7 is RalmetoRepository and 8 is NotificationNewsFeedRepository. Any other
 * value falls into the `else` branches and is treated as RewardsQrRepository.
 */
class DataSyncResource(
    val owner: Any,
    val kind: Int,
) : NetworkBoundResource<Any, Any>() {
    /**
     * Expects exactly what `processResponse` returned for the same kind. Every list kind replaces
     * the whole table through a deleteAllAndInsert call, so the stored rows afterwards are only
     * the latest response.
     */
    override suspend fun saveCallResult(data: Any) {
        when (kind) {
            0 -> {
                val resource = owner as Repository
                val result = data as List<RewardsBannerInfoEntity>
                resource.localDataSource.dao.deleteAllAndInsertRewardsInfo(result)
            }
            // The `List<Any>` cast makes Kotlin resolve this call to the more specific list
            // overload below, not to this method again. Kinds 1 to 3 are persisted there.
            1 -> saveCallResult(data as List<Any>)
            2 -> saveCallResult(data as List<Any>)
            3 -> saveCallResult(data as List<Any>)
            4 -> {
                val resource = owner as UserCountryRepository
                // The value can be null, and a null country clears `userCountryData` because the
                // encoded value is then null too.
                val country = data as CountryData?
                val localDataSource = resource.localDataSource
                // Checking `treeCount` first skips building the log string when no Timber tree is
                // planted.
                if (Timber.treeCount > 0) {
                    Timber.log(Log.DEBUG, null, "COUNTRY : user country detected : $country")
                }
                val encoded =
                    if (country != null) localDataSource.json.encodeToString(CountryData.serializer(), country) else null
                localDataSource.preferences.get().userCountryData = encoded
            }
            5 -> {
                val resource = owner as CategoryPreferenceRepository
                val result = data as List<CysaTraDataEntity>
                resource.localDataSource.dao.deleteAllAndInsertNewData(result)
            }
            6 -> {
                val resource = owner as ExploreRepository
                // Copies the list into a mutable one so the repository's `headerItem` can sit at
                // index 0. For example, 3 explore items from the network are stored as 4 rows with
                // the header first.
                val result = (data as List<ExploreDataEntity>).toMutableList()
                result.add(0, resource.headerItem)
                resource.localDataSource.dao.deleteAllAndInsertExploreData(result)
            }
            7 -> {
                val resource = owner as RalmetoRepository
                val result = data as List<Any>
                resource.localDataSource.dao.deleteAllAndInsertRalmetoInfo(result)
            }
            8 -> {
                val resource = owner as NotificationNewsFeedRepository
                val result = data as List<NewsFeedNotificationEntity>
                resource.localDataSource.dao.deleteAllAndInsertNotificationNewsInfo(result)
            }
            else -> {
                val resource = owner as RewardsQrRepository
                val result = data as List<RewardsQrInfoEntity>
                resource.localDataSource.dao.deleteAllAndInsertRewardsQrInfo(result)
            }
        }
    }

    /**
     * Only reached from kinds 1 to 3 of the override above. Kind 3 lands in the `else` branch,
     * which is the country code list.
     */
    suspend fun saveCallResult(data: List<Any>) {
        when (kind) {
            1 -> {
                val resource =
                    owner as RajyaRepository
                resource.localDataSource.dao.deleteAllAndInsert(data as List<RajyaDataEntity>)
                // Marked only after the insert succeeds. `fetchFromNetwork` for kind 1 passes
                // `isSynced()` to `fetchRajyaList`, so later requests carry `true`.
                resource.syncTracker.markSynced()
            }
            2 -> {
                val resource =
                    owner as BelveVanRepository
                val result = data as List<BelveVanEntity>
                resource.localDataSource.dao.deleteAllAndInsert(result)
                // Remember the config version the cached data belongs to.
                val version = (configValue(ConfigKeys.CITY_EDITION_VERSION) as Number).toInt()
                resource.preferenceDataSource.preferences.get().belveVanVersion = version
            }
            else -> {
                val resource =
                    owner as CountryCodeRepository
                val result = data as List<CountryCodeEntity>
                resource.localDataSource.dao.deleteAllAndInsert(result)
                // Remember the config version the cached data belongs to.
                val version = (configValue(ConfigKeys.COUNTRY_CODE_VERSION) as Number).toInt()
                resource.localDataSource.preferences.get().countryCodeVersion = version
            }
        }
    }

    /**
     * Kinds 3, 5 and 6 always answer true; every other kind keeps the base class behaviour.
     */
    override fun checkForCollection(): Boolean =
        when (kind) {
            3, 5, 6 -> true
            else -> super.checkForCollection()
        }

    /**
     * Kinds 0 and the rewards QR fallback add `distinctUntilChanged`, so identical consecutive
     * emissions from those queries are dropped. The other kinds emit everything their query emits.
     */
    override fun loadFromDb(): Flow<Any> =
        when (kind) {
            0 -> (owner as Repository).localDataSource.dao.getRewardsBannerInfo().distinctUntilChanged()
            1 -> (owner as RajyaRepository).localDataSource.dao.getRajyaData()
            2 -> (owner as BelveVanRepository).localDataSource.dao.getBelveVan()
            3 -> (owner as CountryCodeRepository).localDataSource.dao.getCountryCodeList()
            // Kind 4 reads through the local data source itself rather than a DAO, because the
            // user country lives in preferences as encoded JSON, not in a table.
            4 -> (owner as UserCountryRepository).localDataSource.getCountryData()
            5 -> (owner as CategoryPreferenceRepository).localDataSource.dao.loadPreference()
            6 -> (owner as ExploreRepository).localDataSource.dao.getExploreData()
            7 -> (owner as RalmetoRepository).localDataSource.dao.getRalmetoInfo()
            8-> (owner as NotificationNewsFeedRepository).localDataSource.dao.getNotificationNewsInfo()
            else -> (owner as RewardsQrRepository).localDataSource.dao.getRewardsQrInfo().distinctUntilChanged()
        }

    override suspend fun fetchFromNetwork(): Any =
        when (kind) {
            0 -> {
                val r = owner as Repository
                // The banner request is keyed by `rewardsBannerKey` from preferences, so the
                // result depends on whatever key is stored at call time.
                r.remoteDataSource.api.fetchRewardBannerInfo(
                    r.preferenceDataSource.preferences.get().rewardsBannerKey
                )
            }
            1 -> {
                val r = owner as RajyaRepository
                r.remoteDataSource.api.fetchRajyaList(r.syncTracker.isSynced())
            }
            2 ->(owner as BelveVanRepository).remoteDataSource.api.fetchCityList()
            3 ->(owner as CountryCodeRepository).remoteDataSource.api.fetchCountryCodeList()
            4 ->(owner as UserCountryRepository).remoteDataSource.api.getUserCountryData()
            5 ->(owner as CategoryPreferenceRepository).remoteDataSource.api.getPreference()
            6 ->(owner as ExploreRepository).remoteDataSource.api.fetchExploreData()
            7 ->(owner as RalmetoRepository).remoteDataSource.api.fetchRalmetoInfo()
            8-> {
                val r = owner as NotificationNewsFeedRepository
                // The IDs already held locally are sent with the request.
                val ids = r.localDataSource.getIdsList()
                if (Timber.treeCount > 0) {
                    Timber.log(Log.VERBOSE, null, "Ids List in string: $ids")
                }
                r.remoteDataSource.api.getNotificationNewsFeedsData(ids)
            }
            else -> (owner as RewardsQrRepository).remoteDataSource.api.getRewardsQrInfo("1884")
        }

    /**
     * Besides mapping, several kinds write preferences here, before anything is saved. Kind 7
     * stores `pageHead`, kind 8 stores `lastNotificationTime`, kind 3 stores `countryCodeHeader`,
     * and the fallback kind stores `rewardsQrTitle`.
     */
    override suspend fun processResponse(data: Any): Any =
        when (kind) {
            // `rank` becomes a String for the entity. The other fields are copied unchanged.
            0 -> (data as RewardsBannerDto).data.map {
                RewardsBannerInfoEntity(
                    it.id, it.title, it.description, it.imageUrl, it.rank.toString(),
                    it.expiryTime
                )
            }
            1 -> {
                data as RajyaListDTO
                data.rajyaList.map {
                    mapRajyaData(it)
                }
            }
            2 ->{
                data as BelveVanResponseDTO
                data.data.map {
                    BelveVanEntity(it.cityId, it.editions)
                }
            }

            7 -> {
                data as RalmetoApiResponse
                (owner as RalmetoRepository).localDataSource.preferences.get().pageHead = data.pageHead
                // Returned without mapping; `saveCallResult` for kind 7 takes it as `List<Any>`.
                data.ralmetoList

            }

            3 -> {
                mapCountryCodeList(data as CountryCodeListDTO)
            }
            4 ->{
                data as CountryDTO
                // Produces one CountryData rather than a list, matching the nullable single-value
                // cast in `saveCallResult` and `shouldFetch` for kind 4.
                CountryData(data.countryCode, data.countryName, data.dialCode, data.flagUrl, data.isDefault)

            }
           5 ->{
               data as CategoriesPrefResponseDto
                data.categories.map {
                 CysaTraDataEntity(it.id, it.displayName, it.name, it.iconUrl, it.isSelected)
               }
           }
          6 ->{
              data as ExploreDataDTO

              data.items.map {
                  // A null `payload` stays null; otherwise its `toString()` form is stored.
                  ExploreDataEntity(it.id, it.title, it.type, it.payload?.toString())
              }
          }
            8-> {
                data as NotificationNewsFeedDto
                this.mapNotificationItemsToEntity(data)

            }
            else ->{
                data as QrInfoDto
                (owner as RewardsQrRepository).localDataSource.preferences.get().rewardsQrTitle = data.title
                data.items.map {
                    RewardsQrInfoEntity(
                        it.id, it.title, it.description,
                        it.imageUrl, it.startTime, it.endTime
                    )
                }
            }
        }

    /**
     * `isSelected` fills two consecutive constructor arguments of RajyaDataEntity.
     */
    private fun mapRajyaData(it: RajyaDTO) =
        RajyaDataEntity(it.id, it.name, it.nameEnglish, it.imageUrl, it.position, it.isSelected, it.isSelected, it.stateId)

    /**
     * Kinds 0, 1, 5, 6, 7, 8 and the fallback always fetch. Kinds 2 and 3 use the version check
     * below. Kind 4 fetches when nothing is cached or the cached `countryCode` is blank; for
     * example, a cached code of "" triggers a fetch.
     */
    override suspend fun shouldFetch(data: Any?): Boolean =
        when (kind) {
            0, 1, 5, 6,7,8 -> true
            // The nullable list cast routes the call to the list overload instead of recursing.
            2, 3 -> shouldFetch(data as List<Any>?)
            4 -> if (data == null) true else (data as CountryData).countryCode.isBlank()
            else -> true
        }

    /**
     * Only kind 1 forces true; the rest use the base class answer.
     */
    override fun shouldEmitFromDbOnNetworkSuccessOnly(): Boolean =
        when (kind) {
            1 -> true
            else -> super.shouldEmitFromDbOnNetworkSuccessOnly()
        }

    suspend fun shouldFetch(data: List<Any>?): Boolean =
        when (kind) {
            // For example, a stored version of 3, config version 4 and 10 cached rows gives a
            // fetch. Stored 4, config 4 and an empty cache also gives a fetch. Stored 4, config 4
            // and 10 rows gives no fetch.
            2 -> {
                val resource = owner as BelveVanRepository
                val storedVersion = resource.preferenceDataSource.preferences.get().belveVanVersion
                val latestVersion = (configValue(ConfigKeys.CITY_EDITION_VERSION) as Number).toInt()
                // Refetch when nothing is cached or the config announces a newer version.
                (data?.size ?: 0) == 0 || latestVersion > storedVersion
            }
            else -> {
                // For example, a stored version of 5, config version 5 and 200 cached rows skips
                // the fetch. A null or empty list fetches regardless of version.
                val resource = owner as CountryCodeRepository
                val storedVersion = resource.localDataSource.preferences.get().countryCodeVersion
                // Skip the fetch only when the stored version is current and the cache is not empty.
                !(storedVersion >= (configValue(ConfigKeys.COUNTRY_CODE_VERSION) as Number).toInt() &&
                    (data != null && data.isNotEmpty()))
            }
        }

    /**
     * Writes `lastUpdated` straight onto `preferences` before mapping. Unlike the other kinds,
     * there is no `.get()` call here. Each item keeps the server order, and the final constructor
     * argument is fixed to false for every entity.
     */
    suspend fun mapNotificationItemsToEntity(data: NotificationNewsFeedDto): List<NewsFeedNotificationEntity> {
        (owner as NotificationNewsFeedRepository).localDataSource.preferences.lastNotificationTime = data.lastUpdated
        var list = mutableListOf<NewsFeedNotificationEntity>()
        data.items.forEach {
            list.add(
                NewsFeedNotificationEntity(
                    it.id,
                    it.title,
                    it.imageUrl,
                    it.deeplink,
                    it.publishedAt,
                    it.category,
                    false
                )
            )
        }
        return list
    }

    /**
     * Copies `id`, `code` and `name` for each country in the order received. The response `header`
     * is stored in preferences only after the whole list is mapped.
     */
    suspend fun mapCountryCodeList(data: CountryCodeListDTO): List<CountryCodeEntity> {
        var list = mutableListOf<CountryCodeEntity>()
        for (i in data.countries)
            list.add(
                CountryCodeEntity(
                    i.id,
                    i.code,
                    i.name
                )
            )
        (owner as CountryCodeRepository).localDataSource.preferences.get().countryCodeHeader = data.header
        return list
    }

}
