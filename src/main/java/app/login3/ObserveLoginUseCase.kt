/*
 * Turns the stored login flag into a Flow. It emits the current value, then registers a mode-0
 * LoginPrefListener that sends the flag whenever logged_in changes, and removes the listener when
 * collection stops.
 */
package app.login3

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ObserveLoginUseCase(
    private val loginRepository: LoginRepository,
    defaultDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Boolean>(defaultDispatcher) {

    override fun execute(parameters: Unit): Flow<Boolean> {
        return with(loginRepository.loginLocalDataSource) {
            // Typed Any? to match LoginPrefListener; distinctUntilChanged drops repeats and the
            // cast restores Boolean.
            callbackFlow<Any?> {
                // Sent first, so collectors get the current state without waiting for a change.
                send(preferences.get().isLoggedIn)

                val loginStatusEmitter = LoginPrefListener(
                    flow = this@callbackFlow,
                    localSource = this@with,
                    mode = 0
                )
                preferences.get().observeChanges(loginStatusEmitter)

                // Keeps the producer open until cancellation, then removes the listener.
                awaitClose { dispose(loginStatusEmitter) }
            }.distinctUntilChanged().map { it as Boolean }
        }
    }

}
