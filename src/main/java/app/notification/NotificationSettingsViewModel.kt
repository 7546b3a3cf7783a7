/*
 * Drives the notification settings screen. Category lists come from refreshTrigger through
 * switchMap, so each value posted to it reloads them. The collectCategory and updateCategory
 * extensions post to loadingState, which the screen reads as loading. notificationStatus checks
 * auto-start availability once, on the helper's dispatcher. Opening the screen and the in-app
 * prompt both send tracking events.
 */
package app.notification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.Event
import app.data.DeleteNotificationCategoryUseCase
import app.data.ObserveNotificationCategoriesUseCase
import app.data.ObserveNotificationCategoryUseCase
import app.di6.AutoStartPermissionHelper
import app.di6.NotificationAnalytics
import app.subscription.mapper.NotificationAutoStartDataSources
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.result.Result
import app.location.model.ListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class NotificationSettingsViewModel(
    val context: Context,
    val getNotificationUsecase: ObserveNotificationCategoriesUseCase,
    val postNotificationUsecase: ObserveNotificationCategoryUseCase,
    val changeLocalSettingsUsecase: DeleteNotificationCategoryUseCase,
    val notificationSettingsRepository: NotificationAutoStartDataSources,
    val notificationSettingsTelemetry: NotificationAnalytics,
    val autoStartPermissionHelper: AutoStartPermissionHelper,
) : ViewModel() {
    var loadJob: Job? = null

    /**
     * The block starts once an observer becomes active and emits a single state. liveData cancels
     * it if observers leave before it ends, and restarts it later.
     */
    val notificationStatus = liveData {
        val status = withContext(autoStartPermissionHelper.dispatcher) {
            autoStartPermissionHelper.isAvailable()
        }
        emit(NotificationAutostartState(status))
    }

    init {
        // The section may be null and is sent as it is as Source Section, while Source is always
        // the fixed value.
        val sourceSection: String? = notificationSettingsTelemetry.screenInfo.section
        TrackingManager.trackEvent(
            "Notification Settings Opened",
            mapOf(
                "Source" to "Profile Section",
                "Source Section" to sourceSection,
            ),
            TrackingOptions(true, true, false, false),
        )
    }

    /**
     * Starts out holding Unit, so refreshedSettings loads once as soon as it is observed, and
     * setting Unit again reloads.
     */
    val refreshTrigger = MutableLiveData(Unit)

    /**
     * switchMap drops the previous load's LiveData on each trigger, so only the latest list
     * reaches observers.
     */
    val refreshedSettings =
        refreshTrigger.switchMap {
            onRefreshTriggered()
        }

    /**
     * loading indicator
     */
    val loadingState =
        MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    val dismissEvent = MutableLiveData<Boolean>()
    val dismiss: LiveData<Boolean> get() = dismissEvent

    /**
     * The name of a category that cannot be switched, posted when its row is tapped.
     */
    val openSettingsEvent =
        MutableLiveData<Event<String>>()
    val openSettings: LiveData<Event<String>> get() = openSettingsEvent

    /** The running toggle of a category; a new toggle cancels it. */
    var updateCategoryCollectJob: Job? = null

    /** Loads the categories (the role of the R8-merged ActionHandler kind 16). */
    fun onRefreshTriggered(): LiveData<Result<List<ListItem>>> =
        getNotificationUsecase.invoke(Unit).asLiveData()

    /** The in-app permission prompt of this screen came into view. */
    fun trackNotificationSettingsPromptShown(source: String) {
        TrackingManager.trackEvent(
            "In-App Prompt Shown",
            NotificationAnalytics.bannerPromptParams(source),
            TrackingOptions(firebase = true, cleverTap = true),
        )
    }

    /** The in-app permission prompt's allow button was tapped. */
    fun onRaldaVelClicked(source: String) {
        // Both prompt events use the same parameters from bannerPromptParams and differ only in
        // their event name.
        TrackingManager.trackEvent(
            "In-App Prompt Clicked",
            NotificationAnalytics.bannerPromptParams(source),
            TrackingOptions(firebase = true, cleverTap = true),
        )
    }
}
