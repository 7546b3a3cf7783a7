/*
 * Returns, by kind, the media preview fragment's view model factory for kind 0, or otherwise a new
 * ProgressBar built on its context.
 */
package mediapreview

import android.widget.ProgressBar
import com.valbeto.features.mediapreview.ui.MediaPreviewImageFragment

class MediaPreviewFactoryProvider(
    private val fragment: MediaPreviewImageFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.viewModelFactory
        else -> ProgressBar(fragment.requireContext())
    }
}
