/*
 * Runs one of nineteen remote calls, chosen by the integer kind, as a NetworkBoundResource and
 * then stores or reshapes the answer. fetchFromNetwork casts owner, which is usually a repository,
 * and payload, which is usually the request, to that kind's types and calls its API.
 * processResponse casts raw to the type that the same kind's fetch branch returns. It then maps
 * the value or saves it through the repository's local data source, using the helper methods
 * below. Several helpers (saveEntities, applyUpdate) branch on kind again, so kind, owner and
 * payload must stay consistent from fetch to processing. For kind 0 the roles swap: payload is the
 * repository and owner is the request.
 */
package imagestory

import analytics.EventDestination
import analytics.EventLogger
import authdata.AuthRequest
import authmapper.toAuthResult
import authnetwork.AuthType
import authrepo.AuthRepository
import app.bookmark.api2.BookmarkApi
import bookmarkstore.BookmarkRemoteDataSource
import categoryrepo.CategoryPreferenceRepository
import com.valbeto.data.dataSource.remote.UpdateRequestDTO
import com.valbeto.epaper.epapermain.data.remotedatasource.EpaperApiResponse
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.ApiSaveCategoryRequestDto
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.SavedCategoryResponseDto
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsLocationRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveCityResponseDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import com.valbeto.features.login.data.sources.remote.LoginDTO
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiSaveNotificationCategoryRequestDTO
import com.valbeto.features.rewardsqr.data.QrResultDTO
import com.valbeto.features.rewardsqr.data.QrScanRequestDto
import com.valbeto.features.rewardsqr.data.QrScanResult
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentStatusResponseDTO
import com.valbeto.features.subscription.data.repository.PaymentCommonFailureData
import com.valbeto.features.subscription.data.repository.PaymentStatusData
import com.valbeto.features.subscription.data.repository.PaymentSuccessData
import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.bookmarkdatastore.data.model.BookmarkRequestDTO
import com.valbeto.libraries.contentfeedback.data.datasource.remote.QuestionDTO
import com.valbeto.libraries.core.login.User
import com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO
import com.valbeto.libraries.deeplink.core.DeepLinkUrlResolutionData
import com.valbeto.libraries.deeplink.data.datasource.remote.WebUrlResolutionRequestDTO
import com.valbeto.libraries.deeplink.data.datasource.remote.WebUrlResolutionResponseDTO
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto.ActivitiesCountsDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderResponseDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderStatus
import com.valbeto.libraries.subscriptioncommons.data.repository.SubsData
import com.valbeto.libraries.usersync.data.model.UserSyncRequestDTO
import com.valbeto.libraries.usersync.data.model.UserSyncResponseDTO
import deeplinkapi.DeepLinkApi
import deeplinkremote.DeepLinkResolutionRemoteDataSource
import deeplinkrepo.DeepLinkRepository
import epaperdata.EpaperResult
import epaperrepo.EpaperRepository
import app.collections.ContentFeedbackRepository
import java.util.Locale
import location.data.LocationSelectionRepository
import logging.Logger
import app.login.LoginRepository
import app.epaper.flow.NetworkBoundResource
import notificationrepo.NotificationSettingsRepository
import paymentrepo.PaymentRepository
import qrscan.QrScanStatus
import qrscan.RewardsQrRepository
import socialcountsrepo.ActivitiesCountRepository
import app.subscription2.SubscriptionRepository
import subscriptionrepo.mapCta
import subscriptionrepo.mapSubscriptionData
import subscriptionrepo.mapSubscriptionStatus
import textutil.formatForLog
import updaterepo.UpdateRepository
import userprofilerepo.UserProfileRepository
import app.userprofile.remote.UserSyncRepository

/**
 * Network-bound call whose request and response handling are chosen by [kind];
 * [owner] and [payload] hold the objects that kind works with.
 */
