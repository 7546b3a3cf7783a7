/*
 * Keeps two views of the video preview in step with the player controls: each visibility change of
 * the control view is applied unchanged to the fragment's toolbar and to the layout held in
 * binding.payload.
 */
package mediapreview

import android.widget.LinearLayout
import androidx.media3.ui.PlayerControlView
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.google.android.material.appbar.MaterialToolbar
import app.analytics.bridge.TaggedTask

class PlayerVisibilityListener(
    val fragment: MediaPreviewVideoFragment,
    val binding: TaggedTask,
) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        // The fragment's binding must still exist when the callback fires, or !! throws
        // NullPointerException.
        val viewBinding = fragment.viewBinding!!
        (viewBinding.shimmer as MaterialToolbar).visibility = visibility
        (binding.payload as LinearLayout).visibility = visibility
    }
}
