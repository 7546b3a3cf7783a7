package cleanup

import app.config.keys.RemoteConfigKeys
import app.core.usecase.SuspendUseCase
import cache.CacheCleaner
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Cleans one cache folder chosen by kind; KIND_SHARED_IMAGES cleans images, any other value cleans
 * WebView.
 */
class CacheCleanupUseCase(
    private val cacheCleaner: CacheCleaner,
    coroutineDispatcher: CoroutineDispatcher,
    private val kind: Int,
) : SuspendUseCase<Unit, Unit>(
    dispatcher = coroutineDispatcher,
) {
    override suspend fun execute(input: Unit) {
        when (kind) {
            KIND_SHARED_IMAGES -> {
                debugLogD(TAG, "executing ShareCacheCleanupUseCase ... ")
                // Only png files under images older than the retention period are targeted.
                cacheCleaner.cleanupFolder(
                    folderPath = "images",
                    retentionDays = getRetentionDays(),
                    fileExtensionToDelete = setOf("png"),
                )
            }
            // Any other kind cleans the WebView cache.
            else -> {
                debugLogD(TAG, "executing WebViewCacheCleanupUseCase ... ")
                // The extension set holds one empty string, not an empty set.
                cacheCleaner.cleanupFolder(
                    folderPath = "WebView",
                    retentionDays = getRetentionDays(),
                    fileExtensionToDelete = setOf(""),
                )
            }
        }
    }

    /**
     * Both kinds read the same remote config retention, in days.
     */
    private fun getRetentionDays(): Long = remoteConfigValue(RemoteConfigKeys.cacheExpiredTimeInDays)

    companion object {
        private const val TAG = "WM-CleanUp"
        const val KIND_SHARED_IMAGES = 0
    }
}
