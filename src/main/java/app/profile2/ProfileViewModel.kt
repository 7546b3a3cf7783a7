/*
 * Backs the profile details screen after login. It holds LiveData for UI state, the selected
 * profile and the submitted request, and it merges selection and request into one stream that
 * drives results. It also sends telemetry for the screen view, skip, edit and completion. Helper
 * classes receive this view model to reach its telemetry, date parsing and update use case.
 */
package app.profile2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.date.ShortDateFormatter
import app.date.ShortDateParseCoroutine
import app.login4.UpdateProfileUseCase
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telemetry.ProfileTelemetry
import userprofile.UserProfileData

class ProfileViewModel(
    val updateUserUseCase: UpdateProfileUseCase,
    internal val getUserProfileUseCase: StoredUserProfileUseCase,
    private val displayDateFormatter: ShortDateFormatter,
    val telemetry: ProfileTelemetry,
    @JvmField val appContext: Context
) : ViewModel() {

    @JvmField val mutableUiState = MutableLiveData<Any>()
    val uiState: LiveData<Any> = mutableUiState

    @JvmField val mutableSelection = MutableLiveData<UserProfileData?>()

    // avoid duplicate event processing
    @JvmField val mutableRequest = MutableLiveData<UserProfileData?>(UserProfileData(null, null))
    /**
     * Emits only when a new request is not equal to the last emitted one.
     */
    private val distinctRequests: LiveData<UserProfileData?> = mutableRequest.distinctUntilChanged()

    /**
     * Assigned in init from combined through switchMap, so it follows whatever LiveData
     * SubmitEnabledMapper returns for the latest combined value.
     */
    val results: LiveData<Event<Boolean>>

    init {
        val combined = MediatorLiveData<Any>()

        // Either source sets the combined value to the pair (selection, request), the other part
        // read from its current value.
        val selectionUpdater = CombinedStateUpdater(combined, this, 0)
        val requestUpdater = CombinedStateUpdater(combined, this, 1)
        combined.addSource(mutableSelection) { selectionUpdater.invoke(it) }
        combined.addSource(mutableRequest) { requestUpdater.invoke(it) }

        // switchMap stops observing the LiveData built for the previous combined value as soon as
        // a new value arrives.
        results = combined.switchMap(SubmitEnabledMapper())

        val info = telemetry.loginScreenInfo
        val screen = info.screenInfo
        telemetry.track(
            "Post Login Flow: Profile Details Screen",
            mapOf(
                "Source" to screen.prev,
                "Source Section" to screen.section,
                "Login Source" to info.loginSource
            ),
            opts = telemetry.trackingOptions.copy(integrations = true)
        )

        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            saveProfileSuspend()
        }
    }

    /**
     * Unlike the screen-view event, Source here is the current screen rather than the previous
     * one.
     */
    fun trackPostLoginSkipped(mode: String) {
        val info = telemetry.loginScreenInfo
        val screen = info.screenInfo
        telemetry.track(
            "Post Login Flow Skipped",
            mapOf(
                "Source" to screen.current,
                "Source Section" to screen.section,
                "Login Source" to info.loginSource,
                "Mode" to mode
            ),
            opts = telemetry.trackingOptions.copy(integrations = true)
        )
    }

    /**
     * Returns null for null, empty or whitespace-only input and when parsing throws
     * ParseException; other exceptions propagate. Parsing runs on the formatter's dispatcher.
     */
    suspend fun parseDateOfBirth(dob: String?): Date? {
        if (dob.isNullOrBlank()) return null
        return try {
            withContext(displayDateFormatter.dispatcher) {
                ShortDateParseCoroutine(displayDateFormatter, dob).parse()
            }
        } catch (e: ParseException) {
            null
        }
    }

    /** Sends the edited date of birth and gender; the result comes as an Event on uiState. */
    suspend fun updateUserProfile(dob: String, gender: String?) {
        // A null gender is sent as an empty string.
        ProfileDataCollector(dob, gender.orEmpty(), this).collect()
    }

    fun trackPostLoginCompleted(dob: String, gender: String?) {
        // Returns before the event is sent, because the tracking runs in its own coroutine.
        viewModelScope.launch {
            PostLoginCompletedEvent(dob, gender.orEmpty(), this@ProfileViewModel).invoke()
        }
    }

    /** Schedules the user config refresh after the profile was saved. */
    fun enqueueUserProfileRefreshWorkerAction() {
        // WorkEnqueueAction is cast to a suspend block so that launch accepts it; the compiler
        // does not check this cast.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = WorkEnqueueAction(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
