package app.video.api

import javax.inject.Inject

/**
 * Holds the video API for offering requests; it is provided through injection.
 */
class MiraRixRepository @Inject constructor(
    private val miraRixApiService: VideoApi,
)
