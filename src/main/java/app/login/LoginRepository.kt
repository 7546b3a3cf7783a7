package app.login

import app.country.CountryCodeLocalDataSource
import app.credentials.AppCredentialsLocalDataSource
import app.login.api.LoginDataSource
import com.valbeto.DBApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource

class LoginRepository(
    private val localDataSource: LoginLocalDataSource,
    private val countryCodeLocalDataSource: CountryCodeLocalDataSource,
    private val credentialsLocalDataSource: AppCredentialsLocalDataSource,
    private val remoteDataSource: LoginDataSource,
) {

    /**
     * Returns null when no country matches the calling code; otherwise maps the stored entity to a
     * domain country.
     */
    suspend fun getCountryDetails(countryCode: String): LoginCountry? {
        val countryCodeEntity =
            countryCodeLocalDataSource.getCountryByCallingCode(countryCode) ?: return null

        val domainCountryCode = countryCodeEntity.asCountry(imageBaseUrl)

        return domainCountryCode
    }

    /**
     * Read on every access, so a base URL saved to shared preferences takes effect without
     * rebuilding the repository.
     */
    private val imageBaseUrl: String
        get() = countryCodeLocalDataSource.getImgBaseUrlFromSharedPref() ?: defaultImageBaseUrl()

    /**
     * Fallback when no base URL is stored; casts the data source's context to DBApplication and
     * reads its app config.
     */
    private fun defaultImageBaseUrl() =
        (countryCodeLocalDataSource.context as DBApplication).appConfig.imageBaseUrl
}
