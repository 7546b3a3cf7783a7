package app.home

import app.bugfender.BugfenderUtils
import app.result.unwrapOrNull
import app.logging2.LoggingLevel
import com.valbeto.libraries.core.userConfig.data.BugfenderMetadata
import com.valbeto.libraries.core.userConfig.data.Config
import timber.log.Timber

/**
 * Retrieves the user id via [HomeViewModel.getAuthIdUseCase]. When the flag is on,
 * passes the id to [BugfenderUtils] and applies the log level and tags from the
 * flag's metadata; without metadata, the default level and the "all" tag are used.
 */
internal suspend fun HomeViewModel.applyFlagJob(flag: Config.Flag) {
    // A failed lookup gives a null user id, which is still passed on when the flag is on.
    val userId: String? = getAuthIdUseCase(Unit).unwrapOrNull() as String?
    Timber.v("flag.name ${flag.name} flag.value ${flag.value} time: ${System.currentTimeMillis() / 1000}")
    // When the flag is off, the Bugfender level and tags are left unchanged.
    if (flag.value) {
        val bugfender = BugfenderUtils.getInstance(appContext.applicationContext)
        BugfenderUtils.setUserId(userId)
        val metadataJson = flag.metadata
        Timber.d("Bugfender -> updateMetadata()-> $metadataJson")
        // Without metadata the level and tags are reset to defaults and decoding is skipped.
        if (metadataJson == null) {
            bugfender.logLevel = LoggingLevel.DEFAULT
            bugfender.tags = listOf("all")
            return
        }
        // Malformed metadata makes decoding throw, leaving the level and tags unchanged from
        // before.
        val metadata = bugfender.json.decodeFromString(BugfenderMetadata.serializer(), metadataJson)
        // Levels other than the three listed, including other casing, fall back to the default.
        bugfender.logLevel = when (metadata.logLevel) {
            "low" -> LoggingLevel.LOW
            "normal" -> LoggingLevel.NORMAL
            "high" -> LoggingLevel.HIGH
            else -> LoggingLevel.DEFAULT
        }
        // Missing tags fall back to "all", matching the no-metadata branch.
        bugfender.tags = metadata.tags ?: listOf("all")
    }
}
