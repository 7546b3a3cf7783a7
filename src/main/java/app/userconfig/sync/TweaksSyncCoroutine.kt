/*
 * Streams the tweak list into a producer: it sends the current list, then forwards later changes
 * through a listener with index 0.
 */
package app.userconfig.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TweaksSyncCoroutine(
    private val repository: UserConfigRepository,
    private val configRepository: UserConfigRepository,
) {
    suspend fun sync(legacyReference: ProducerScope<List<*>?>) {
        // prime the value first
        val currentValuaProvider = configRepository.getTweaks()
        legacyReference.send(currentValuaProvider)
        val listener = ConfigPrefListener(legacyReference,configRepository,0)
        repository.configSharedPreferences.observeChanges(listener)
        // Removing the listener on close stops it from calling trySend on a closed channel.
        legacyReference.awaitClose { repository.configSharedPreferences.removeListener(listener) }
    }
}
