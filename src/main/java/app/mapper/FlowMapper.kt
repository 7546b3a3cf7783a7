/*
 * Adapts values collected from several flows, picking a branch by the integer mode fixed at
 * construction. Most branches cast the value to a Resource, map the data of Success and
 * CachedSuccess while passing Failure and Loading through, and emit the result to the downstream
 * FlowCollector held in receiver. Other branches update view model state instead of emitting,
 * record an exception thrown downstream, or end collection once a predicate matches. The receiver
 * and dependency fields are untyped, and each branch casts them to what it expects, so a mode must
 * be paired with matching objects or a ClassCastException is thrown. Every call runs in the
 * collecting coroutine, and the class has no mutable fields of its own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.mapper

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.collectors.ResourceCollector
import app.content.ContentMapper
import app.countrycode.CountryCodesMapper
import app.countrymapping.toCountryCode
import app.countrymodel.StoredCountryCode
import app.cta.CtaType
import app.base.Event
import app.extensions.dataOrNull
import app.extensions.toViewState
import app.feed.FeedActivityMapper
import app.gpslocation.GpsLocationMapped
import app.flow.continuations.GpsLocationResult
import app.gpslocation.GpsLocationUnmapped
import app.imagestory3.ImageStoryMapper
import app.imagestorymapping.mapToDomain
import app.listing.ListingViewModel
import app.listing.ScreenMode
import app.locationmapping.toGpsData
import app.notificationcenter.NotificationCenterMapper
import app.notificationmapping.toNotificationItem
import app.notification.NotificationSettingsViewModel
import app.rajya.RajyaSelectionViewModel
import app.referral.ReferralInvalid
import app.referral.ReferralPending
import app.referral.ReferralValid
import app.referral.ReferralValidationUseCase
import app.resource.CachedSuccess
import app.resource.EmptyViewState
import app.resource.ErrorViewState
import app.resource.Failure
import app.resource.Loading
import app.resource.NoDataError
import app.resource.Resource
import app.resource.Success
import app.resource.ViewState
import search.feed.SearchViewModel
import app.storedcountry.StoredCountryCodeMapper
import app.storyfilter.applyStoryFilter
import app.userprofile.UserProfileMapper
import app.userprofilemodel.UserProfile
import app.video.VideoViewModel
import app.widget.WidgetContentMapper
import app.widget.WidgetListMapper
import app.widgetmodel.WidgetContent
import app.widgetmodel.WidgetResponse
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationResponseDTO
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.geolocation.data.GeoLocationData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Collector shared by several flows; [mode] selects how each collected value is handled.
 */
