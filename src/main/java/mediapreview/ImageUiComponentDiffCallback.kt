/*
 * Matches image components for list diffing: two entries are one item when their urls match, and
 * unchanged only when the whole components are equal.
 */
package mediapreview

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.uicomponents.models.ImageUiComponent

class ImageUiComponentDiffCallback : DiffUtil.ItemCallback<ImageUiComponent>() {
    override fun areItemsTheSame(
        oldItem: ImageUiComponent,
        newItem: ImageUiComponent,
    ): Boolean = oldItem.url == newItem.url

    override fun areContentsTheSame(
        oldItem: ImageUiComponent,
        newItem: ImageUiComponent,
    ): Boolean = oldItem == newItem
}
