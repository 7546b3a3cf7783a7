/*
 * Tells DiffUtil that cards sharing an id are the same item, and that their contents differ
 * whenever equals reports them unequal.
 */
package app.raldavel

import androidx.recyclerview.widget.DiffUtil

import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard

internal class VelsaVexDiffCallback : DiffUtil.ItemCallback<GenericBottomSheetCard>() {
    override fun areContentsTheSame(
        oldItem: GenericBottomSheetCard,
        newItem: GenericBottomSheetCard
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: GenericBottomSheetCard,
        newItem: GenericBottomSheetCard
    ): Boolean {
        // Two cards with equal ids but unequal contents count as one item changed in place, not as
        // a removal plus an insertion.
        return oldItem.id == newItem.id
    }
}
