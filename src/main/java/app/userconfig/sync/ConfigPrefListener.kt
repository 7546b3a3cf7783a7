/*
 * Turns preference-change callbacks into channel sends: when the changed key is the one tied to
 * this listener's index, the matching list is read from the repository again and offered to the
 * producer.
 */
package app.userconfig.sync

import kotlinx.coroutines.channels.ProducerScope
import app.prefs.listeners.SharedPrefListener

// index picks the config list this listener re-reads and forwards
class ConfigPrefListener(
    private val collector: ProducerScope<List<*>?>,
    private val repository: UserConfigRepository,
    private val index: Int,
) : SharedPrefListener {
    /**
     * trySend does not suspend, so a value the channel cannot take at once, or one sent after
     * close, is dropped instead of blocking the callback.
     */
    override fun onSharedPrefChanged(prefKey: String) {
        when (index) {
            0 -> if (prefKey == "tweak_data") {
                val content = repository.getTweaks()
                collector.trySend(content)
            }
            1 -> if (prefKey == "header_data") {
                val content = repository.getHeaders()
                collector.trySend(content)
            }
            2 -> if (prefKey == "flags_data") {
                val content = repository.getFlags()
                collector.trySend(content)
            }
            else -> if (prefKey == "extended_open_config_data") {
                val content = repository.getExtendedOpenConfigs()
                collector.trySend(content)
            }
        }
    }
}
