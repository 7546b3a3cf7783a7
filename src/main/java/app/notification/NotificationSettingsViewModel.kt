package app.notification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.data.DeleteNotificationCategoryUseCase
import app.data.ObserveNotificationCategoriesUseCase
import app.data.ObserveNotificationCategoryUseCase
import app.di6.AutoStartPermissionHelper
import app.di6.AutostartPermissionCheck
import app.di6.NotificationAnalytics
import app.subscription.mapper.NotificationAutoStartDataSources
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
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

    val notificationStatus = liveData {
        // The check runs on the helper's dispatcher, off the main thread, and emits a single
        // value.
        val status = withContext(autoStartPermissionHelper.dispatcher) {
            app.di6.AutostartPermissionCheck()
        }
        emit(NotificationAutostartState(status))
    }

    init {
        // May be null; the event then carries a null source section.
        val sourceSection: String? = notificationSettingsTelemetry.screenInfo.sourceSection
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
     * Starts with Unit, so the first observer of refreshedSettings triggers an initial load.
     */
    val refreshTrigger = MutableLiveData(Unit)

    /**
     * Each value posted to refreshTrigger replaces the previous source with a new result of
     * onRefreshTriggered.
     */
    val refreshedSettings =
        Transformations.switchMap(refreshTrigger) {
            onRefreshTriggered()
        }

    /**
     * loading indicator
     */
    val loadingState =
        MutableLiveData<Boolean>()
    /**
     * Read-only views over the mutable fields, so observers cannot post values themselves.
     */
    val loading: LiveData<Boolean> get() = loadingState

    val dismissEvent = MutableLiveData<Boolean>()
    val dismiss: LiveData<Boolean> get() = dismissEvent

    val openSettingsEvent =
        MutableLiveData<Boolean>()
    val openSettings: LiveData<Boolean> get() = openSettingsEvent
}
