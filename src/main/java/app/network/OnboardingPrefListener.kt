/*
 * Bridges preference-change callbacks into a coroutine channel: each callback is filtered by key
 * according to type, and the matching value is re-read from the store and offered to the producer.
 */
package app.network

import app.prefs.listeners.SharedPrefListener
import com.valbeto.libraries.core.network.authentication.models.CountryData
import kotlinx.coroutines.channels.ProducerScope

/**
 * [type] 0 forwards country data changes, any other value forwards the on-boarding flag.
 */
class OnboardingPrefListener(
    private val producer: ProducerScope<Any?>,
    private val store: OnboardingRepository,
    private val type: Int
): SharedPrefListener {

    override fun onSharedPrefChanged(prefKey: String) {
        when(type) {
            0 -> {
                // Any other key is ignored, so writes to unrelated preferences send nothing.
                if (prefKey == "country_data") {
                    val countryJson = store.preferences.get().countryData
                    val data = if (countryJson != null) {
                        store.json.decodeFromString(CountryData.serializer(), countryJson)
                    } else {
                        null
                    }
                    // The callback is not a suspend function, so trySend is used; it does not
                    // wait, and if the channel cannot take the value it is not delivered.
                    producer.trySend(data)
                }
            }

            else -> {
                // Both key literals must match the stored key names of onBoardingDone and
                // countryData, or changes go unnoticed.
                if (prefKey == "on_boarding_done_v2") {
                    val onBoardingDone = store.preferences.get().onBoardingDone
                    producer.trySend(onBoardingDone)
                }
            }
        }
    }
}
