/*
 * Formats the profile id stored in the encrypted auth preferences as "User ID: <id>", and returns
 * an empty string when no id is stored.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.auth4.PreferenceReader
import app.core.usecase.SuspendUseCase

internal class UserIdLabelUseCase(
    private val authUidProvider: PreferenceReader,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): String {
        val currentUserProfileId = authUidProvider.store.authLocalDataSource.encryptedPrefs.get().userProfileId
        // An empty id that is not null still produces "User ID: " with nothing after it.
        return if (currentUserProfileId != null) {
            "User ID: $currentUserProfileId"
        } else {
            ""
        }
    }
}
