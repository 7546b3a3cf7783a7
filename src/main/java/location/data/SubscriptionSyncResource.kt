/*
 * Syncs three kinds of data through one NetworkBoundResource subclass: the city list, the
 * subscription status and the user profile. Every override branches on switchingId: 0 selects the
 * city branch, 1 the subscription branch, and any other value the profile branch. Both repository
 * and initialValue are untyped and are cast per branch, so a switchingId that does not match their
 * runtime types fails with ClassCastException. Fetched responses go through processResponse into
 * entities or DTOs, which saveCallResult then writes to the local data sources that loadFromDb
 * observes.
 */
package location.data

import app.epaper.flow.NetworkBoundResource
import app.location.mapping.toEntity
import app.login4.SubscriptionFlags
import subscription.mapper.SubscriptionStatusRepository
import app.subscription.ui.toExpiryInfoEntity
import app.subscription.ui.toIntroConfigEntity
import app.subscription.ui.toNudgeEntity
import app.subscription.ui.toStatusEntity
import app.subscription.ui.toSubscribedUserConfigEntity
import app.subscription.ui.toSubscriptionData
import app.userprofile.remote.UserSyncRepository
import app.userprofile.remote.toUser
import app.userprofile.remote.toUserProfileDTO
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.CityListDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * repository must be a CitySyncContext for id 0, a SubscriptionStatusRepository for id 1, and a
 * UserSyncRepository otherwise; initialValue is a String for ids 0 and 1 and a SubscriptionFlags
 * otherwise.
 */
internal class SubscriptionSyncResource(
    private val switchingId: Int,
    private val repository: Any,
    private val initialValue: Any,
) : NetworkBoundResource() {

    override fun loadFromDb(): Flow<Any?> {
        return when (switchingId) {
            0 -> {
                val dao = (repository as CitySyncContext).locationStore.cityDataDao
                dao.query()
            }

            1 -> {
                val statusRepo = repository as SubscriptionStatusRepository
                val status = statusRepo.localDataSource.observeStatus()
                val configFlow = statusRepo.localDataSource.configDao.query()
                // combine emits a new SubscriptionData whenever either the status or the config
                // flow emits, but only after both have emitted at least once.
                combine(status, configFlow) { statusEntity, configEntity ->
                    SubscriptionData(statusEntity, configEntity)
                }
            }

            else -> {
                val dao = (repository as UserSyncRepository).loginLocalDataSource
                // A null login row maps to null rather than to a profile DTO.
                dao.observeLogin().map { it?.toUserProfileDTO() }
            }
        }
    }

    override suspend fun fetchFromNetwork(): Any? {
        return when (switchingId) {
            0 -> {
                val ctx = repository as CitySyncContext
                ctx.locationSelectionRepository.fetchCities(
                    isEpaperCityDataApiEnabled = ctx.epaperConfig.isEnabled(),
                    etag = initialValue as String
                )
            }

            1 -> {
                val repo = repository as SubscriptionStatusRepository
                // The request event is tracked before the network call, using "NA" when
                // fetchStatus returns null.
                repo.telemetry.trackRequestApiEvent(
                    initialValue as String,
                    repo.fetchStatus() ?: "NA"
                )
                repo.holder.commonApi.fetchSubscription()
            }

            else -> {
                val repository = repository as UserSyncRepository
                val subscriptionStatus = repository.userConfigRepository.store.fetchSubscription()
                val flags = initialValue as SubscriptionFlags
                // The subscription status read from the store is passed along with the
                // forceRefresh flag, so the profile request carries both.
                repository.profileUpdateSource.updateProfile(
                    flags.forceRefresh,
                    subscriptionStatus
                )
            }
        }
    }

    override suspend fun shouldFetch(data: Any?): Boolean {
        return when (switchingId) {
            // The city and subscription branches fetch regardless of the cached data, while the
            // profile branch fetches only when flags.enabled is true.
            0 -> true
            1 -> true
            else -> ((initialValue as SubscriptionFlags).enabled)
        }
    }

    override suspend fun processResponse(item: Any): Any? {
        return when (switchingId) {
            0 -> {
                val dto = item as CityListDTO
                // The selection limit is written to preferences only when the response carries
                // one, so a null keeps the previously stored limit.
                dto.selectionLimit?.let {
                    (repository as CitySyncContext).locationStore.locationPreferences.get()
                        .citySelectionLimit = it
                }
                dto.cities.map { it.toEntity() }
            }

            1 -> {
                val dto = item as SubscriptionStatusDTO
                // for tracking purpose
                (repository as SubscriptionStatusRepository).telemetry.trackResponseApiEvent(
                    initialValue as String,
                    dto.subsData.status,
                    dto.subsData.type,
                    dto.subsData.cp
                )
                dto.toSubscriptionData()
            }

            else -> {
                val apiResponse = item as UserProfileDTO
                (repository as UserSyncRepository).loginLocalDataSource.saveUser(apiResponse.toUser())
                // The DTO is returned unchanged so that saveCallResult receives the same
                // UserProfileDTO.
                apiResponse
            }
        }
    }

    override suspend fun saveCallResult(item: Any) {
        when (switchingId) {
            0 -> {
                val ctx = repository as CitySyncContext
                // The cast is unchecked, so the element type of the list is not verified at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                ctx.locationStore.cityDataDao.safeUpdate(item as List<CityDataEntity>)
                ctx.epaperConfig.clear()
            }

            1 -> {
                val data = item as SubscriptionData
                val repo = repository as SubscriptionStatusRepository
                // Each part is saved only when present, so a null config or status leaves the
                // stored value untouched.
                data.config?.let { repo.localDataSource.saveConfig(it) }
                data.status?.let { repo.localDataSource.saveStatus(it) }
            }

            else -> {
                val apiResponse = item as UserProfileDTO
                val repo = repository as UserSyncRepository
                repo.loginLocalDataSource.saveUser(apiResponse.toUser())

                // subscription details are stored only when the profile marks them as enabled
                val subscription = apiResponse.subscriptionStatus
                // A null or disabled subscription skips both writes entirely.
                if (subscription != null && subscription.enabled) {
                    subscription.subsData?.let {
                        repo.subscriptionLocalDataSource.saveStatus(it.toStatusEntity())
                    }
                    // The config is saved even when subsData is null, and each nested section
                    // becomes null when the response omits it.
                    repo.subscriptionLocalDataSource.saveConfig(
                        SubscriptionConfigEntity(
                            subscription.subsIntroConfig?.toIntroConfigEntity(),
                            subscription.nudge?.toNudgeEntity(),
                            subscription.expiryInfoConfig?.toExpiryInfoEntity(),
                            subscription.subscribedUserConfig?.toSubscribedUserConfigEntity()
                        )
                    )
                }

                // A missing userConfig returns early from saveCallResult, skipping all four
                // preference, feature, experiment and segment updates.
                val userConfig = apiResponse.userConfig ?: return
                repo.userConfigRepository.updatePreferences(userConfig.preferences)
                repo.userConfigRepository.updateFeatures(userConfig.features)
                repo.userConfigRepository.updateExperiments(userConfig.experiments)
                repo.userConfigRepository.updateSegments(userConfig.segments)
            }
        }
    }

    /**
     * The city and subscription branches return true, and the profile branch defers to the base
     * class default.
     */
    override fun shouldEmitFromDbOnNetworkSuccessOnly(): Boolean {
        return when (switchingId) {
            0 -> true
            1 -> true
            else -> super.shouldEmitFromDbOnNetworkSuccessOnly()
        }
    }
}
