/*
 * Tells the adapter's diff which MagazineInfo rows match: items pair only when equal, and a paired
 * item is never reported as changed.
 */
package app.holders

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.epaper.magazine.data.MagazineInfo

internal class MagazineDiffCallback : DiffUtil.ItemCallback<MagazineInfo>() {

    override fun areContentsTheSame(oldItem: MagazineInfo, newItem: MagazineInfo): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: MagazineInfo, newItem: MagazineInfo): Boolean {
        return oldItem == newItem
    }
}
