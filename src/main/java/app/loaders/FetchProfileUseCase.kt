/*
 * Ignores its input and returns the device-info text that the feedback handler builds from the
 * auth uid provider and the app info held in the profile local data source.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources

internal class FetchProfileUseCase(
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): String {
        // MembershipStatusTextUseCase builds the same text as the first part of its output.
        return profileRepository.profileLocalDataSource.feedbackHandler.get()
            .buildDeviceInfo(
                authUidProvider = profileRepository.profileLocalDataSource.authUidProvider,
                appInfo = profileRepository.profileLocalDataSource.appInfo,
            )
    }
}
