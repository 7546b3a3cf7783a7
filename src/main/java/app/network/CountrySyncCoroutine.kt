/*
 * Sends the stored country data into a producer channel, then relays later changes through a
 * type-0 OnboardingPrefListener registered on onboardingStore's preferences, until the channel
 * closes.
 */
package app.network

import com.valbeto.libraries.core.network.authentication.models.CountryData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CountrySyncCoroutine(
    private val onboardingStore: OnboardingRepository,
    private val countryStore: OnboardingRepository
){
    suspend fun run(state: ProducerScope<CountryData?>) {
        val countryJson = countryStore.preferences.get().countryData
        // When no JSON string is stored, null is produced, and that null is still sent as the
        // first value.
        val countryData = if (countryJson != null) {
            countryStore.json.decodeFromString(CountryData.serializer(), countryJson)
        } else {
            null
        }
        state.send(countryData)
        @Suppress("UNCHECKED_CAST")
        val listener = OnboardingPrefListener(state as ProducerScope<Any?>, countryStore, 0)

        onboardingStore.preferences.get().observeChanges(listener)

        val stateRemover: () -> Unit = { onboardingStore.preferences.get().removeListener(listener) }
        // Suspends until the channel closes or is cancelled, then unregisters the listener.
        state.awaitClose(stateRemover)
    }
}
