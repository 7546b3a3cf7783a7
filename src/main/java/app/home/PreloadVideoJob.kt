package app.home

import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import timber.log.Timber

/**
 * Passes the offering to the onboarding video use case and collects the resulting flow.
 *
 * Afterwards, when the offering has a non-blank video URL, asks the video cache
 * ([HomeViewModel.videoCacheUtil]) to preload that video.
 */
internal suspend fun HomeViewModel.preloadVideoJob(offering: MiraRixData) {
    Timber.v("Video Offering: fetchOnboardingVideoUseCase: $offering")
    // Collection must finish before the cache preload starts, because collect suspends until the
    // flow completes.
    miraRixUseCases.fetchOnboardingVideoUseCase(offering).collect(HomeFlowCollector(this, 2))
    // A blank or whitespace-only URL skips the preload.
    if (!offering.videoUrl.isBlank()) {
        videoCacheUtil.get().preloadVideo(offering.videoUrl)
    }
}
