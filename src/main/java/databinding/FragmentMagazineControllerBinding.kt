/*
 * Inflates fragment_magazine_controller and wraps its FrameLayout root; no child views are looked
 * up.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/** View binding of fragment_magazine_controller: its empty root only. */
class FragmentMagazineControllerBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMagazineControllerBinding {
            // Inflating detached means the cast sees this layout's root, which must be a
            // FrameLayout. Attaching happens afterwards and only for a non-null parent.
            val root = inflater.inflate(R.layout.fragment_magazine_controller, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FragmentMagazineControllerBinding(root)
        }
    }
}
