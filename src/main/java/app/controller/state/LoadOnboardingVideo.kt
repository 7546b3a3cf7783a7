package app.controller.state

import app.base.Event
import app.result.Success

/**
 * Invokes [OnboardingViewModel.getOnboardingVideoUseCase] and emits the video,
 * or the close action when no video is available.
 */
internal class LoadOnboardingVideo(
  private val viewModel: OnboardingViewModel,
  private val forceShow: Boolean,
) {

  suspend operator fun invoke() {
    // Any non-success result, including an error, closes onboarding instead of leaving the screen
    // waiting for a video.
    when (val result = viewModel.getOnboardingVideoUseCase(Unit)) {
      is Success -> {
        val video = result.data
        viewModel.uiState.value = Event(OnboardingVideo(video.videoUrl, video.loadingText))
      }
      else -> {
        // No CTA and no origin, so this always produces a plain close event carrying forceShow.
        viewModel.emitCloseAction(null, null, forceShow)
      }
    }
  }
}
