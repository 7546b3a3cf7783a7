/*
 * Holds one inflated QR intro step row with direct references to its four views, so the holder can
 * set the step's texts, image and arrow without lookups of its own. inflate is the only builder
 * here: it inflates the layout, looks each view up by id in the returned root and passes them in
 * constructor order.
 */
package app.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * The view binding of item_qr_info, one step of the QR intro list, under the names QrInfoViewHolder
 * reads: shimmer (step title), button (step subtitle), title (step image), imageNextStep (arrow).
 */
class QrInfoItemBinding(
    private val rootView: View,
    val shimmer: TextView,
    val button: TextView,
    val title: ImageView,
    val imageNextStep: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QrInfoItemBinding {
            val root = inflater.inflate(R.layout.item_qr_info, parent, attachToParent)
            return QrInfoItemBinding(
                root,
                root.findViewById(R.id.qr_info_item_title),
                root.findViewById(R.id.qr_info_item_subtitle),
                root.findViewById(R.id.qr_info_item_image),
                root.findViewById(R.id.qr_info_item_next_step),
            )
        }
    }
}
