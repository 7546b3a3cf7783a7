/*
 * Rebuilds a SystemState with one boolean replaced by flag: kind 0 replaces enabled, and any other
 * kind replaces running. All other fields are copied unchanged.
 */
package app.analytics5

import store.Reducer
import store.State

class FlagReducer(
    val flag: Boolean,
    val kind: Int,
) : Reducer {
    override fun reduce(state: State): State {
        // Throws ClassCastException if the store hands in any other State type.
        val stateArg = state as SystemState
        return when (kind) {
            0 -> {
                SystemState(stateArg.configuration, stateArg.settings, stateArg.running, stateArg.initializedPlugins, flag)
            }
            else -> {
                SystemState(stateArg.configuration, stateArg.settings, flag, stateArg.initializedPlugins, stateArg.enabled)
            }
        }
    }
}
