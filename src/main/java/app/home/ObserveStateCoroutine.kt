/*
 * Runs activateUserConfigUseCase with Unit on configProvider, cast to UserConfigRepository.
 */
package app.home

import app.userconfig4.UserConfigRepository

suspend fun HomeViewModel.observeState() {
    (configProvider as UserConfigRepository).activateUserConfigUseCase(Unit)
}
