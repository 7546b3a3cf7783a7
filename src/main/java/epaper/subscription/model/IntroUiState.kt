package epaper.subscription.model

import app.subscription.IntroTextData

/**
 * What the e-paper subscription intro shows: the progress bar while loading, the retry button after a
 * failure, or the intro panel with its texts.
 */
data class IntroUiState @JvmOverloads constructor(
    val isLoading: Boolean,
    val showRetry: Boolean,
    val showLayout: Boolean = false,
    val introText: IntroTextData? = null,
)
