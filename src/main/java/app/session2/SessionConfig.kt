/*
 * Holds session dependencies and exposes a coroutine scope that runs on the IO dispatcher.
 */
package app.session2

import app.base.AppInfo2
import app.network.OnboardingPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import provider.Provider
import valdevan.DatabaseHolder

class SessionConfig(
    private val loginSharedPreferences: Provider,
    private val onboardingSharedPreferences: OnboardingPreferences,
    private val appInfo: AppInfo2,
    private val countryCodeDao: DatabaseHolder,
) {
    /**
     * The scope is built on first access and then reused. SupervisorJob keeps one failed child
     * from cancelling the scope or its sibling jobs.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
