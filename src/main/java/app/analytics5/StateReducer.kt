/*
 * Applies one of four updates, chosen by kind, using payload as its input, so payload must be set
 * before reduce is called. Kinds 0 and 1 copy a SystemState with new plugins or settings. Kind 2
 * starts a fresh IdentityState, and any other kind replaces traits on an existing one.
 */
package app.analytics5

import store.Reducer
import store.State
import com.segment.analytics.kotlin.core.Settings

class StateReducer(
    val kind: Int,
) : Reducer {
    /**
     * The type payload must have depends on kind, and a mismatched value makes reduce throw
     * ClassCastException.
     */
    var payload: Any? = null

    override fun reduce(state: State): State {
        return when (kind) {
            0 -> {
                val stateArg = state as SystemState
                val initialized = payload as Set<Any?>
                // Merges the newly initialized plugins into those already recorded, so repeated
                // entries do not grow the state.
                val initializedPlugins = collectionutil.SetUtils.union(stateArg.initializedPlugins, initialized)
                SystemState(stateArg.configuration, stateArg.settings, stateArg.running, initializedPlugins, stateArg.enabled)
            }
            1 -> {
                val stateArg = state as SystemState
                val settings = payload as Settings?
                SystemState(stateArg.configuration, settings, stateArg.running, stateArg.initializedPlugins, stateArg.enabled)
            }
            2 -> {
                val anonymousId = payload as String
                // The incoming state is ignored entirely, so userId and traits are reset to null.
                IdentityState(anonymousId, null, null)
            }
            else -> {
                // Keeps anonymousId and userId, and replaces only traits, which may be null.
                val identity = state as IdentityState
                val traits = payload as kotlinx.serialization.json.c?
                IdentityState(identity.anonymousId, identity.userId, traits)
            }
        }
    }
}
