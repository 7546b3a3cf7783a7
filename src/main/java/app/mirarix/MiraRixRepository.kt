package app.mirarix

import app.video.api.MiraRixRepository as MiraRixApiSource
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore

/**
 * Holds the prefs store and the API source for video offering data.
 */
class MiraRixRepository(
    val localDataSource: MiraRixPrefsStore,
    private val miraRixRemoteDataSource: MiraRixApiSource,
)
