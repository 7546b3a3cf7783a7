/*
 * Wraps each games-visited value in Success for kind 5, which stores true only when the value is
 * true.
 */
package app.profile

import app.result.Success
import kotlinx.coroutines.flow.map

internal suspend fun ProfileViewModel.collectGamesVisited() {
    val flow = this.bhaskarGamesVisitedFromSettingsUseCase(Unit as Unit)
    flow.map { Success(it) }.collect(ProfileFlowCollector(this, 5))
}
