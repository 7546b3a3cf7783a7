/*
 * Logs a consent form load-or-show error with its code, message and current consent status. When
 * dependencies.consentInformation.a() returns true, it launches onConsentGathered on the
 * dependency scope.
 */
package app.ads2

import com.valbeto.ui.MainActivity
import kotlinx.coroutines.launch

class AdConsentCallback(
    val dependencies: ActivityWebViewFallbackBinding,
    val activity: MainActivity,
) : mf.a_2 {
    override fun a(formError: Kf.a_2?) {
        logd(
            "ADS: consent: loadAndShowError, ErrorCode:${formError?.b}, ErrorMsg:${formError?.a}, consentStatus:${
                dependencies.consentInformation.getConsentStatus()
            }",
        )

        if (dependencies.consentInformation.a()) {
            // The launch is asynchronous, so the callback returns before onConsentGathered runs.
            dependencies.scope.launch {
                ActivityWebViewFallbackBinding.onConsentGathered(dependencies, activity)
            }
        }
    }
}
