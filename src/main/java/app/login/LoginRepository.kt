package app.login

import android.telephony.TelephonyManager
import app.auth.profile.AuthProfileStore
import app.country.CountryCodeLocalDataSource
import app.country.CountryCodeSyncResource
import app.login.api.LoginDataSource
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.features.login.data.sources.remote.LoginDTO
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import com.valbeto.libraries.core.login.LoginLocalDataSource
import java.util.Locale

class LoginRepository(
    private val localDataSource: LoginLocalDataSource,
    private val countryCodeLocalDataSource: CountryCodeLocalDataSource,
    private val remoteDataSource: LoginDataSource,
    private val tokenStore: AuthProfileStore,
) {

    /**
     * Returns null when no country matches the calling code; otherwise maps the stored entity to a
     * domain country.
     */
    suspend fun getCountryDetails(countryCode: String): CountryCodeData? {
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
        @JvmName("imageBaseUrlValue") get() = countryCodeLocalDataSource.getImgBaseUrlFromSharedPref() ?: defaultImageBaseUrl()

    fun getImageBaseUrl(): String = imageBaseUrl

    /**
     * Fallback when no base URL is stored: the folder of the default (India) icon that
     * CachedCountryCodeUseCase uses (the app has no configured image base URL).
     */
    private fun defaultImageBaseUrl() = "https://images.example/images/app/"

    /**
     * The stored country of the SIM's (else the network's) country, found by its calling code;
     * null when the device names no country or none is stored for it.
     */
    suspend fun getLocalOfflineCountryCodeData(): CountryCodeData? {
        val telephony = countryCodeLocalDataSource.context.getSystemService(TelephonyManager::class.java)
        val region = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: return null
        val callingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region.uppercase(Locale.ENGLISH))
        return getCountryDetails("+$callingCode")
    }

    /** The country code list of the login's country list (stored, fetched when stale). */
    fun getCountryCodeList() = CountryCodeSyncResource(countryCodeLocalDataSource, remoteDataSource)

    /** A stored country of that list with its icon's URL. */
    fun toCountry(entity: CountryCodeEntity): CountryCodeData = entity.asCountry(imageBaseUrl)

    /** Sends the phone number to sign up (the server then sends its one-time code). */
    suspend fun loginUser(loginPost: LoginPost): LoginDTO = remoteDataSource.login(loginPost)

    /** Checks the one-time code; a verified code signs the user in (see OtpVerificationResource). */
    fun otpVerification(post: OtpVerificationPost) =
        OtpVerificationResource(remoteDataSource, tokenStore, localDataSource, post)

    /** Stores the signed-in number. */
    fun saveMsisdn(msisdn: String) {
        localDataSource.preferences.get().msisdn = msisdn
    }
}

/** The stored country with its icon's URL (the base URL followed by the icon's suffix). */
private fun CountryCodeEntity.asCountry(imageBaseUrl: String) =
    CountryCodeData(countryCode.orEmpty(), countryName.orEmpty(), imageBaseUrl + imgSuffix.orEmpty())
