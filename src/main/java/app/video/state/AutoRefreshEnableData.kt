package app.video.state

import kotlinx.coroutines.CoroutineScope

/**
 * Data class for auto refresh configuration.
 * @property initiatePreFetch Function to initiate pre-fetch operation.
 * @property viewModelScope CoroutineScope for the ViewModel.
 * @property enable Whether to enable auto refresh.
 * @property forceReset Whether to force a reset of auto refresh.
 */
data class AutoRefreshEnableData(
  val initiatePreFetch: suspend (Boolean) -> Unit,
  val viewModelScope: CoroutineScope,
  val enable: Boolean,
  val forceReset: Boolean,
)
