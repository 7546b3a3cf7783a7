/*
 * Groups the DAOs, providers, app info, dispatcher, encoder and ad parameters that the web-bridge
 * fetchers and encoder read, together with one shared JSON serializer.
 */
package app.userconfig6

import ads.AdParamsHolder
import app.auth4.DaoFactoryHolder as LanguageInterceptor
import app.auth4.PreferenceReader
import app.base.AppInfo2
import app.callbacks.ConnectionPoolComponent
import app.city.data.CityDataDao
import app.city.data.RajyaDataDao
import app.core.ValueEncoder
import app.database.CategoryPreferenceDao
import app.userconfig4.ConsentManager
import com.valbeto.libraries.core.login.LoginLocalDataSource
import device.identity.DeviceIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

/**
 * Every dependency is a public val, so the helper classes read it directly.
 */
class WebLocalDataSource(
    val webKeyValueDao: ConnectionPoolComponent,
    val authUidProvider: PreferenceReader,
    val authTokenProvider: LanguageInterceptor,
    val appInfo: AppInfo2,
    val deviceInfoDataSource: DeviceIdProvider,
    val loginLocalDataSource: LoginLocalDataSource,
    val defaultDispatcher: CoroutineDispatcher,
    val cryptor: ValueEncoder,
    val adsAppSessionProps: AdParamsHolder,
    val configProvider: ConsentManager,
    val cityDataDao: CityDataDao,
    val rajyaDataDao: RajyaDataDao,
    val categoryPreferenceDao: CategoryPreferenceDao
) {
    /**
     * With ignoreUnknownKeys, decoding through this instance skips unexpected fields instead of
     * throwing.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * Returns the login source's stored string, or an empty string when none is stored.
     */
    suspend fun getLoginToken(): String {
        return loginLocalDataSource.run {
            val token = getStoredString().orEmpty()
            token
        }
    }
}
