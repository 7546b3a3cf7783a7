/*
 * Binds a city's name into a list row and reports each tap as the holder's adapter position. That
 * position may be NO_POSITION and is passed on unchecked.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.BaseMessageViewHolder
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData
import citylist.CityItemLayoutBinding

internal class CityViewHolder(
    private val cityBinding: CityItemLayoutBinding,
    private val onItemClickListener: (position: Int) -> Unit,
) : BaseMessageViewHolder<CityData>(cityBinding.root) {
    init {
        itemView.setOnClickListener {
            onItemClickListener(adapterPosition)
        }
    }

    override fun bind(city: CityData) {
        cityBinding.cityName.text = city.name
    }
}
