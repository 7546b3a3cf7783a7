package app.city

import app.network.OnboardingRepository
import app.result.Result
import app.result.Success
import com.valbeto.libraries.core.network.authentication.models.CountryData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Coordinates onboarding data across local and remote sources.
 */
class OnBoardRepository(
    private val localDataSource: OnboardingRepository,
    private val onBoardLocalDataSource: CityDataLocalDataSource,
    private val onBoardRemoteDataSource: OnBoardRemoteDataSource,
    private val miraRixLocalDataSource: MiraRixPrefsStore,
) {

    /** The stored welcome (onboarding) video, or null when none was saved. */
    fun fetchWelcomeVideo(): MiraRixData? = miraRixLocalDataSource.getMiraRixData()

    /** The user's country as last saved in the onboarding preferences, or null. */
    fun getCountryData(): CountryData? =
        localDataSource.preferences.get().countryData?.let {
            localDataSource.json.decodeFromString(CountryData.serializer(), it)
        }

    /** The stored GDPR consent state; 1 means consent was given. */
    fun gdprConsentState(): Int = localDataSource.preferences.get().isGdprConsentState

    fun markOnBoardingDone() {
        localDataSource.preferences.get().onBoardingDone = true
    }

    fun onBoardingDoneSynced(): Boolean = localDataSource.preferences.get().onBoardingDone

    /** Onboarding counts as dismissed once it was marked done. */
    fun isOnBoardDismissed(): Boolean = localDataSource.preferences.get().onBoardingDone

    /** Emits whether the saved country is a GDPR country (false when no country is saved). */
    fun observeOnboarding(): Flow<Result<Boolean>> = flow {
        emit(Success(getCountryData()?.gdpr == true))
    }

    /** Emits once when the push token is registered on the server. */
    fun checkTokenRegistered(): Flow<Unit> = flow {
        if (localDataSource.preferences.get().isTokenRegisteredOnServer) {
            emit(Unit)
        }
    }
}
