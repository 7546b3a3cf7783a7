/*
 * Feeds EpaperInfo items into a RecyclerView as edition rows, a banner row or a nudge row.
 * getItemViewType picks the row kind from each item's epaperCode. onCreateViewHolder inflates the
 * binding for that view type, and onBindViewHolder fills it by checking the holder's class.
 * ListAdapter diffs new lists with the item callback from ServiceLocator.instance.
 */
package app.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ItemViewHolder
import app.ui.holder.SectionViewHolder
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import epaper.databinding.EpaperItemBindingBase
import epaper.databinding.ItemBinding
import epaper.databinding.NudgeBindingBase
import com.valbeto.R
import epaper.subscription.intro.OrderViewHolder

class EpaperAdapter(
    private val epaperClickListener: EpaperFragment,
    private val bannerClickListener: EpaperFragment,
    private val nudgeClickListener: EpaperFragment
) : ListAdapter<EpaperInfo, RecyclerView.ViewHolder>(ServiceLocator.instance) {

    companion object {}

    /**
     * Codes map to view types: -1 gives 2 (banner) and -3 gives 4 (nudge), while any other code
     * gives 1. A null code falls back to the base value 0, which onCreateViewHolder's else branch
     * also turns into an edition row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.epaperCode) {
            -1 -> 2
            -3 -> 4
            null -> super.getItemViewType(position)
            else -> 1
        }
    }

    /**
     * Dispatches on the holder's class, not the view type, so a holder of any other class is left
     * unbound. executePendingBindings applies the bindings now, before the recycled row is drawn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SectionViewHolder) {
            holder.binding.apply {
                setEpaperInfo(item!!)
                setPresenter(epaperClickListener)
                executePendingBindings()
            }
        } else if (holder is ItemViewHolder) {
            holder.binding.apply {
                setListener(bannerClickListener)
                executePendingBindings()
            }
        } else if (holder is OrderViewHolder) {
            val nudgeInfo = item!!.nudgeInfo
            holder.binding.apply {
                setNudgeInfo(nudgeInfo)
                setNudgeHandler(nudgeClickListener)
                // The background is reset on every bind, so a recycled nudge row always shows the
                // same color.
                val defaultColor = ContextCompat.getColor(root.context, R.color.to_red)
                this.container.setBackgroundColor(defaultColor)
                titleText.text = item.nudgeInfo?.header
                // A null subHead renders as empty text; flag 0 is the legacy HTML mode.
                messageText.text = HtmlCompat.fromHtml(item.nudgeInfo?.subHead ?: "", 0)
                retryButton.text = item.nudgeInfo?.ctaText

                executePendingBindings()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 ->
                ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    ItemViewHolder(it)
                }
            4 -> NudgeBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                OrderViewHolder(it)
            }
            else -> EpaperItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                SectionViewHolder(it)
            }
        }

    }
}
