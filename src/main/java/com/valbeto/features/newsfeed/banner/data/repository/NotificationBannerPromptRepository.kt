/*
 * Gathers what the notification-permission banner needs: the granted flag and banner session
 * counters from the local prompt store, and the app session count from onboarding preferences. The
 * counter and flag methods delegate directly to the local store. The two prompt getters read a
 * JSON string by key from FeatureResolver and decode it into NotificationBannerPrompt with the
 * shared Json instance.
 */
package com.valbeto.features.newsfeed.banner.data.repository

import kotlinx.serialization.json.Json
import app.config.keys.RemoteConfigKeys
import app.network.OnboardingRepository
import app.features2.FeatureResolver
import com.valbeto.features.newsfeed.banner.data.localdatasource.NotificationBannerPromptLocalDataSource
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt

class NotificationBannerPromptRepository(
    private val notificationBannerPromptLocalDataSource: NotificationBannerPromptLocalDataSource,
    private val onboardLocalDataSource: OnboardingRepository
) {

    // Parser for the notification banner prompt JSON
    private val json = Json {
        // Skips unknown keys in the remote JSON, so added fields don't fail decoding.
        ignoreUnknownKeys = true
        // Accepts relaxed JSON syntax, such as unquoted strings.
        isLenient = true
    }

    fun markNotificationPermissionGranted() =
        notificationBannerPromptLocalDataSource.saveNotificationPermissionGranted()

    fun getNotificationPermissionGranted() =
        notificationBannerPromptLocalDataSource.getNotificationPermissionGranted()

    fun resetBannerSessionCount(appSessionCount: Long) =
        notificationBannerPromptLocalDataSource.resetNotificationBannerSessionCount(appSessionCount)

    fun setNotificationShownSessionCount(appSessionCount: Long) =
        notificationBannerPromptLocalDataSource.setNotificationShownSessionCount(appSessionCount)

    fun getBannerSessionCount() =
        notificationBannerPromptLocalDataSource.getNotificationBannerSessionCount()

    /**
     * Reads sessionCount from the current preferences value on each call.
     */
    fun getAppSessionCount() = onboardLocalDataSource.preferences.get().sessionCount

    fun getNeverGivenNotificationBannerPrompt() = stringToNotificationBannerPrompt(
        FeatureResolver.get<String>(RemoteConfigKeys.notificationBannerNeverJson))

    fun getRescindedNotificationBannerPrompt() = stringToNotificationBannerPrompt(
        FeatureResolver.get<String>(RemoteConfigKeys.notificationBannerRescindedJson))

    /**
     * decodeFromString throws SerializationException on malformed JSON or when required fields are
     * missing. It isn't caught here, so it reaches callers of both prompt getters.
     */
    private fun stringToNotificationBannerPrompt(jsonString: String): NotificationBannerPrompt = json
        .decodeFromString(NotificationBannerPrompt.serializer(), jsonString)
}
