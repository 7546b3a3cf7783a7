/*
 * Lets DiffUtil match QrInfo rows by id and redraw a matched row only when equals reports a
 * change.
 */
package app.factory

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.rewardsqr.ui.QrInfo

class QrInfoDiffCallback : DiffUtil.ItemCallback<QrInfo>() {
    override fun areItemsTheSame(
        oldItem: QrInfo,
        newItem: QrInfo,
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: QrInfo,
        newItem: QrInfo,
    ): Boolean {
        return oldItem == newItem
    }
}