class SuspendingRemoteCall(
    val kind: Int,
    val owner: Any,
    val payload: Any?,
) : NetworkBoundResource<Any>() {

    /**
     * Each branch casts owner and payload without checks, so a mismatched object for a kind throws
     * ClassCastException before any request is sent. Kinds 0, 4 and 16 return Unit and drop the
     * API result, and kind 6 passes on only the response field. Any kind outside 0 to 17, negative
     * ones included, falls to the authentication branch.
     */
    override suspend fun fetchFromNetwork(): Any {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                // Here payload holds the repository and owner holds the request, the reverse of
                // the other kinds. The data source and its api are cast to their concrete types
                // before the call.
                val remoteDataSource = (payload as BookmarkRepository).remoteDataSource as BookmarkRemoteDataSource
                (remoteDataSource.api as BookmarkApi).bookmarkStory(owner as BookmarkRequestDTO)
                // Returning Unit means processResponse gets no response data for a bookmark; it
                // only logs the request taken from owner.
                Unit
            }
            1 -> {
                val selection = payload as CitySelectionData
                // State ids come first and city ids are appended to the same list. For example,
                // states [1, 2] and cities [10] give [1, 2, 10], sent together with areaType.
                val ids = selection.states.map { it.id }.toMutableList()
                ids.addAll(selection.cities.map { it.id })
                val request = CitySelectionRequestDTO(ids, selection.areaType)
                (owner as LocationSelectionRepository).remoteDataSource.api.saveCitySelection(request)
            }
            2 -> {
                val repository = owner as LocationSelectionRepository
                val remoteDataSource = repository.remoteDataSource
                // The auth token is read from the repository on every call and sent beside the
                // request; kind 3 does the same for the GPS request.
                val token = repository.authToken()
                remoteDataSource.api.saveStateSelection(payload as RajyaSelectionRequestDTO, token)
            }
            3 -> {
                val repository = owner as LocationSelectionRepository
                val remoteDataSource = repository.remoteDataSource
                val token = repository.authToken()
                remoteDataSource.api.sendGpsLocation(payload as GpsLocationRequestDTO, token)
            }
            4 -> {
                val repository = owner as NotificationSettingsRepository
                // The device token is read through notificationPrefs with the app context and sent
                // with the category's id, enabled flag and key. The server reply is dropped, and
                // applyUpdate later writes the same category to the local dao.
                val token = repository.notificationPrefs.deviceToken(repository.appContext)
                val category = payload as NotificationCategory
                val request = ApiSaveNotificationCategoryRequestDTO(category.id, category.enabled, category.key, token)
                repository.remoteDataSource.api.saveCategory(request)
                Unit
            }
            // The fixed first argument "1884" is passed unchanged, with payload as the second
            // argument; the returned list is handed to saveEntities.
            5 -> (owner as ContentFeedbackRepository).remoteDataSource.api.getQuestions("1884", payload as String)
            6 -> {
                val remoteDataSource = (owner as ActivitiesCountRepository).remoteDataSource
                // Each story id is turned into text with toString and joined with commas, so [12,
                // 34] becomes "12,34". Only the response field goes on to saveEntities, which
                // casts it to a list.
                val storyIds = (payload as List<*>).joinToString(",")
                remoteDataSource.api.getActivitiesCount(storyIds).response
            }
            7 -> (owner as EpaperRepository).remoteDataSource.api.getEpaper(payload as String)
            8 -> (owner as LoginRepository).remoteDataSource.login(payload as LoginPost)
            9 -> (owner as LoginRepository).remoteDataSource.verifyOtp(payload as OtpVerificationPost)
            10 -> {
                val remoteDataSource = (owner as CategoryPreferenceRepository).remoteDataSource
                // The payload is cast to List<Long> without a check; saveCategories stores this
                // same list locally once the server answers "ok".
                val request = ApiSaveCategoryRequestDto(payload as List<Long>)
                remoteDataSource.api.saveCategories(request)
            }
            11 -> {
                val repository = owner as SubscriptionRepository
                val tracker = repository.tracker
                val request = payload as CreateOrderRequestDTO
                val subscriptionType = request.subscriptionType
                // A null planId stays null and is logged that way.
                val planId = request.planId?.toString()
                // The request event goes out before the API call, so it is logged even when
                // createOrder throws. mapCreateOrderResponse logs the matching response event with
                // the same type and plan id.
                EventLogger.logEvent(
                    "Tech Log",
                    mapOf(
                        "Tech Event Name" to "subscriptionCreateOrderRequest",
                        "Tech Property 1" to subscriptionType,
                        "Tech Property 2" to planId,
                        "Tech Property 3" to request.sellCode,
                        "Tech Property 4" to request.source,
                        "Tech Property 5" to System.currentTimeMillis(),
                    ),
                    tracker.destination as EventDestination,
                )
                val remoteDataSource = repository.remoteDataSource
                // Spaces are removed and the text is lowercased with Locale.ROOT, so the device
                // language cannot change the result. "Google Sign" becomes "googlesign", and a
                // null provider stays null.
                val authProvider = request.authProvider?.replace(" ", "")?.lowercase(Locale.ROOT)
                remoteDataSource.api.createOrder(request, request.authToken, authProvider)
            }
            12 -> (owner as PaymentRepository).remoteDataSource.api.getPaymentStatus(payload as PaymentRequestDTO)
            13 -> {
                val remoteDataSource = (owner as DeepLinkRepository).remoteDataSource as DeepLinkResolutionRemoteDataSource
                val url = payload as String
                val log = Logger.dispatcher
                // The log message is built only when at least one tree is planted, priority 2. The
                // request DTO is created once for the log and again for the call.
                if (Logger.trees.isNotEmpty()) {
                    log.log(2, null, "DeepLinkResolutionRemoteDataSource " + WebUrlResolutionRequestDTO(url))
                }
                (remoteDataSource.api as DeepLinkApi).resolveWebUrl(WebUrlResolutionRequestDTO(url))
            }
            14 -> {
                val repository = owner as UserSyncRepository
                val remoteDataSource = repository.remoteDataSource
                // The first-sync flag is read before the request. syncSelectedCategories marks the
                // first sync done only after a response has been stored, so a failed call leaves
                // the flag unchanged for the next attempt.
                val firstSync = repository.syncState.isFirstSync()
                remoteDataSource.api.syncUser(firstSync, payload as UserSyncRequestDTO)
            }
            15 -> {
                val repository = owner as UserProfileRepository
                val remote = repository.remoteDataSource
                // The access token is cast to a non-null String, so the token store must already
                // hold a token before a profile update.
                val authToken = repository.authRepository.tokenStore.accessToken() as String
                remote.updateProfile(
                    payload as UpdateProfilePost,
                    authToken,
                )
            }
            16 -> {
                (owner as UpdateRepository).remoteDataSource.api.sendUpdate(payload as UpdateRequestDTO)
                // The update reply is dropped; applyUpdate then only records locally that the
                // update was registered.
                Unit
            }
            17 -> {
                val repository = owner as RewardsQrRepository
                val remoteDataSource = repository.remoteDataSource
                // The access token comes from the user prefs and is the first API argument; the
                // payload string is wrapped in QrScanRequestDto.
                val token = repository.userManager.userPrefs.get().accessToken
                remoteDataSource.api.scanQr(token, QrScanRequestDto(payload as String))
            }
            else -> {
                // This branch serves every kind not listed above. It copies only id, name and
                // email from the AuthRequest and always sends AuthType.NONE.
                val remoteDataSource = (owner as AuthRepository).remoteDataSource
                val request = payload as AuthRequest
                val dto = AuthApiDTO(request.id, request.name, request.email)
                remoteDataSource.api.authenticate(dto, AuthType.NONE)
            }
        }
    }

    /**
     * raw must be the object that the same kind's fetch branch produced. Kinds 4 and 16 share
     * applyUpdate, and kinds 5 and 6 share saveEntities; both helpers look at kind again to pick
     * their work.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun processResponse(raw: Any?): Any {
        return when (kind) {
            0 -> {
                val request = owner as BookmarkRequestDTO
                val log = Logger.dispatcher
                if (Logger.trees.isNotEmpty()) {
                    // Kind 0 ignores raw; the request from owner is logged at priority 2 only when
                    // a tree is planted, and Unit is returned.
                    log.log(2, null, " bookmarkStory $request")
                }
                Unit
            }
            1 -> saveCity(raw as SaveCityResponseDTO)
            2 -> saveState(raw as SaveRajyaResponseDTO)
            3 -> saveGpsLocation(raw as GpsResponseDTO)
            4 -> applyUpdate()
            5 -> saveEntities(raw as List<*>)
            6 -> saveEntities(raw as List<*>)
            7 -> {
                val response = raw as EpaperApiResponse
                EpaperResult(response.message, response.code, response.editions)
            }
            8 -> raw as LoginDTO
            9 -> verifyOtp(raw as OTPVerificationDTO)
            10 -> saveCategories(raw as SavedCategoryResponseDto)
            11 -> mapCreateOrderResponse(raw as CreateOrderResponseDTO)
            12 -> savePaymentStatus(raw as PaymentStatusResponseDTO)
            13 -> DeepLinkUrlResolutionData((raw as WebUrlResolutionResponseDTO).resolution)
            14 -> syncSelectedCategories(raw as UserSyncResponseDTO)
            15 -> saveUserProfile(raw as UserProfileDTO)
            16 -> applyUpdate()
            17 -> {
                val dto = raw as QrResultDTO
                val reward = dto.reward
                // Only a reward status of exactly 1 counts as SUCCESS; 0, 2 or any other value
                // yields FAIL.
                val status = if (reward.status == 1) QrScanStatus.SUCCESS else QrScanStatus.FAIL
                val cta = reward.cta
                // The reward's call-to-action text, url and type are flattened into the result
                // beside the state cities from the outer DTO.
                QrScanResult(status, reward.title, reward.message, cta.text, cta.url, cta.type, dto.stateCities)
            }
            else -> (raw as AuthApiDTO).toAuthResult()
        }
    }

    /**
     * Returns false and stores nothing unless stat is exactly "ok", case included. On success it
     * saves the category ids that were sent (the payload), not any list from the response, and
     * returns true.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveCategories(dto: SavedCategoryResponseDto): Boolean {
        if (dto.stat != "ok") return false
        val localDataSource = (owner as CategoryPreferenceRepository).localDataSource
        localDataSource.dao.saveSelectedCategories(payload as List<Long>)
        return true
    }

    /**
     * Cities are stored through the repository first, then the state from the response is written
     * to the prefs; the DTO is returned unchanged.
     */
    suspend fun saveGpsLocation(dto: GpsResponseDTO): GpsResponseDTO {
        val repository = owner as LocationSelectionRepository
        repository.saveCities(dto.cities)
        val prefs = repository.localDataSource.prefs.get()
        prefs.selectedState = dto.state
        return dto
    }

    suspend fun saveCity(dto: SaveCityResponseDTO): SaveCityResponseDTO {
        (owner as LocationSelectionRepository).saveCities(dto.cities)
        return dto
    }

    suspend fun saveState(dto: SaveRajyaResponseDTO): SaveRajyaResponseDTO {
        val repository = owner as LocationSelectionRepository
        val request = payload as RajyaSelectionRequestDTO
        // Cities of the requested states lose their selection before the new list is stored.
        repository.localDataSource.cityDao.clearSelectionForStates(request.stateIds)
        repository.saveCities(dto.cities)
        val prefs = repository.localDataSource.prefs.get()
        // The selected state is written only after the city list is stored, as in saveGpsLocation.
        prefs.selectedState = dto.state
        return dto
    }

    /**
     * The access and refresh tokens are written to the token store before isLoggedIn is set to
     * true, so the logged-in flag never precedes stored tokens.
     */
    suspend fun verifyOtp(dto: OTPVerificationDTO): OTPVerificationDTO {
        val repository = owner as LoginRepository
        val prefs = repository.tokenStore.prefs
        prefs.get().authToken = dto.authToken
        prefs.get().refreshToken = dto.refreshToken
        repository.loginManager.userPrefs.get().isLoggedIn = true
        return dto
    }

    /**
     * Each of success, failure and pending is mapped only when the response has it, otherwise it
     * stays null. Pending reuses the failure data type with isRetryable always false. Subscription
     * status and config are saved only from the success part, so a failure-only or pending-only
     * response writes nothing locally.
     */
    suspend fun savePaymentStatus(dto: PaymentStatusResponseDTO): PaymentStatusData {
        val repository = owner as PaymentRepository
        val successResponse = dto.success
        val success = if (successResponse != null) {
            PaymentSuccessData(successResponse.message, mapSubscriptionData(successResponse.subscription))
        } else {
            null
        }
        val failureResponse = dto.failure
        val failure = if (failureResponse != null) {
            val ctas = failureResponse.ctas.map { mapCta(it) }
            PaymentCommonFailureData(
                failureResponse.title,
                failureResponse.subtitle,
                failureResponse.message,
                failureResponse.isRetryable,
                failureResponse.image,
                failureResponse.errorCode,
                ctas,
            )
        } else {
            null
        }
        val pendingResponse = dto.pending
        val pending = if (pendingResponse != null) {
            val ctas = pendingResponse.ctas.map { mapCta(it) }
            PaymentCommonFailureData(
                pendingResponse.title,
                pendingResponse.subtitle,
                pendingResponse.message,
                false,
                pendingResponse.image,
                pendingResponse.errorCode,
                ctas,
            )
        } else {
            null
        }
        // For a response with only a failure part the result is PaymentStatusData(status, null,
        // failure, null), and both local saves below are skipped.
        val status = PaymentStatusData(dto.status, success, failure, pending)
        val statusEntity = success?.subscription?.status
        if (statusEntity != null) {
            repository.localDataSource.saveStatus(statusEntity)
        }
        val config = status.success?.subscription?.config
        if (config != null) {
            repository.localDataSource.saveConfig(config)
        }
        return status
    }

    /**
     * Only the profile's id and name reach the saved User; other DTO fields are returned but not
     * stored.
     */
    suspend fun saveUserProfile(dto: UserProfileDTO): UserProfileDTO {
        val loginManager = (owner as UserProfileRepository).loginManager
        val user = User(dto.id, dto.name)
        loginManager.saveUser(user)
        return dto
    }

    /**
     * The response event is logged before anything is stored, using type and plan id from the
     * payload request. For success true and message "Created", the result text is "Succ:true,
     * Msg:Created". When orderStatus exists its subscription is saved locally and also copied into
     * SubsData for the returned CreateOrderData; otherwise the status is null.
     */
    suspend fun mapCreateOrderResponse(dto: CreateOrderResponseDTO): CreateOrderData {
        val repository = owner as SubscriptionRepository
        val tracker = repository.tracker
        val request = payload as CreateOrderRequestDTO
        val subscriptionType = request.subscriptionType
        val planId = request.planId?.toString()
        val orderId = dto.orderId
        val result = "Succ:" + dto.success + ", Msg:" + dto.message
        // A null extraData stays null here and is passed to formatForLog as is.
        val extraData = dto.extraData?.toString()
        EventLogger.logEvent(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "subscriptionCreateOrderResponse",
                "Tech Property 1" to subscriptionType,
                "Tech Property 2" to planId,
                "Tech Property 3" to orderId,
                "Tech Property 4" to result,
                "Tech Property 5" to formatForLog(extraData),
                "Tech Property 6" to System.currentTimeMillis(),
            ),
            tracker.destination as EventDestination,
        )
        val orderStatus = dto.orderStatus
        if (orderStatus != null) {
            val entity = mapSubscriptionStatus(orderStatus.subscription)
            repository.localDataSource.saveStatus(entity)
        }
        val statusDto = dto.orderStatus
        val status = if (statusDto != null) {
            val subscription = statusDto.subscription
            val data = SubsData(
                subscription.id,
                subscription.plan,
                subscription.startDate,
                subscription.endDate,
                subscription.autoRenew,
                subscription.active,
            )
            CreateOrderStatus(data)
        } else {
            null
        }
        return CreateOrderData(dto.success, dto.message, dto.paymentUrl, dto.orderId, dto.extraData, status)
    }

    /**
     * The selected categories are inserted, the epaper selection is saved with false, and the
     * first-sync flag is then marked done. That flag changes what fetchFromNetwork sends on the
     * next sync. The method always returns true once these steps finish.
     */
    suspend fun syncSelectedCategories(dto: UserSyncResponseDTO): Boolean {
        val categories = dto.categories.selected.map {
            CysaTraDataEntity(it.id, it.priority, it.name, it.selected, it.type)
        }
        val repository = owner as UserSyncRepository
        repository.localDataSource.dao.insertCategories(categories)
        repository.saveEpaperSelection(dto.epaper.selected, false)
        repository.syncState.markFirstSyncDone()
        val log = Logger.dispatcher
        if (Logger.trees.isNotEmpty()) {
            log.log(2, null, "selected categories= $categories,\n selected epaper")
        }
        return true
    }

    /**
     * The return value depends on kind. For kind 5 it is the size of what insertQuestions returns.
     * For every other kind the list is treated as activity counts, and the entity list itself is
     * returned after insertion.
     */
    suspend fun saveEntities(list: List<*>): Any {
        return when (kind) {
            5 -> {
                val localDataSource = (owner as ContentFeedbackRepository).localDataSource
                val questions = list.map {
                    val question = it as QuestionDTO
                    QuestionEntity(question.systemName, question.status, question.displayName)
                }
                // Each element is cast to QuestionDTO, and only its system name, status and
                // display name are kept.
                localDataSource.dao.insertQuestions(questions).size
            }
            else -> {
                val counts = list.map {
                    val count = it as ActivitiesCountsDTO
                    // Every element must be an ActivitiesCountsDTO; any other element throws
                    // during the map, before anything is inserted.
                    ActivitiesCountsEntity(count.storyId, count.displayCountsDTO)
                }
                val localDataSource = (owner as ActivitiesCountRepository).localDataSource
                localDataSource.dao.insertCounts(counts)
                counts
            }
        }
    }

    /**
     * For kind 4 the payload category is written to the local dao and the notification prefs are
     * then marked synced. Every other kind, in practice 16, only sets isUpdateRegistered to true.
     * The method returns Unit, which becomes the result of processResponse.
     */
    suspend fun applyUpdate() {
        when (kind) {
            4 -> {
                val repository = owner as NotificationSettingsRepository
                val localDataSource = repository.localDataSource
                localDataSource.dao.updateCategory(payload as NotificationCategory)
                repository.notificationPrefs.setSynced(repository.appContext, true)
            }
            else -> {
                val localDataSource = (owner as UpdateRepository).localDataSource
                localDataSource.prefs.isUpdateRegistered = true
            }
        }
    }
}
