/*
 * Runs one of four actions from a single function object, chosen by an integer kind. Kind 0
 * cancels a posted runnable on the context's handler and kind 1 unlocks a mutex with an owner
 * token. Kind 2 and every other kind fill a caller-supplied map with error or event details.
 * Receiver and argument are cast to the types each kind expects, so a mismatched pairing throws
 * ClassCastException.
 */
package analytics.dispatch

import destinations.DestinationPlugin
import platform.Plugin
import platform.PluginType
import sync.MutexImpl

// Shared body for several callbacks; kind selects which one runs.
internal class TrackingCallback(private val kind: Int, private val receiver: Any?, private val argument: Any?) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (receiver as CoroutineContextType).handler.removeCallbacks(argument as Runnable)
            1 -> (receiver as MutexImpl).unlock(argument)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as MutableMap<String, Any>
                map["error"] = (receiver as Exception).toString()
                map["writekey"] = argument as String
                map["message"] = "Error retrieving settings"
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as MutableMap<String, Any>
                map["message"] = "event-${(receiver as com.segment.analytics.kotlin.core.a_2).h()}"
                val plugin = argument as Plugin
                map["plugin"] = if (plugin is DestinationPlugin && plugin.key != "")
                    "${PluginType.Destination}-${plugin.key}"
                else
                    "${plugin.type}-${plugin::class.java}"
            }
        }
    }
}
