/*
 * Holds the inflated views of the user profile flow screen: getRoot returns the ConstraintLayout
 * it was built with, and imageView is exposed as is.
 */
package databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_user_profile_flow_controller: the root and its close image.
 */
class UserProfileFlowControllerBinding(
    private val rootView: ConstraintLayout,
    val imageView: ImageView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
