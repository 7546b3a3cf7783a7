/*
 * Decides whether a podcast may play, with a loader state shown around the check. When the paywall
 * flag is off, it plays directly. Otherwise it asks markPodcastReadUseCase and either locks the
 * podcast behind the returned prompt or plays it. The loader is set false last in every path.
 */
package app.podcast.player

import app.result.Success
import app.podcast.PodcastData
import app.result.unwrapOrNull

internal suspend fun loadPodcastCoroutine(
    viewModel: PodcastPlayViewModel,
    podcastData: PodcastData
) {
    viewModel.mutablePodcastState.value = CheckSubLoader(true)
    // The flag is turned into a string and parsed, so only "true" in any letter case counts as on.
    if (!app.features2.FeatureResolver.resolve(
            app.remoteconfig.AppConfigKey.hybDigitalPaywall
        ).toString().toBoolean()
    ) {
        viewModel.mutablePodcastState.value = PlayPodcast(podcastData)
    } else {
        val result = viewModel.markPodcastReadUseCase(podcastData.storyId.toString()).unwrapOrNull()
        // A null or non-Success result sets neither play nor lock, leaving only the loader to be
        // cleared.
        if (result is Success) {
            val response = result.data
            // The match is exact and case-sensitive, and a null prompt compares unequal, so the
            // let below always runs when this branch is taken.
            if (response.prompt?.viewType == "BLOCKER") {
                response.prompt?.let { prompt ->
                    viewModel.mutablePodcastState.value =
                        LockPodcast(
                            podcastData = podcastData,
                            prompt = prompt,
                            articleLockType = response.articleLockType
                        )
                }

            } else {
                viewModel.mutablePodcastState.value = PlayPodcast(podcastData)
            }
        }
    }
    viewModel.mutablePodcastState.value = CheckSubLoader(false)
}
