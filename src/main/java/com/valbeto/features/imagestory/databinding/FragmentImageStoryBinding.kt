/*
 * Inflates or wraps one image-story page and holds its fourteen child views. inflate creates the
 * layout and hands its root to bind, which finds every child by id and fails at once if any is
 * absent. Later code can therefore use the fields without null checks.
 */
package com.valbeto.features.imagestory.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valbeto.R
import com.valbeto.features.imagestory.storyprogress.StoriesProgressView

/**
 * View binding of one image-story page, layout fragment_image_story (the page binding that
 * BaseImageStoryFragment inflates; named binding.EventQueue where it was used).
 */
class FragmentImageStoryBinding private constructor(
    private val rootView: ConstraintLayout,
    val imageStory: ImageView,
    val imageLoading: ProgressBar,
    val viewPrevious: View,
    val viewNext: View,
    val storiesProgress: StoriesProgressView,
    val imageBack: ImageView,
    val textImageStoryCount: TextView,
    val imagePrevious: ImageView,
    val imageNext: ImageView,
    val viewBottomBg: View,
    val textCaption: TextView,
    val textShare: TextView,
    val imageWhatsappShare: ImageView,
    val groupImageStory: Group,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageStoryBinding {
            // Inflated with attachToRoot false, so the parent only supplies layout params.
            // Attaching, when asked, is the explicit addView below, and a null parent attaches
            // nothing.
            val root = inflater.inflate(R.layout.fragment_image_story, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentImageStoryBinding {
            // A missing id throws NullPointerException naming that id's resource name; for
            // example, a layout lacking text_caption reports that name.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root must be a ConstraintLayout or the cast throws. The find calls follow the
            // constructor's parameter order, and each is typed by the field it fills.
            return FragmentImageStoryBinding(
                rootView as ConstraintLayout,
                find(R.id.image_story),
                find(R.id.image_loading),
                find(R.id.view_previous),
                find(R.id.view_next),
                find(R.id.stories_progress),
                find(R.id.image_back),
                find(R.id.text_image_story_count),
                find(R.id.image_previous),
                find(R.id.image_next),
                find(R.id.view_bottom_bg),
                find(R.id.text_caption),
                find(R.id.text_share),
                find(R.id.image_whatsapp_share),
                find(R.id.group_image_story),
            )
        }
    }
}
