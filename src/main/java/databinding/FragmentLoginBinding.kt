/*
 * Inflates fragment_login and keeps ten of its views for the phone step. inflate both builds the
 * tree and collects the children; there is no separate bind entry point.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valbeto.features.login.R

/**
 * View binding of fragment_login, the phone step of the login: the message, the country code row
 * (toolbar, with its icon and code), the number field, its hint, the continue and skip buttons and
 * the progress bar.
 */
class FragmentLoginBinding(
    private val rootView: FrameLayout,
    val bodyText: TextView,
    val toolbar: View,
    val iconView: ImageView,
    val titleText: TextView,
    val inputField: EditText,
    val hintText: TextView,
    val actionButton: Button,
    val footerButton: Button,
    val progressBar: ProgressBar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginBinding {
            // Inflated detached so the FrameLayout cast applies to this layout's root. The root is
            // added to the parent afterwards, only when asked and only if the parent is non-null.
            val root = inflater.inflate(R.layout.fragment_login, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentLoginBinding(
                root,
                root.findViewById(R.id.bodyText),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.iconView),
                root.findViewById(R.id.titleText),
                root.findViewById(R.id.inputField),
                root.findViewById(R.id.hintText),
                root.findViewById(R.id.actionButton),
                root.findViewById(R.id.footerButton),
                root.findViewById(R.id.progressBar),
            )
        }
    }
}
