/*
 * Inflates cancel_subscription_success and wraps its spinner, content group and two texts. inflate
 * creates the tree, attaches it when asked, and hands the children found by id to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * View binding of cancel_subscription_success: the loading spinner and the content group of the
 * answer's header and message.
 */
class CancelSubscriptionSuccessBinding(
    private val rootView: ConstraintLayout,
    val progressBar: ProgressBar,
    val contentGroup: Group,
    val titleText: TextView,
    val messageText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CancelSubscriptionSuccessBinding {
            // Inflating detached means the ConstraintLayout cast applies to this layout's root,
            // not to the parent, which only supplies layout params.
            val root = inflater.inflate(R.layout.cancel_subscription_success, parent, false) as ConstraintLayout
            // Attaching happens after inflation and only for a non-null parent, so a null parent
            // leaves the root detached whatever the flag says.
            if (attachToParent) parent?.addView(root)
            return CancelSubscriptionSuccessBinding(
                root,
                root.findViewById(R.id.cancel_result_progress),
                root.findViewById(R.id.cancel_result_content),
                root.findViewById(R.id.cancel_result_title),
                root.findViewById(R.id.cancel_result_message),
            )
        }
    }
}
