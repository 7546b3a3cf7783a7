package app.rewards.api

import kotlinx.coroutines.channels.awaitClose
import app.prefs.listeners.SharedPrefsStore
import app.theme.ThemePrefChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class QrInfoTitleSync(
    private val eventSink: SharedPrefsStore,
    private val localDataSource: QrScanLocalDataSource,
) {

    /**
     * Emits the stored title before registering the listener, so a collector gets the current
     * value ahead of any change.
     */
    suspend operator fun invoke(collector: ProducerScope<String?>) {
        val value = localDataSource.rewardsSharedPreferences.get().qrInfoTitle
        collector.send(value)
        val themeListener = ThemePrefChangeListener(collector, localDataSource)
        eventSink.observeChanges(themeListener)
        // The listener is added later, on the store's scope; reading again there after it keeps a
        // title stored in between.
        eventSink.scope.launch { collector.trySend(localDataSource.rewardsSharedPreferences.get().qrInfoTitle) }
        // Suspends until the channel closes; the task is given both the sink and the listener.
        collector.awaitClose { eventSink.removeListener(themeListener) }
    }

}
