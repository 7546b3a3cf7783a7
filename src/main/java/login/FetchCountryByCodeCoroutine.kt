/*
 * Looks up a country by calling code through the view model's use case and posts a copy to
 * mutableCountryData; a failed or null lookup posts nothing, so the shown country stays.
 */
package login

import app.result.unwrapOrNull
import com.valbeto.features.login.data.sources.remote.CountryCodeData

internal suspend fun LoginViewModel.fetchCountryByCode(countryCode: String) {
    val result = getCountryDataByCodeUseCase(countryCode).unwrapOrNull()
    if (result != null) {
        mutableCountryData.postValue(
            result.let {
                // Copies code, name and icon URL into a fresh CountryCodeData.
                CountryCodeData(
                    it.countryCode,
                    it.countryName,
                    it.iconUrl,
                )
            },
        )
    }
}
