package app.country

import android.content.Context
import app.database.openhelper.getDatabase
import app.login3.LoginPreferences
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity

/**
 * The country codes kept on the device for the login screen: the rows of the country_code table
 * (code, name, icon suffix) and the icon base URL saved in the login preferences.
 */
class CountryCodeLocalDataSource(
    val context: Context,
    private val loginPreferences: LoginPreferences,
) {

    /** The stored country whose calling code (e.g. "+91") is [countryCode], or null. */
    fun getCountryByCallingCode(countryCode: String): CountryCodeEntity? {
        val database = TransientDatabase.Companion.getDatabase(context).openHelper.readableDatabase
        database.query(
            "SELECT countryCode, countryName, imgSuffix FROM country_code WHERE countryCode = ?",
            arrayOf<Any?>(countryCode),
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return CountryCodeEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2))
        }
    }

    fun getImgBaseUrlFromSharedPref(): String? = loginPreferences.countryIconBaseUrl
}
