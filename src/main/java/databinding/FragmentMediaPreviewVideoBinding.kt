/*
 * Builds bindings for the video preview screen and for the blocker layout included in it. inflate
 * inflates detached and calls bind, which resolves the app bar, toolbar and player from the root.
 * bind then hands the progress include's root to LayoutMediaPreviewBlockerBinding.bind. Both
 * classes share one lookup helper, find, so a missing view fails the same way in either.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.R

/** View binding of layout/fragment_media_preview_video (the video preview screen). */
class FragmentMediaPreviewVideoBinding(
    private val rootView: FrameLayout,
    val appbarView: AppBarLayout,
    val topAppBar: MaterialToolbar,
    val videoPlayer: PlayerView,
    val progress: LayoutMediaPreviewBlockerBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMediaPreviewVideoBinding {
            // Detached inflation returns this layout's root, which bind then casts to FrameLayout.
            val view = inflater.inflate(R.layout.fragment_media_preview_video, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** A missing child names itself in the exception. */
        @JvmStatic
        fun bind(view: View): FragmentMediaPreviewVideoBinding =
            FragmentMediaPreviewVideoBinding(
                view as FrameLayout,
                find(view, R.id.appbar_view),
                find(view, R.id.top_app_bar),
                find(view, R.id.video_player),
                LayoutMediaPreviewBlockerBinding.bind(find(view, R.id.progress)),
            )

        /**
         * Searches the children of the given view, never the view itself. A miss throws
         * NullPointerException carrying the id's full resource name. T comes from the parameter
         * being filled, so a type mismatch shows up as ClassCastException.
         */
        internal fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}

/** View binding of layout/layout_media_preview_blocker (the subscription blocker over the video). */
class LayoutMediaPreviewBlockerBinding(
    private val rootView: FrameLayout,
    val layout: LinearLayout,
    val titleText: TextView,
    val descriptionText: TextView,
    val primaryButton: Button,
    val backButton: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Given the include's root, not the screen's, so its five lookups stay inside the blocker;
         * that include root must itself be a FrameLayout.
         */
        @JvmStatic
        fun bind(view: View): LayoutMediaPreviewBlockerBinding =
            LayoutMediaPreviewBlockerBinding(
                view as FrameLayout,
                FragmentMediaPreviewVideoBinding.find(view, R.id.blocker_layout),
                FragmentMediaPreviewVideoBinding.find(view, R.id.blocker_title_text),
                FragmentMediaPreviewVideoBinding.find(view, R.id.blocker_description_text),
                FragmentMediaPreviewVideoBinding.find(view, R.id.blocker_primary_button),
                FragmentMediaPreviewVideoBinding.find(view, R.id.blocker_back_button),
            )
    }
}
