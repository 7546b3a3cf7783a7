/*
 * Tells DiffUtil how to compare EpaperInfo rows: identity is full equality, and contents always
 * match, so equal items are never rebound as changed.
 */
package app.common

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.epaper.epapermain.data.model.EpaperInfo

class EpaperDiffCallback : DiffUtil.ItemCallback<EpaperInfo>() {
    override fun areItemsTheSame(oldItem: EpaperInfo, newItem: EpaperInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: EpaperInfo, newItem: EpaperInfo): Boolean {
        return true
    }
}
