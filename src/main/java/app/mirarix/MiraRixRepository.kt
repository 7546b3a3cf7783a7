package app.mirarix

import app.mirarix.remote.MiraRixApiSource
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore

/**
 * Holds the prefs store and the API source for video offering data.
 */
class MiraRixRepository(
    private val miraRixLocalDataSource: MiraRixPrefsStore,
    private val miraRixRemoteDataSource: MiraRixApiSource,
)
