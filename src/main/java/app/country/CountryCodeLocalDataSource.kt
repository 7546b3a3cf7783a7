/*
 * Reads and writes the country_code table directly through the shared TransientDatabase's open
 * helper, with raw SQL rather than a Room DAO. The list version and the icon base URL live in
 * LoginPreferences, not in the table. CountryCodeSyncResource uses the read flow to decide on a
 * fetch, then replaces the rows and sets the version.
 */
package app.country

import android.content.Context
import app.database.openhelper.getDatabase
import app.login3.LoginPreferences
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.country.CountryCodeEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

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
        // getDatabase builds the shared database on first call. The query binds the code as an
        // argument, so characters such as "+" need no escaping.
        val database = TransientDatabase.Companion.getDatabase(context).openHelper.readableDatabase
        database.query(
            "SELECT countryCode, countryName, imgSuffix FROM country_code WHERE countryCode = ?",
            arrayOf<Any?>(countryCode),
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            // Column positions follow the SELECT list: 0 is the code, 1 the name and 2 the suffix.
            // With duplicate codes, only the first row returned is used.
            return CountryCodeEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2))
        }
    }

    /**
     * Returns null until the first successful sync stores a URL.
     */
    fun getImgBaseUrlFromSharedPref(): String? = loginPreferences.countryIconBaseUrl

    fun setImgBaseUrlInSharedPref(url: String) {
        loginPreferences.countryIconBaseUrl = url
    }

    /** The config version of the stored list (-1 before the first store). */
    var countryCodeVersion: Int
        get() = loginPreferences.countryCodeVersion
        set(value) {
            loginPreferences.countryCodeVersion = value
        }

    /** The stored countries, in the order stored; read again on each collection. */
    fun getCountryCodeList(): Flow<List<CountryCodeEntity>> = flow {
        // The flow is cold and emits exactly once per collection. Later changes to the table do
        // not cause a new emission.
        val database = TransientDatabase.Companion.getDatabase(context).openHelper.readableDatabase
        val list = ArrayList<CountryCodeEntity>()
        database.query("SELECT * FROM country_code").use { cursor ->
            val code = cursor.getColumnIndexOrThrow("countryCode")
            val name = cursor.getColumnIndexOrThrow("countryName")
            val suffix = cursor.getColumnIndexOrThrow("imgSuffix")
            val autoId = cursor.getColumnIndexOrThrow("autoId")
            while (cursor.moveToNext()) {
                val entity = CountryCodeEntity(cursor.getString(code), cursor.getString(name), cursor.getString(suffix))
                // Keeping autoId as rowId lets deleteAllAndInsert write a row back under its old
                // id.
                entity.rowId = cursor.getLong(autoId)
                list.add(entity)
            }
        }
        emit(list)
    }

    /** Replaces the stored countries with [countries], in one transaction. */
    fun deleteAllAndInsert(countries: List<CountryCodeEntity>) {
        val database = TransientDatabase.Companion.getDatabase(context).openHelper.writableDatabase
        // The delete and all the inserts commit together. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, so the old
        // rows stay.
        database.beginTransaction()
        try {
            database.execSQL("DELETE FROM country_code")
            for (country in countries) {
                // nullif binds NULL in place of a rowId of 0. This keeps new entities from all
                // claiming autoId 0 and replacing each other under INSERT OR REPLACE.
                database.execSQL(
                    "INSERT OR REPLACE INTO `country_code` (`countryCode`,`countryName`,`imgSuffix`,`autoId`) VALUES (?,?,?,nullif(?, 0))",
                    arrayOf<Any?>(country.countryCode, country.countryName, country.imgSuffix, country.rowId),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
