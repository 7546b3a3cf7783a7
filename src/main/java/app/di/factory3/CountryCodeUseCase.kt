/*
 * Resolves a calling code such as "+44" to country code data. It prefers the repository's stored
 * details and otherwise builds them from libphonenumber's region lookup and the JVM's locale
 * names. The fallback keeps the given code as passed and logs what it derived.
 */
package app.di.factory3

import app.core.usecase.SuspendUseCase
import app.login.LoginRepository
import app.phone.PhoneNumberHolder
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import java.util.Locale

class CountryCodeUseCase(
    private val repository: LoginRepository,
    private val contactUtils: PhoneNumberHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, CountryCodeData>(coroutineDispatcher) {

    override suspend fun execute(parameters: String): CountryCodeData {
        val countryCodeData = repository.getCountryDetails(parameters)
        return if (countryCodeData != null) {
            countryCodeData
        } else {
            // The calling code without its leading plus ("+44" becomes "44") gives the region
            // ("gb"), whose name and icon stand for the country.
            val phoneNumberWithoutPrefix = parameters.removePrefix("+")
            // Input that is not plain digits after the plus fails toIntOrNull, which leaves the
            // region, and so the looked-up name, null.
            val countryPrefix =
                phoneNumberWithoutPrefix.toIntOrNull()?.let {
                    contactUtils.phoneNumberUtil.getRegionCodeForCountryCode(it)
                }?.lowercase(Locale.ENGLISH)
            val countryName = countryPrefix?.let {
                // displayCountry names the region in the language of the default locale.
                Locale("", it).displayCountry
            }
            val imageUrl = repository.getImageBaseUrl() + countryPrefix + ".png"
            LoggerHolder.logger.d(" GetCountryDataByCodeUseCase : countryPrefix $countryPrefix " +
                " countryName $countryName iconUrl $imageUrl")
            CountryCodeData(
                countryCode = parameters,
                countryName = countryName ?: phoneNumberWithoutPrefix, // Default name
                iconUrl = imageUrl
            )
        }
    }
}
