package rating

import app.feedback.FeedbackIntentBuilder
import app.rating.AppRatingPreferences
import app.rating2.RatingConfig
import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData
import kotlinx.serialization.json.Json

/**
 * Holds the rating config together with a lazily created value initialised from 9.
 */
class AppRatingHolder(
    val appRatingLocalDataSource: RatingConfig,
) {
    // The Json the rating data is read and written with, made on first use.
    val lazyValue: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }

    private val preferences: AppRatingPreferences
        get() = appRatingLocalDataSource.lazyRatingState.value

    /**
     * Stores the rating prompt data of a display unit, with the unit id, unless the prompt was
     * last shown less than [validityMillis] ago; true when stored. Data that does not decode
     * throws before anything is written.
     */
    fun saveAppRatingData(appRatingData: String, unitId: String, validityMillis: Long): Boolean {
        val shownTime = preferences.appRatingShownTime
        if (shownTime != 0L && System.currentTimeMillis() - shownTime < validityMillis) return false
        val data = lazyValue.value.decodeFromString(AppRatingData.serializer(), appRatingData)
        data.cleverTapDisplayUnit = unitId
        preferences.appRatingData = lazyValue.value.encodeToString(AppRatingData.serializer(), data)
        return true
    }

    /** The stored rating prompt data, or null when none is stored. */
    suspend fun getAppRatingData(): AppRatingData? =
        preferences.appRatingData?.let { lazyValue.value.decodeFromString(AppRatingData.serializer(), it) }

    /**
     * The user's and device's details that a rating feedback e-mail carries in its body (the user
     * id, device, Android and app versions, screen size).
     */
    suspend fun fetchAppRatingData(): String =
        (appRatingLocalDataSource.feedbackHandler.get() as FeedbackIntentBuilder)
            .buildDeviceInfo(appRatingLocalDataSource.authUidProvider, appRatingLocalDataSource.appInfo)
}
