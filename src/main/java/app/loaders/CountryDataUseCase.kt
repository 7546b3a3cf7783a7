/*
 * Decides whether the country data saved during onboarding puts the user under GDPR, decoding the
 * stored JSON string with the onboarding data source's own Json instance.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources
import com.valbeto.libraries.core.network.authentication.models.CountryData

internal class CountryDataUseCase(
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): Boolean {
        val countryData = profileRepository.onboardLocalDataSource.preferences.get().run {
            countryData?.let {
                // A malformed stored string makes decodeFromString throw a SerializationException
                // rather than count as false.
                profileRepository.onboardLocalDataSource.json.decodeFromString(CountryData.serializer(), it)
            }
        }

        // Missing data, a null countryCode or a null gdpr flag all give false, and only gdpr
        // exactly true gives true.
        return countryData?.takeIf { it.countryCode != null }?.gdpr == true
    }
}