class FlowMapper(
    @JvmField val mode: Int,
    @JvmField val receiver: Any?,
    @JvmField val dependency: Any?,
) : FlowCollector<Any?> {

    /** Runs [action] on each value before passing it on to [collector]. */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(5, collector, action)

    /** Stores the first value matching [predicate] in [result] and stops the collection. */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(3, predicate, result)

    /**
     * Maps country code entities using the suffix from the mapper's provider. The suffix is read
     * once per value, before the when, so Failure and Loading values also trigger the read.
     */
    private suspend fun emitCountryCodes(value: Any?) {
        val countryCodes = value as Resource<*>
        val downstream = receiver as FlowCollector<Any?>
        val suffix: String = (dependency as CountryCodesMapper).suffixProvider.getSuffix()
        // Success and CachedSuccess keep their kind after mapping, so downstream can still tell
        // fresh data from cached data. Failure and Loading are forwarded as the same instance.
        val mapped = when (countryCodes) {
            is Success -> Success(
                (countryCodes.data as List<CountryCodeEntity>).map { countryCodeEntity -> countryCodeEntity.toCountryCode(suffix) },
            )

            is CachedSuccess -> CachedSuccess(
                (countryCodes.data as List<CountryCodeEntity>).map { countryCodeEntity -> countryCodeEntity.toCountryCode(suffix) },
            )

            is Failure, is Loading -> countryCodes
        }
        downstream.emit(mapped)
    }

    /**
     * Pairs the stored selected country code with the entity list. Unlike the country code branch,
     * preferences are read only for the two success kinds, so Failure and Loading never touch the
     * provider.
     */
    private suspend fun emitStoredCountryCodes(value: Any?) {
        val countryCodes = value as Resource<*>
        val mapper = dependency as StoredCountryCodeMapper
        val mapped = when (countryCodes) {
            is Success -> {
                // The provider is asked again on each success value rather than once per
                // collector.
                val preferences = mapper.repository.preferencesProvider.get()
                Success(StoredCountryCode(preferences.selectedCountryCode, countryCodes.data as List<CountryCodeEntity>))
            }

            is CachedSuccess -> {
                val preferences = mapper.repository.preferencesProvider.get()
                CachedSuccess(StoredCountryCode(preferences.selectedCountryCode, countryCodes.data as List<CountryCodeEntity>))
            }

            is Failure, is Loading -> countryCodes
        }
        (receiver as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Maps the profile DTO to a UserProfile keeping only id and name. As a side effect, it writes
     * plan id and status into the subscription store for every success value, cached ones
     * included.
     */
    private suspend fun emitUserProfile(value: Any?) {
        val userProfilestate = value as Resource<*>
        val subscriptionStore = (dependency as UserProfileMapper).subscriptionStore

        // Stores the subscription details before mapping the profile.
        fun mapProfile(profile: UserProfileDTO): UserProfile {
            val subsData = profile.subscriptionStatus?.subsData
            // Called even when subscriptionStatus or subsData is null, in which case the store
            // receives two nulls.
            subscriptionStore.updateSubscription(subsData?.planId, subsData?.status)
            return UserProfile(profile.id, profile.name)
        }

        val mapped = when (userProfilestate) {
            is Success -> Success(mapProfile(userProfilestate.data as UserProfileDTO))
            is CachedSuccess -> CachedSuccess(mapProfile(userProfilestate.data as UserProfileDTO))
            is Failure, is Loading -> userProfilestate
        }
        (receiver as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Filters the image story entities with the mapper's story filter, then maps the remaining
     * ones to domain models. The filter's result is cast to an iterable of entities, so it must
     * return entities. An empty input gives an empty list of the same success kind.
     */
    private suspend fun emitDalsaTix(value: Any?) {
        val state = value as Resource<*>
        val mapper = dependency as ImageStoryMapper
        val mapped = when (state) {
            is Success -> Success(
                (applyStoryFilter(mapper.storyFilter, state.data as List<ImageStoryEntity>) as Iterable<ImageStoryEntity>)
                    .map { it.mapToDomain() },
            )

            is CachedSuccess -> CachedSuccess(
                (applyStoryFilter(mapper.storyFilter, state.data as List<ImageStoryEntity>) as Iterable<ImageStoryEntity>)
                    .map { it.mapToDomain() },
            )

            is Failure, is Loading -> state
        }
        (receiver as FlowCollector<Any?>).emit(mapped)
    }

    /**
     * Serves modes 12 and 13 without emitting downstream; the state only updates the view model
     * held in receiver. Mode 12 is matched explicitly, and every other mode, including 13 from
     * emit, takes the notification settings path.
     */
    suspend fun emitResource(state: Resource<*>) {
        when (mode) {
            12 -> {
                val viewModel = receiver as RajyaSelectionViewModel
                if (state is Success) {
                    // Collects, in list order, the ids of the rajyas flagged as selected in the
                    // list given as dependency. An empty selection still saves an empty list.
                    val selectedIds = (dependency as RajyaSelectionDataList).rajyas
                        .filter { it.isSelected }
                        .map { it.id }
                    viewModel.saveSelectedRajyas(selectedIds)
                    viewModel.onRajyaSaved()
                    val analyticsData = (state.data as SaveRajyaResponseDTO).analyticsData?.toString()
                    // Tracking runs in a new coroutine on the view model scope, so this collector
                    // does not wait for it. The worker is enqueued and the saved flag set before
                    // tracking finishes.
                    viewModel.viewModelScope.launch { viewModel.trackRajyaSaved(analyticsData) }
                    FetchAdCustomParamWorker.enqueue(viewModel.appContext)
                    viewModel.isRajyaSaved = true
                } else if (state is Failure) {
                    viewModel.errorMessage.post(state.message)
                }
                // Every state, Loading included, is wrapped in an Event and set on saveState after
                // the success or failure side effects above.
                viewModel.saveState.value = Event(state)
            }

            else -> {
                val viewModel = receiver as NotificationSettingsViewModel
                val loading = viewModel.isLoading
                // Loading returns with isLoading unchanged, and Failure only clears it. Only
                // Success goes on to load the categories.
                if (state !is Success) {
                    if (state is Failure) {
                        loading.postValue(false)
                    }
                    return
                }
                loading.postValue(false)
                // Categories are read from the local DAO rather than from the success data. They
                // are passed to the handler together with the category given as dependency.
                val categories = viewModel.repository.localSource.dao.getCategories()
                viewModel.categoryHandler.onCategoriesLoaded(dependency as NotificationCategory, categories)
            }
        }
    }

    /**
     * Dispatches on mode. Modes 0 to 20 have their own branches, and any other value falls into
     * the ContentMapper branch at the end.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Each preferences snapshot is emitted wrapped in SettingsValue. A missing key
                // gives null inside SettingsValue rather than skipping the emission.
                val preferences = value as Preferences
                (receiver as FlowCollector<Any?>).emit(SettingsValue(preferences[SettingsDataStore.VALUE_KEY]))
            }

            1 -> {
                // Maps notification entities to items using the mapper's time provider and keeps
                // the success kind.
                val timeProvider = (dependency as NotificationCenterMapper).timeProvider
                val state = value as Resource<*>
                val downstream = receiver as FlowCollector<Any?>
                val mapped = when (state) {
                    is Success -> Success(
                        (state.data as List<NewsFeedNotificationEntity>).map { it.toNotificationItem(timeProvider) },
                    )

                    is CachedSuccess -> CachedSuccess(
                        (state.data as List<NewsFeedNotificationEntity>).map { it.toNotificationItem(timeProvider) },
                    )

                    is Failure, is Loading -> state
                }
                downstream.emit(mapped)
            }

            // Records an exception thrown downstream before rethrowing it.
            2 -> try {
                (receiver as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                (dependency as Ref.ObjectRef<Throwable?>).element = e
                // The exception is rethrown after being saved, so the upstream still fails as
                // usual. The ObjectRef lets the code holding it inspect what downstream threw.
                throw e
            }

            // The predicate sees every value. The first value it accepts is stored, and an
            // AbortFlowException owned by this collector ends collection early. Values before the
            // match are dropped, and if nothing matches, the ref keeps its previous element.
            3, 4 -> if ((receiver as suspend (Any?) -> Boolean)(value)) {
                (dependency as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }

            // The action completes before the value is passed on. If the action throws, that value
            // is never emitted.
            5 -> {
                val downstream = receiver as FlowCollector<Any?>
                (dependency as suspend (Any?) -> Unit)(value)
                downstream.emit(value)
            }

            6 -> {
                val downstream = receiver as FlowCollector<Any?>
                val state = value as Resource<*>
                Timber.v("ReferralRewardsValidationUseCase: $state")
                // Every outcome is emitted as Success. Failure becomes ReferralInvalid with status
                // -1, an empty title and a null message, and any state that is neither Success nor
                // Failure becomes ReferralPending.
                val result = if (state !is Success) {
                    if (state is Failure) {
                        Success(ReferralInvalid(-1, "", null))
                    } else {
                        Success(ReferralPending)
                    }
                } else {
                    val response = (state.data as ReferralValidationResponseDTO).result
                    // Only status 1 counts as valid. Any other status is reported as invalid with
                    // the response's own status, title and message.
                    if (response.status != 1) {
                        Success(ReferralInvalid(response.status, response.title, response.message))
                    } else {
                        val cta = response.cta
                        (dependency as ReferralValidationUseCase).onValidReferral(Unit)
                        if (cta != null) {
                            val ctaTypeName = cta.type
                            val ctaType = if (ctaTypeName != null) {
                                // Compares the raw type string against enum names lowercased with
                                // Locale.ROOT, so the string must already be lowercase; for
                                // example, a constant named ABC matches only abc. An unknown or
                                // null type leaves ctaType null, and the referral is still valid.
                                CtaType.values().firstOrNull { it.name.lowercase(Locale.ROOT) == ctaTypeName }
                            } else {
                                null
                            }
                            val message = (state.data as ReferralValidationResponseDTO).result.message
                            Success(ReferralValid(cta.label, ctaType, message))
                        } else {
                            // A status 1 response without a CTA is reported as ReferralInvalid
                            // carrying status 1.
                            val validated = (state.data as ReferralValidationResponseDTO).result
                            Success(ReferralInvalid(validated.status, validated.title, validated.message))
                        }
                    }
                }
                downstream.emit(result)
            }

            7 -> {
                // An error whose cause is NoDataError becomes EmptyViewState and switches the
                // listing to EMPTY mode. Every other state, other errors and loading included,
                // sets CONTENT mode. The screen mode is always set before the state is emitted.
                var viewState = value as ViewState
                val viewModel = dependency as ListingViewModel
                if (viewState is ErrorViewState && viewState.error is NoDataError) {
                    viewModel.screenMode.value = ScreenMode.EMPTY
                    viewState = EmptyViewState
                } else {
                    viewModel.screenMode.value = ScreenMode.CONTENT
                }
                (receiver as FlowCollector<Any?>).emit(viewState)
            }

            8 -> {
                val state = value as Resource<*>
                val location = dependency as GeoLocationData

                // Both results use the first address of the geolocation data given as dependency,
                // so addresses must be non-empty or indexing throws. A response with neither
                // district nor city gives an unmapped result; either one present gives a mapped
                // result.
                fun toLocationResult(response: GpsResponseDTO): GpsLocationResult =
                    if (response.district == null && response.city == null) {
                        GpsLocationUnmapped(location.addresses[0])
                    } else {
                        GpsLocationMapped(response.toGpsData(), location.addresses[0], response.extras?.toString())
                    }

                val mapped = when (state) {
                    is Success -> Success(toLocationResult(state.data as GpsResponseDTO))
                    is CachedSuccess -> CachedSuccess(toLocationResult(state.data as GpsResponseDTO))
                    is Failure, is Loading -> state
                }
                (receiver as FlowCollector<Any?>).emit(mapped)
            }

            9 -> {
                val mapper = dependency as WidgetContentMapper
                val state = value as Resource<*>
                val downstream = receiver as FlowCollector<Any?>
                // Any Failure coming out of mapData is replaced, whatever the input kind. The
                // replacement is CachedSuccess only when the input was CachedSuccess, and Success
                // otherwise.
                var mapped: Resource<*> = state.mapData { mapper.transform(it) }
                // A failed mapping falls back to the default content.
                if (mapped is Failure) {
                    val defaults = mapper.defaults
                    val content = WidgetContent(defaults.title, defaults.description, defaults.buttonText, defaults.link)
                    mapped = if (state is CachedSuccess) CachedSuccess(content) else Success(content)
                }
                downstream.emit(mapped)
            }

            10 -> {
                val state = value as Resource<*>
                val mapper = dependency as WidgetListMapper
                // Builds widget items from the response with the mapper and keeps the success
                // kind.
                val mapped = when (state) {
                    is Success -> Success(mapper.toItems(state.data as WidgetResponse))
                    is CachedSuccess -> CachedSuccess(mapper.toItems(state.data as WidgetResponse))
                    is Failure, is Loading -> state
                }
                (receiver as FlowCollector<Any?>).emit(mapped)
            }

            11 -> {
                // Nothing happens when dataOrNull gives null. True launches the save and show of
                // the native display as two independent coroutines with no order between them,
                // then turns autoplay on and tracks the event with the offering. False only logs.
                // This mode never emits downstream.
                val isEnabled = (value as Resource<*>).dataOrNull() as Boolean?
                if (isEnabled != null) {
                    val viewModel = receiver as VideoViewModel
                    val offering = dependency as MiraRixData
                    Timber.d("saveCleverTapNativeDisplay: $isEnabled  ")
                    if (isEnabled) {
                        viewModel.viewModelScope.launch { viewModel.saveNativeDisplay() }
                        viewModel.viewModelScope.launch { viewModel.showNativeDisplay() }
                        viewModel.updateAutoPlay(true)
                        viewModel.trackVideoEvent("Auto Play", offering)
                    }
                }
            }

            // Modes 12 and 13 share emitResource, which tells them apart by mode.
            12 -> emitResource(value as Resource<*>)

            13 -> emitResource(value as Resource<*>)

            14 -> {
                val downstream = receiver as FlowCollector<Any?>
                val state = value as Resource<*>

                // Caches each item's time, then pairs the items with a flow of their activity counts.
                suspend fun withActivityCounts(items: List<FeedItem>): MappedFlow {
                    // initCachedTime is called on each item while the ids are gathered, so every
                    // item has its cached time before the counts are observed.
                    val storyIds = items.map { item ->
                        item.initCachedTime((dependency as FeedActivityMapper).timeProvider)
                        item.id
                    }
                    Timber.v("storyIds-> $storyIds")
                    val activityCounts = (dependency as FeedActivityMapper).repository.observeActivityCounts(storyIds)
                    return MappedFlow(8, activityCounts, items)
                }

                val mapped = when (state) {
                    is Success -> Success(withActivityCounts(state.data as List<FeedItem>))
                    is CachedSuccess -> CachedSuccess(withActivityCounts(state.data as List<FeedItem>))
                    is Failure, is Loading -> state
                }
                // Only Success and CachedSuccess carry a flow of activity counts, and each emitted
                // list is rewrapped by ResourceCollector with the matching success kind (10 or 11).
                // The counts flow never completes, so a cached state takes only its first list:
                // collecting it on would hold this emit and keep the fresh state from arriving.
                when (mapped) {
                    is Failure -> downstream.emit(mapped)
                    // Loading is matched by equality rather than by type, and the same value is
                    // re-emitted.
                    Loading -> downstream.emit(Loading)
                    is Success -> (mapped.data as Flow<Any?>).collect(ResourceCollector(downstream, 10))
                    is CachedSuccess -> (mapped.data as Flow<Any?>).take(1).collect(ResourceCollector(downstream, 11))
                }
            }

            15 -> {
                val downstream = receiver as FlowCollector<Any?>
                // Indexes the counts by story id; if two entities share an id, associateBy keeps
                // the last one. An item with no entry gets isBookmarked false.
                val countsById = (value as List<ActivitiesCountsEntity>).associateBy { it.storyId }
                Timber.v("BookmarkIds -> $countsById")
                for (item in dependency as List<FeedItem>) {
                    val counts = countsById[item.id]
                    item.updateActivityCount(ActivityCounts(counts?.isBookmarked ?: false))
                }
                // Emits the same list instance, whose items were just updated in place, once for
                // each counts list received.
                downstream.emit(dependency as List<FeedItem>)
            }

            16 -> {
                val state = value as Resource<*>
                // Only Success updates the results and analytics. Every state is still converted
                // and posted to viewState.
                if (state is Success) {
                    (receiver as SearchViewModel).searchResults.postValue(state.data)
                    val viewModel = receiver as SearchViewModel
                    val query = dependency as String
                    // The count is the size of the result list. An empty success gives 0 and is
                    // still tracked.
                    val resultCount = (state.data as List<*>).size
                    val trackedQueries = viewModel.trackedQueries
                    // Each query is reported to analytics only once.
                    if (!trackedQueries.contains(query)) {
                        trackedQueries.add(query)
                        val searchType = viewModel.searchType
                        val analytics = viewModel.analytics
                        analytics.track(
                            "Search Text Entered",
                            mapOf(
                                "Source" to analytics.screenInfo.source,
                                "Search Entry" to query,
                                "Search Type" to searchType?.label,
                                "Result Count" to resultCount,
                            ),
                        )
                    }
                    Timber.v(
                        "SearchType.RELEVANCE collected state -> ${state.toViewState()} , data ->  ${(state.data as List<*>).size}",
                    )
                }
                (receiver as SearchViewModel).viewState.postValue(state.toViewState())
            }

            // Modes 17 to 20 delegate to the private helpers above, each of which emits to
            // receiver.
            17 -> emitCountryCodes(value)

            18 -> emitStoredCountryCodes(value)

            19 -> emitUserProfile(value)

            20 -> emitDalsaTix(value)

            else -> {
                // Catches any mode not listed above. It emits whatever mapData returns from the
                // ContentMapper transform, without the default content fallback of mode 9.
                val state = value as Resource<*>
                val mapper = dependency as ContentMapper
                val downstream = receiver as FlowCollector<Any?>
                downstream.emit(state.mapData { mapper.transform(it) })
            }
        }
    }
}
