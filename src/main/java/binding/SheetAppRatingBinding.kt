/*
 * Groups the views of the app rating bottom sheet: the outer binding holds one child binding per
 * section, and each section binding holds its own root and controls. The two star sections share
 * SheetAppRatingRatingLayoutBinding, so the star row is reached as actionView in the prompt and as
 * bodyView in the feedback request. The sheet binding holds no separate container views, so
 * showing or hiding a section goes through that section's getRoot.
 */
package binding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ratingbinding.SheetAppRatingRatingLayoutBinding

/**
 * The app rating sheet (fragment_app_rating_bottom_sheet): its four sections, of which the
 * sheet's UI states show one at a time.
 */
class SheetAppRatingBinding(
    private val rootView: LinearLayout,
    val layoutFiveStarThanksContainer: AppRatingFiveStarThanksBinding,
    val layoutAppRatingHomeContainer: AppRatingHomeBinding,
    val layoutFeedbackThanksContainer: AppRatingFeedbackThanksBinding,
    val layoutAppRatingFeedbackContainer: AppRatingFeedbackBinding,
) : ViewBinding {
    /**
     * Root of the whole sheet, a different view from each section's own root.
     */
    override fun getRoot(): LinearLayout = rootView
}

/** Section 1: the thanks after five stars, with the button to the store listing. */
class AppRatingFiveStarThanksBinding(
    private val rootView: LinearLayout,
    val actionButton: MaterialButton,
    val secondaryView: ImageView,
    val primaryText: MaterialTextView,
) : ViewBinding {
    /**
     * Each section returns its own root, which is the view to toggle when this section is shown.
     */
    override fun getRoot(): LinearLayout = rootView
}

/** Section 2: the first prompt, its title and row of stars. */
class AppRatingHomeBinding(
    private val rootView: ConstraintLayout,
    val closeButton: ImageView,
    val actionView: SheetAppRatingRatingLayoutBinding,
    val titleText: MaterialTextView,
) : ViewBinding {
    /**
     * The only section whose root is a ConstraintLayout; the other three use LinearLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/** Section 3: the thanks after feedback was sent. */
class AppRatingFeedbackThanksBinding(
    private val rootView: LinearLayout,
    val actionButton: MaterialButton,
    val closeButton: ImageView,
    val titleText: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** Section 4: the feedback request after fewer than five stars, with its own row of stars. */
class AppRatingFeedbackBinding(
    private val rootView: LinearLayout,
    val actionButton: MaterialButton,
    val secondaryView: ImageView,
    val bodyView: SheetAppRatingRatingLayoutBinding,
    val subHeaderText: MaterialTextView,
    val headerText: MaterialTextView,
) : ViewBinding {
    /**
     * Same row-of-stars binding type as the prompt's actionView, held here under the name
     * bodyView.
     */
    override fun getRoot(): LinearLayout = rootView
}
