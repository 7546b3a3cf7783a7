/*
 * Sends the current on-boarding flag into a producer channel, then forwards each change through a
 * type-1 OnboardingPrefListener registered on onboardingSettings, while the listener reads the new
 * value from store's preferences, and removes the listener once the channel closes.
 */
package app.network

import app.prefs.listeners.SharedPrefsStore
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class OnboardingDoneSyncCoroutine(
    private val onboardingSettings: SharedPrefsStore,
    private val store: OnboardingRepository,
) {

    suspend fun run(state: ProducerScope<Boolean>) {
        state.send(store.preferences.get().onBoardingDone)

        @Suppress("UNCHECKED_CAST")
        val listener = OnboardingPrefListener(state as ProducerScope<Any?>, store, 1)
        onboardingSettings.observeChanges(listener)

        val stateRemover: () -> Unit = { onboardingSettings.removeListener(listener) }
        state.awaitClose(stateRemover)
    }
}
