/*
 * Invokes the view model's use case that marks the video detail scroll FTUE.
 */
package app.videodetail

internal class TriggerCoroutine(private val viewModel: VideoDetailViewModel) {
    
    suspend operator fun invoke() {
        viewModel.markVideoDetailScrollFtueUseCase.invoke(Unit)
    }
}
