/*
 * Inflates fragment_referral_reward_process_init and keeps its close image, title, message and
 * call-to-action button. The private constructor leaves inflate as the only factory.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/** View binding of fragment_referral_reward_process_init: the prompt's texts, close image and button. */
class ReferralRewardProcessInitBinding private constructor(
    private val rootView: LinearLayout,
    val closeButton: ImageView,
    val titleText: TextView,
    val messageText: TextView,
    val ctaButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReferralRewardProcessInitBinding {
            // Attachment, when asked, is done by LayoutInflater.inflate itself rather than by a
            // later addView. The cast expects a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_referral_reward_process_init, parent, attachToParent) as LinearLayout
            return ReferralRewardProcessInitBinding(
                root,
                root.findViewById(R.id.referral_close),
                root.findViewById(R.id.referral_title),
                root.findViewById(R.id.referral_message),
                root.findViewById(R.id.referral_cta),
            )
        }
    }
}
