/*
 * Sealed base of the network states, with static factories for the loaded and failed cases.
 */
package app.result

/**
 * State of a network load: IdleState (nothing running, loaded), LoadingState or ErrorState.
 */
sealed class NetworkState {
    companion object {
        // The loaded state: nothing is running.
        @JvmStatic
        fun loaded(): NetworkState = IdleState

        // A failed load, its error built from the message.
        @JvmStatic
        fun error(message: String?): NetworkState = ErrorState(Exception(message))
    }
}
