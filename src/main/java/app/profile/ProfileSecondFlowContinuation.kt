/*
 * Wraps each logged-in state in Success so that ProfileFlowCollector kind 2 can unwrap it like the
 * other results.
 */
package app.profile

import app.result.Success
import kotlinx.coroutines.flow.map

internal suspend fun ProfileViewModel.collectLoggedInState() {
    val flow = this.userLoggedInStateFlowUseCase(Unit as Unit)
    flow.map { Success(it) }.collect(ProfileFlowCollector(this, 2))
}
