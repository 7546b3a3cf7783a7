package app.startup2

import app.auth4.PreferenceReader
import app.network.OnboardingRepository
import app.theme4.AppThemeLocalDataSource
import ftue.FtueManager
import home.PreferencesHolder
import remote.RemoteDataSource

/**
 * Holds the local, remote and preference sources that startup reads from, each passed in by the
 * caller.
 */
class StartupRepository(val ftueLocalDataSource: FtueManager,
                        val homeLocalDataSource: PreferencesHolder,
                        val remoteDataSource: RemoteDataSource,
                        val appThemeLocalDataSource: AppThemeLocalDataSource,
                        val onBoardLocalDataSource: OnboardingRepository,
                        val authUidProvider: PreferenceReader
){
    suspend fun completeOnboarding() {
        // Sets the flag on the preferences that the onboarding source supplies. Each call writes
        // the same value, so calling it twice has the same result as calling it once.
        onBoardLocalDataSource.preferences.get().branchReferralLinkReceivedFromRemoteSource = true
    }
}
