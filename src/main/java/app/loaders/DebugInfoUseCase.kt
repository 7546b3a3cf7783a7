/*
 * Builds a two-line debug text holding the database id label and the cached device id, with each
 * line ending in a space and a newline.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources

internal class DebugInfoUseCase(
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): String {
        // The feedback helper is resolved first; the ids themselves come from the local data source.
        profileRepository.profileLocalDataSource.feedbackHandler.get()
        val dbId = profileRepository.profileLocalDataSource.authUidProvider.getLabel()
        return StringBuilder().apply {
            append(
                "DB ID : %s \n".format(dbId ?: ""),
            )
            append(
                "Device ID : %s \n".format(
                    profileRepository.profileLocalDataSource.deviceInfoDataSource.getCachedDeviceId(),
                ),
            )
        }.toString()
    }
}
