/*
 * Lists cities above a retry footer, and every row uses the single city view type. Each holder
 * gets an inner click handler that turns the tapped position into its CityData before calling the
 * caller's listener. Rows are diffed by diffCallback.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData
import citylist.CityItemLayoutBinding

internal class EmptyCityScreenListAdapter(
    onItemClickListener: (position: Int, cityData: CityData) -> Unit,
    retryCallback: () -> Unit,
) : FooterListAdapter<CityData>(
    diffCallback,
    RetryStateItem(retryCallback),
) {
    // Resolves the clicked position to its city before passing it on
    private val onItemClickListener: (position: Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            // The item is forced non-null, so a position with no loaded item throws here.
            onItemClickListener(position, getItem(position)!!)
        }
    }

    override fun getViewType(position: Int) = ITEM_VIEW_CITY

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder<CityData> {
        // The binding is inflated before the view type is checked, so it is created even for a
        // type that is then rejected.
        val binding = CityItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return when (viewType) {
            ITEM_VIEW_CITY -> CityViewHolder(
                binding,
                onItemClickListener,
            )
            else -> throw IllegalArgumentException()
        }
    }

    companion object {
        internal const val ITEM_VIEW_CITY = 1
    }
}
