package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valbeto.features.videofeed.databinding.ItemFeaturedArticleCardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import feedevent.ImageEvent
import app.image2.GlideImageCache

object ArticleCardFactory {
    /**
     * Inflates the article card layout and creates an [ArticleCardViewHolder] for it.
     *
     * @param parent The parent [android.view.ViewGroup] used for inflation.
     * @param glideImageLoader [GlideImageCache] instance used for loading the card image.
     * @param onReadArticleClickListener callback fired when the read article button is clicked.
     * @param onShareClickListener callback fired when the share action is triggered.
     * @param eventListener receives the card's image events.
     */
    fun create(
        parent: ViewGroup,
        glideImageLoader: GlideImageCache,
        onReadArticleClickListener: (Int) -> Unit,
        onShareClickListener: (Int, Boolean, Boolean) -> Unit,
        eventListener: (Int, ImageEvent) -> Unit,
    ): ArticleCardViewHolder {
        // The layout and view ids are numeric resource ids and must match the card layout.
        val view = LayoutInflater.from(parent.context).inflate(2131558623, parent, false)
        // Tracks which id is being looked up, so the exception names the first missing view.
        var missingId = 2131362034
        val ctaButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362034)
        if (ctaButton != null) {
            missingId = 2131362517
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362517)
            if (imageView != null) {
                missingId = 2131363383
                val textView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363383)
                if (textView != null) {
                    // Built only when all three child views exist.
                    val binding = ItemFeaturedArticleCardBinding(view as ConstraintLayout, ctaButton, imageView, textView)
                    return ArticleCardViewHolder(
                        binding,
                        glideImageLoader,
                        onReadArticleClickListener,
                        onShareClickListener,
                        eventListener,
                    )
                }
            }
        }
        // Any missing child view is a layout mismatch and fails at creation, not later at bind
        // time.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
