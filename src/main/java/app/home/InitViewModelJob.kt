package app.home

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.unwrapOrNull
import kotlinx.coroutines.launch

/**
 * Runs the onboarding launch check and publishes its outcome to [HomeViewModel.shareEvents].
 *
 * When the check returned `true`, nothing else happens. Otherwise the video offering is
 * initialized and the follow-up jobs are launched in the view model scope; the second one
 * only on API 33 (Tiramisu) and above.
 */
internal suspend fun HomeViewModel.initViewModelJob() {
    // A failed use case or a null value counts as false, so only an explicit true skips the
    // offering setup.
    val shouldShowShare: Boolean = onBoardLaunchUseCase(Unit).unwrapOrNull() == true
    shareEvents.value = Event(shouldShowShare)
    // The share event is always published before this exit, so observers see the outcome in both
    // branches.
    if (shouldShowShare) return
    miraRixUseCases.initMiraRixUseCase(Unit)
    viewModelScope.launch { postLaunchJob() }
    // The second follow-up job is launched only from API 33 upward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        viewModelScope.launch { postLaunchApi33Job() }
    }
}
