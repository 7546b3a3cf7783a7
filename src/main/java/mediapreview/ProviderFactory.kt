/*
 * Produces one of two lazily needed objects for the fragment: with kind 0 its view model factory,
 * otherwise a new ProgressBar on every call.
 */
package mediapreview

import android.widget.ProgressBar
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment

internal class ProviderFactory(
    private val fragment: MediaPreviewVideoFragment,
    private val kind: Int,
) : Function0<Any> {
    // 0: view model factory, otherwise: progress bar shown while sharing
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.viewModelFactory
            else -> ProgressBar(fragment.requireContext())
        }
}
