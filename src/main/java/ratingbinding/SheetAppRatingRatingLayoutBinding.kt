/*
 * Binds the five star ImageViews of a LinearLayout row. Instances come only from bind, because the
 * constructor is private.
 */
package ratingbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valbeto.R

/**
 * The app rating sheet's row of five stars (layout_rating_stars / layout_rating_stars_2 in
 * fragment_app_rating_bottom_sheet), bound from the row's own view.
 */
class SheetAppRatingRatingLayoutBinding private constructor(
    private val rootView: LinearLayout,
    val star1: ImageView,
    val star2: ImageView,
    val star3: ImageView,
    val star4: ImageView,
    val star5: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds the star row [view]; a missing star fails at once. */
        @JvmStatic
        fun bind(view: View): SheetAppRatingRatingLayoutBinding {
            // Looks up one child by id and throws NullPointerException with its resource name when
            // it is absent. The stars are checked from star1 to star5, so the error names the
            // first one missing.
            fun star(id: Int): ImageView = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are evaluated left to right, so a root that is not a LinearLayout fails
            // with ClassCastException before any star is looked up.
            return SheetAppRatingRatingLayoutBinding(
                view as LinearLayout,
                star(R.id.star1),
                star(R.id.star2),
                star(R.id.star3),
                star(R.id.star4),
                star(R.id.star5),
            )
        }
    }
}
