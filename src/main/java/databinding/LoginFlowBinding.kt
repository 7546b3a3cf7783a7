/*
 * Inflates login_flow and binds its views. Unlike the other inflate methods here, it takes no
 * attach flag and never adds the root to the parent, so placing the returned root is left to the
 * caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * View binding of login_flow, the login flow controller's screen: its parent, the container with
 * the close button and the rewards panel, and the layout the error snackbar is anchored to.
 */
class LoginFlowBinding(
    private val rootView: ConstraintLayout,
    val clParent: ConstraintLayout,
    val clContainer: ConstraintLayout,
    val btnCancel: ImageView,
    val clRewardsMain: ConstraintLayout,
    val containerLayout: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): LoginFlowBinding {
            // The parent only supplies layout params, and the root must be a ConstraintLayout.
            val root = inflater.inflate(R.layout.login_flow, parent, false) as ConstraintLayout
            // The root is passed twice, so rootView and clParent are the same view.
            return LoginFlowBinding(
                root,
                root,
                root.findViewById(R.id.clContainer),
                root.findViewById(R.id.btnCancel),
                root.findViewById(R.id.clRewardsMain),
                root.findViewById(R.id.containerLayout),
            )
        }
    }
}
