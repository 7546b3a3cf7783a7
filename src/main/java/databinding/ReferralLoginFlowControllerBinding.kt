/*
 * Inflates fragment_referral_login_flow_controller and keeps its close image and progress bar. The
 * constructor is private, so inflate is the only way to get one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/** View binding of fragment_referral_login_flow_controller: the close image and the progress. */
class ReferralLoginFlowControllerBinding private constructor(
    private val rootView: FrameLayout,
    val closeButton: ImageView,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReferralLoginFlowControllerBinding {
            // The attach flag goes straight to LayoutInflater.inflate, so attaching happens during
            // inflation; with a null parent the flag is ignored.
            val root = inflater.inflate(R.layout.fragment_referral_login_flow_controller, parent, attachToParent) as FrameLayout
            return ReferralLoginFlowControllerBinding(
                root,
                root.findViewById(R.id.referral_controller_close),
                root.findViewById(R.id.referral_controller_progress),
            )
        }
    }
}
