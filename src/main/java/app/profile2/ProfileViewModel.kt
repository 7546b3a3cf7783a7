package app.profile2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.date.ShortDateFormatter
import app.date.ShortDateParseCoroutine
import app.login4.ObserveSubscriptionUseCase
import app.login4.UpdateProfileUseCase
import app.videofeed.dao.CallableLambda
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telemetry.ProfileTelemetry
import userprofile.UserProfileData

class ProfileViewModel(
    val updateUserUseCase: UpdateProfileUseCase,
    private val getUserProfileUseCase: ObserveSubscriptionUseCase,
    private val displayDateFormatter: ShortDateFormatter,
    val telemetry: ProfileTelemetry,
    private val appContext: Context
) : ViewModel() {

    private val mutableUiState = MutableLiveData<Any>()
    val uiState: LiveData<Any> = mutableUiState

    private val mutableSelection = MutableLiveData<Any>()

    // avoid duplicate event processing
    private val mutableRequest = MutableLiveData(UserProfileData(null, null))
    /**
     * Emits only when the request differs from the previous one; this LiveData is not wired into
     * the mediator below.
     */
    private val distinctRequests: LiveData<UserProfileData> = mutableRequest.distinctUntilChanged()

    private val results: LiveData<Any>

    init {
        val combined = MediatorLiveData<Any>()

        // Either source replaces the combined value with a request carrying only its own part; the
        // other part is always null.
        combined.addSource(mutableSelection) { any ->
            combined.value = ProfileRequest(any, null)
        }
        combined.addSource(mutableRequest) { req ->
            combined.value = ProfileRequest(null, req)
        }

        // Each new combined value switches the results to a fresh LiveData produced by the mapping
        // function.
        results = Transformations.switchMap(combined, CallableLambda(8))

        val info = telemetry.loginScreenInfo
        val screen = info.screenInfo
        // This screen-view event reports the previous screen as its source, while the skip and
        // completion events report the current one.
        telemetry.track(
            "Post Login Flow: Profile Details Screen",
            mapOf(
                "Source" to screen.prev,
                "Source Section" to screen.section,
                "Login Source" to info.loginSource
            ),
            opts = telemetry.trackingOptions.copy(integrations = true)
        )

        // Starts when the view model is created and is cancelled with viewModelScope.
        viewModelScope.launch {
            SaveProfileSuspend(this@ProfileViewModel).invoke()
        }
    }

    /**
     * Records that the user skipped the post-login flow; the mode string is passed through as
     * given.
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
     * Returns null for null or blank input and for text the display formatter cannot parse, so
     * callers never see a ParseException.
     */
    suspend fun parseDateOfBirth(dob: String?): Date? {
        if (dob.isNullOrBlank()) return null
        return try {
            // Parsing runs on the formatter's own dispatcher.
            withContext(
                displayDateFormatter.dispatcher,
                ShortDateParseCoroutine(displayDateFormatter, dob)
            )
        } catch (e: ParseException) {
            null
        }
    }

}
