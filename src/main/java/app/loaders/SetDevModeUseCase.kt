/*
 * Writes the requested dev-mode flag into the onboarding preferences and returns it with the
 * current auth uid label as a DevModeState.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources

internal class SetDevModeUseCase(
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, DevModeState>(coroutineDispatcher) {
    override suspend fun execute(params: Boolean): DevModeState {
        return DevModeState(
            isDevMode = params,
            authId = profileRepository.onboardLocalDataSource.preferences.get().run {
                // The flag is set first, inside the preferences object's scope, and the label is
                // then read from the session's auth uid provider, not from the preferences.
                isDevModeEnabled = params
                profileRepository.authUidProvider.getLabel()
            },
        )
    }
}
