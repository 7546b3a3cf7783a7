/*
 * Returns the country code data stored offline by the login repository, or a fixed India default
 * when nothing usable is stored.
 */
package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.login.LoginRepository
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import kotlinx.coroutines.CoroutineDispatcher

class CachedCountryCodeUseCase(
    private val repository: LoginRepository,
    coroutineDispatcher: CoroutineDispatcher,
) :
    SuspendUseCase<Unit, CountryCodeData>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit): CountryCodeData {
        val countryData = repository.getLocalOfflineCountryCodeData()

        val countryPrefix = countryData?.countryCode
        val countryName = countryData?.countryName
        val imageUrl = countryData?.iconUrl
        // The stored entry is kept only when its code, name and icon URL are all non-empty. A
        // missing entry, or even just an empty name, selects the default.
        return if (countryPrefix.isNullOrEmpty()
            || imageUrl.isNullOrEmpty()
            || countryName.isNullOrEmpty()
        )
            CountryCodeData(
                countryCode = "+91",
                countryName = "India",
                iconUrl = "https://images.example/images/app/in.png",
            )
        else
            CountryCodeData(
                countryCode = countryPrefix,
                countryName = countryName,
                iconUrl = imageUrl
            )
    }
}
