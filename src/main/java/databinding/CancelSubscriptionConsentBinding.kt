/*
 * Inflates cancel_subscription_consent and wraps its views for the consent step of a subscription
 * cancellation. inflate builds the tree, attaches it when asked, and then pulls each child by id
 * into the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.valbeto.R

/**
 * View binding of cancel_subscription_consent: the toolbar, the loading spinner, the list of the
 * cancellation's points and its two cta buttons.
 */
class CancelSubscriptionConsentBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val progressBar: ProgressBar,
    val descriptionList: LinearLayout,
    val btnFirst: MaterialButton,
    val btnSecond: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CancelSubscriptionConsentBinding {
            // The layout is inflated with attachToRoot false, so inflate returns the layout's own
            // root rather than the parent. The parent only lends its layout params, and the cast
            // needs that root to be a LinearLayout.
            val root = inflater.inflate(R.layout.cancel_subscription_consent, parent, false) as LinearLayout
            // With a null parent the flag does nothing and the root stays detached.
            if (attachToParent) parent?.addView(root)
            return CancelSubscriptionConsentBinding(
                root,
                root.findViewById(R.id.consent_toolbar),
                root.findViewById(R.id.consent_progress),
                root.findViewById(R.id.consent_description_list),
                root.findViewById(R.id.consent_btn_first),
                root.findViewById(R.id.consent_btn_second),
            )
        }
    }
}
