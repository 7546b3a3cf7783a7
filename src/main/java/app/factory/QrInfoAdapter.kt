/*
 * Shows a list of QrInfo steps with a single item view type, on top of FooterListAdapter.
 * QrInfoObserver fills it through submitList and updateFooterValue. Rows are created as
 * QrInfoViewHolder from an inflated item binding, and the last row hides its next-step arrow.
 */
package app.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RecyclerViewFooter as RecyclerFooter
import com.valbeto.features.rewardsqr.ui.QrInfo

class QrInfoAdapter(
    itemCallback: DiffUtil.ItemCallback<QrInfo>,
    footer: RecyclerFooter<out Any>,
) : FooterListAdapter<QrInfo>(itemCallback, footer) {

    companion object {
        private const val NORMAL = 1
    }

    /**
     * All positions report NORMAL here; any other type that reaches onCreateVH throws.
     */
    override fun getViewType(position: Int): Int = NORMAL

    override fun onBindVH(
        holder: BaseMessageViewHolder<Any>,
        position: Int,
    ) {
        // A null item throws IllegalArgumentException instead of binding an empty row.
        val item = requireNotNull(getItem(position))
        if (holder is QrInfoViewHolder) {
            // The last step shows no "next step" arrow.
            val isLast = position != RecyclerView.NO_POSITION &&
                position == itemCount - 1
            holder.render(item)
            // Visibility is set in both directions on every bind because holders are recycled.
            // E.g. with itemCount 3, position 2 hides the arrow, and a holder reused at position 0
            // shows it again.
            holder.binding.imageNextStep.visibility = if (isLast) View.GONE else View.VISIBLE
        } else {
            // Holders of any other type receive the item through the generic bind.
            holder.bind(item)
        }
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> {
        return when (viewType) {
            NORMAL ->
                QrInfoViewHolder(
                    QrInfoItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    messageCallback,
                )

            else -> throw IllegalArgumentException("unknown view type")
        }
    }
}
