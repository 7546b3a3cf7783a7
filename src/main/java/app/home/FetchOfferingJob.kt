package app.home

import androidx.lifecycle.viewModelScope
import app.result.Success
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.launch

/**
 * Fetches the current video offering.
 *
 * * [Success] → launches [preloadVideoJob] for the fetched offering in the view model scope.
 * * Any other result → disables the video offering via
 *   [HomeViewModel.setMiraRixEnabled] with `false`.
 */
internal suspend fun HomeViewModel.fetchOfferingJob() {
    val result = miraRixUseCases.fetchMiraRixUseCase(Unit)
    if (result is Success<*>) {
        // The cast assumes a successful fetch always carries MiraRixData; any other value
        // throws here.
        val offeringData = result.value as MiraRixData
        // Preloading runs in its own coroutine, so this job returns without waiting for it.
        viewModelScope.launch { preloadVideoJob(offeringData) }
    } else {
        setMiraRixEnabled(false)
    }
}
