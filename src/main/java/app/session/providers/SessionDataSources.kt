/*
 * Groups four local data sources (profile, login, onboarding and the auth UID reader) into one
 * holder that has no behaviour of its own.
 */
package app.session.providers

import app.auth4.PreferenceReader
import app.network.OnboardingRepository
import app.feedback5.ProfileDataSources
import com.valbeto.libraries.core.login.LoginLocalDataSource

class SessionDataSources(
    val profileLocalDataSource: ProfileDataSources,
    val loginLocalDataSource: LoginLocalDataSource,
    val onboardLocalDataSource: OnboardingRepository,
    val authUidProvider: PreferenceReader
)
