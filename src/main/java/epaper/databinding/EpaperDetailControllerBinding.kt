/*
 * Hand-written view binding. inflate builds the layout without attaching it to the parent and
 * looks up the close button once, and getRoot returns the inflated FrameLayout.
 */
package epaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/** View binding of fragment_epaper_detail_controller (the edition link's gate): its close button. */
class EpaperDetailControllerBinding(private val rootView: FrameLayout, val ivClose: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EpaperDetailControllerBinding {
            // The false argument leaves attaching to the caller, with parent only supplying layout
            // params. The cast throws if the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.fragment_epaper_detail_controller, parent, false) as FrameLayout
            return EpaperDetailControllerBinding(root, root.findViewById(R.id.iv_close))
        }
    }
}
