/*
 * Runs the user-preference sync; a Success or Failure result posts the CityQueryCallback banner
 * state, and any other result posts nothing.
 */
package app.features

import app.base.Event
import app.result.Failure
import app.result.Success

class SyncUserPreferenceCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        val result =
            viewModel.userSyncManager.syncUserPreferenceUseCase.execute(Unit)
        when (result) {
            is Success,
            is Failure ->
                viewModel.mutableBannerState.setValue(Event(BannerState.CityQueryCallback))

            else -> Unit
        }
    }
}
