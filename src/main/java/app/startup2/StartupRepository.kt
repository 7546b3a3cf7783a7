package app.startup2

import app.auth4.PreferenceReader
import app.network.OnboardingRepository
import app.theme4.AppThemeLocalDataSource
import ftue.FtueManager
import home.PreferencesHolder
import remote.RemoteDataSource
import app.session.providers.FtueDataSourceHolder
import com.valbeto.data.dataSource.remote.UpdateRequestDTO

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
        onBoardLocalDataSource.preferences.get().branchReferralLinkGotFromServer = true
    }

    /** The first-run flags of the FTUE preferences (observed by the home screen). */
    val preferences: FtueDataSourceHolder get() = FtueDataSourceHolder(ftueLocalDataSource)

    /** The home preferences: whether the user config was updated on the server. */
    fun getConfigRes() = homeLocalDataSource.homeSharedPreferences

    /** Sends the user config change when collected (the advertising id). */
    fun updateUserConfig(request: UpdateRequestDTO): suspend () -> Unit = { remoteDataSource.updateUserConfig(request) }

    fun updateReferralData(referralData: String) {
        onBoardLocalDataSource.preferences.get().branchReferralParam = referralData
    }

    fun updateReferralBranchUrl(branchUrl: String) {
        onBoardLocalDataSource.preferences.get().branchReferralLink = branchUrl
    }

    /** The referral link is known: marks it as received. */
    suspend fun updateOnboardingStatus() = completeOnboarding()

    fun isReferralLinkGetFromServer(): Boolean = onBoardLocalDataSource.preferences.get().branchReferralLinkGotFromServer

    suspend fun getNewVariantInstallTime(): Long = onBoardLocalDataSource.getNewVariantInstallTime()
}
