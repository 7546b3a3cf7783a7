/*
 * Resolves incoming deep links in coroutines and publishes each successful result as a
 * PendingDeepLinkData through LiveData for an observer to act on. On creation it also reads the
 * stored session count once. When that count is zero, it reports a first-open-via-deep-link event
 * with the current time. Both jobs run in viewModelScope, so clearing the ViewModel cancels them.
 */
package app.deeplink7

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink4.DeepLinkResolver as RootDeepLinkHandler
import app.result.Success
import app.result.unwrapOrNull
import app.scheduling.ResolveDeepLinkUseCaseData
import app.scheduling.OnboardDataUseCase
import app.scheduling.ResolveDeepLinkUseCase
import app.telemetry.DeepLinkTelemetry
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class DeepLinkViewModel(
    private val resolveDeepLinkUseCase: ResolveDeepLinkUseCase,
    private val getSessionCountUseCase: OnboardDataUseCase,
    private val deepLinkTelemetry: DeepLinkTelemetry
) : ViewModel() {

    private val _pendingDeepLink = MutableLiveData<PendingDeepLinkData>()
    /**
     * Read-only view of _pendingDeepLink; only this ViewModel sets new values.
     */
    val deepLink: LiveData<PendingDeepLinkData> = _pendingDeepLink

    init {
        viewModelScope.launch {
            // A failed lookup unwraps to null, so the check is skipped and nothing is reported.
            getSessionCountUseCase(Unit).unwrapOrNull()?.let { sessionCount ->
                // No earlier session: this first open came through a deep link
                if (sessionCount == 0L) {
                    Timber.v("BaseDeepLinkActivity validateNTrackIfFirstOpenViaDeeplink : firstOpenedViaExternalSource")
                    deepLinkTelemetry.firstOpenViaDeeplink(System.currentTimeMillis())
                }
            }
        }
    }

    fun launchDeepLink(
        deepLinkHandler: RootDeepLinkHandler,
        uri: Uri,
        branchData: JSONObject? = null,
        deepLinkId: Boolean,
        disableRedirection: Boolean
    ) {
        viewModelScope.launch {
            val resolved = resolveDeepLinkUseCase(
                ResolveDeepLinkUseCaseData(uri, branchData, deepLinkHandler)
            )
            // Non-Success results are dropped silently, and observers keep the last posted value.
            if (resolved is Success) {
                // Assigning value directly works because viewModelScope resumes on the main
                // dispatcher.
                _pendingDeepLink.value = PendingDeepLinkData(
                    data = resolved.data,
                    rootDeepLinkHandler = deepLinkHandler,
                    branchData = branchData,
                    deepLinkId = deepLinkId,
                    disableRedirection = disableRedirection
                )
            }
        }
    }
}
