/*
 * Deletes expired cache files through CacheCleaner, picking the folder and file extensions by
 * kind, with a retention period read from remote config through FeatureResolver.
 * KIND_SHARED_IMAGES targets png files in "images", and every other kind value targets "WebView".
 */
package cleanup

import app.config.keys.RemoteConfigKeys
import app.core.usecase.SuspendUseCase
import cache.CacheCleaner
import kotlinx.coroutines.CoroutineDispatcher
import app.features2.FeatureResolver
import logging.Logger

class CacheCleanupUseCase(
    private val cacheCleaner: CacheCleaner,
    coroutineDispatcher: CoroutineDispatcher,
    private val kind: Int,
) : SuspendUseCase<Unit, Unit>(
    coroutineDispatcher = coroutineDispatcher,
) {
    override suspend fun execute(input: Unit) {
        // Only the value 0 selects the image branch, so an unknown kind silently falls through to
        // the WebView cleanup.
        when (kind) {
            KIND_SHARED_IMAGES -> {
                debugLogD(TAG, "executing ShareCacheCleanupUseCase ... ")
                cacheCleaner.cleanupFolder(
                    folderName = "images",
                    cacheExpiredTimeInDays = getRetentionDays(),
                    includedExtensions = setOf("png"),
                )
            }
            // Any other kind cleans the WebView cache.
            else -> {
                debugLogD(TAG, "executing WebViewCacheCleanupUseCase ... ")
                cacheCleaner.cleanupFolder(
                    folderName = "WebView",
                    cacheExpiredTimeInDays = getRetentionDays(),
                    includedExtensions = setOf(""),
                )
            }
        }
    }

    /**
     * The retention period is read on every execution, so a changed remote value applies on the
     * next run.
     */
    private fun getRetentionDays(): Long = FeatureResolver.get(RemoteConfigKeys.cacheExpiredTimeInDays)

    private fun debugLogD(tag: String, message: String) = Logger.tag(tag).d(message)

    companion object {
        // Both branches log under this tag.
        private const val TAG = "WM-CleanUp"
        const val KIND_SHARED_IMAGES = 0
    }
}
