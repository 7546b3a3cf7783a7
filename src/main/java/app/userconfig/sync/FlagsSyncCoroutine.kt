/*
 * Streams the flags list into a producer: it sends the current list, then forwards later changes
 * through a listener with index 2.
 */
package app.userconfig.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class FlagsSyncCoroutine(
    private val repository: UserConfigRepository,
    private val configRepository: UserConfigRepository,
) {
    /**
     * The first send suspends until the channel takes the value, and only then is the listener
     * registered.
     */
    suspend fun sync(legacyReference: ProducerScope<List<*>?>) {
        // prime the value first
        val currentValuaProvider = configRepository.getFlags()
        legacyReference.send(currentValuaProvider)
        val listener = ConfigPrefListener(legacyReference,configRepository,2)
        repository.configSharedPreferences.observeChanges(listener)
        legacyReference.awaitClose { repository.configSharedPreferences.removeListener(listener) }
    }
}
