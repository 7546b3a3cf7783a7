/*
 * Streams the headers list into a producer: it sends the current list, then forwards later changes
 * through a listener with index 1.
 */
package app.userconfig.sync

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class HeadersSyncCoroutine(
    private val repository: UserConfigRepository,
    private val configRepository: UserConfigRepository,
) {
    suspend fun sync(legacyReference: ProducerScope<List<*>?>) {
        // prime the value first
        val currentValuaProvider = configRepository.getHeaders()
        legacyReference.send(currentValuaProvider)

        // The listener re-reads through configRepository, while the change events come from
        // repository's preferences.
        val listener = ConfigPrefListener(legacyReference,configRepository,1)
        repository.configSharedPreferences.observeChanges(listener)

        legacyReference.awaitClose { repository.configSharedPreferences.removeListener(listener) }
    }
}
