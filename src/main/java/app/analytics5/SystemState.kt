/*
 * Immutable snapshot of the analytics system's configuration, optional settings, running and
 * enabled flags and initialized plugins. Reducers produce new copies of it.
 */
package app.analytics5

import store.State
import com.segment.analytics.kotlin.core.Settings

data class SystemState(
    val configuration: Configuration2,
    val settings: Settings?,
    val running: Boolean,
    val initializedPlugins: Set<*>,
    val enabled: Boolean,
) : State {
    /**
     * Prints under the label System rather than the class name.
     */
    override fun toString(): String =
        "System(configuration=" + configuration + ", settings=" + settings + ", running=" + running +
            ", initializedPlugins=" + initializedPlugins + ", enabled=" + enabled + ")"

    companion object
}
