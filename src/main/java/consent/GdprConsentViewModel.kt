/*
 * Backs the GDPR consent prompt. The two answer buttons save the choice through the use case and
 * then publish it. The two policy links become deep-link navigation events. Showing the prompt is
 * reported to tracking.
 */
package consent

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.consent.GdprConsentSetUseCase
import app.registry3.DeepLinks
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import kotlinx.coroutines.launch

/**
 * The GDPR consent prompt (GdprConsentFragment): stores the user's answer, then reports it on
 * [consentStatus]; the cookie and privacy policy links open their web pages through
 * [directNavEvents].
 */
class GdprConsentViewModel internal constructor(
    private val gdprConsentSetUseCase: GdprConsentSetUseCase,
    private val cookiePolicyUrl: String,
    private val privacyPolicyUrl: String,
) : ViewModel() {

    private val _consentStatus = MutableLiveData<Boolean>()

    /** The answer once it is stored: true when the user agreed. */
    val consentStatus: LiveData<Boolean> = _consentStatus

    private val _directNavEvents = MutableLiveData<Event<Uri>>()

    /** Pages the prompt opens in the app's navigation (the policy web pages). */
    val directNavEvents: LiveData<Event<Uri>> = _directNavEvents

    fun positiveClicked() = saveConsent(true)

    fun negativeClicked() = saveConsent(false)

    /**
     * The answer is published only after the use case returns. If the use case throws, or the view
     * model is cleared before it finishes, consentStatus never changes and the screen receives no
     * answer.
     */
    private fun saveConsent(granted: Boolean) {
        viewModelScope.launch {
            gdprConsentSetUseCase(granted)
            _consentStatus.value = granted
        }
    }

    fun onCookiePolicyClick() = openPage(cookiePolicyUrl)

    fun onPrivacyPolicyClick() = openPage(privacyPolicyUrl)

    private fun openPage(url: String) {
        // The policy page is opened through the app's deep-link routing rather than directly, and
        // the link is tagged with the In App Prompt source.
        _directNavEvents.value = Event(Uri.parse(DeepLinks.buildDeepLink(WebFullDeepLinkData(url, SOURCE))))
    }

    /** Reports that the prompt was shown, with the screen it was shown from. */
    fun trackDataConsentUnitShown(source: String) {
        TrackingManager.trackEvent("Data Consent Unit Shown", mapOf("Source" to source), TrackingOptions(false, false, true, false, false, false))
    }

    private companion object {
        const val SOURCE = "In App Prompt"
    }
}
