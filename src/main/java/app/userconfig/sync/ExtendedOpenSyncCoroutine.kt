/*
 * Streams the extended open config list into a producer: it sends the current list, then forwards
 * later changes through a listener until the channel closes.
 */
package app.userconfig.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ExtendedOpenSyncCoroutine(
    private val repository: UserConfigRepository,
    private val configRepository: UserConfigRepository,
) {
    suspend fun sync(legacyReference: ProducerScope<List<*>?>) {
        // prime the value first
        val currentValuaProvider = configRepository.getExtendedOpenConfigs()
        legacyReference.send(currentValuaProvider)
        val listener = ConfigPrefListener(legacyReference,configRepository,3)
        repository.configSharedPreferences.observeChanges(listener)
       // awaitClose suspends here, so the listener stays registered until the channel closes.
       legacyReference.awaitClose { repository.configSharedPreferences.removeListener(listener) }
    }
}
