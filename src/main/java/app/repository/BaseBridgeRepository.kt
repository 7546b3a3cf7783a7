/*
 * Every method switches to the data source's default dispatcher before touching JSON, the cache or
 * the key/value DAO, so callers on the main thread do not do that work themselves. Reads give back
 * strings, with empty text standing for an absent value. Writes arrive as JSON text and are
 * decoded here.
 */
package app.repository

import app.userconfig4.UserConfigRepository
import app.userconfig6.DeviceInfoEncoder
import app.userconfig6.UserDataFetcher
import app.userconfig6.UserSelectedPrefFetcher
import app.userconfig6.WebLocalDataSource
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair
import com.valbeto.libraries.webbridge.data.models.WebLocalRepoData
import kotlinx.coroutines.withContext
import logging.logV

/**
 * What a web page reads and writes through the app's bridge (the repository of
 * BaseWebBridgeViewModel): the user data, device info, user config and selected preferences as
 * JSON text, and the page's own stored key/values. Built over [localDataSource]; the work runs on
 * its default dispatcher.
 */
class BaseBridgeRepository(val localDataSource: WebLocalDataSource) {

    /**
     * A new fetcher is built on each call, so no state carries over between calls.
     */
    suspend fun getUserData(): String =
        withContext(localDataSource.defaultDispatcher) { UserDataFetcher(localDataSource).fetch() }

    /**
     * Like getUserData, this builds a fresh encoder per call over the same data source.
     */
    suspend fun getDeviceInfoData(): String =
        withContext(localDataSource.defaultDispatcher) { DeviceInfoEncoder(localDataSource).encode() }

    suspend fun getUserSelectedPreferences(): String =
        withContext(localDataSource.defaultDispatcher) { UserSelectedPrefFetcher(localDataSource).fetch() }

    /** The cached user config as JSON; empty text while none is cached. */
    suspend fun getUserConfigResponse(): String =
        withContext(localDataSource.defaultDispatcher) {
            // Reads only the shared cache on UserConfigRepository and never fetches, so the page
            // gets empty text until that cache is filled.
            val config = UserConfigRepository.cachedConfig ?: return@withContext ""
            // Encoding uses the data source's own Json instance, so the field names and settings
            // match that configuration.
            localDataSource.json.encodeToString(UserConfigResponseDTO.serializer(), config)
        }

    /** The value the page stored under [key]; empty text when none is stored. */
    suspend fun getLocalData(key: String): String =
        withContext(localDataSource.defaultDispatcher) { localDataSource.webKeyValueDao.getValue(key).orEmpty() }

    /** Stores the page's {key, value}; a null value removes the key. */
    suspend fun setLocalData(dictionary: String) {
        withContext(localDataSource.defaultDispatcher) {
            // The text must decode as WebLocalRepoData, destructured as key and then value; a
            // decoding error is thrown to the caller, not caught here.
            val (key, value) = localDataSource.json.decodeFromString(WebLocalRepoData.serializer(), dictionary)
            // A null value deletes the row for that key instead of storing null.
            if (value != null) {
                localDataSource.webKeyValueDao.insertValue(WebKeyValuePair(key, value))
            } else {
                localDataSource.webKeyValueDao.deleteValue(key)
            }
        }
    }

    /** The page's event-tracking payload: logged (no caller says more of what it does). */
    suspend fun catchWebEvents(jsonObjectString: String) {
        // The payload is never parsed or stored; it only reaches the verbose log, and unlike the
        // other methods no dispatcher switch is made.
        logV { "web events: $jsonObjectString" }
    }
}
