/*
 * Decides how city lists are diffed. Rows count as the same item when their ids match, and their
 * content is unchanged only when the whole CityData objects are equal.
 */
@file:JvmName("EmptyCityScreenListAdapterKt")

package com.valbeto.features.newsfeed.feed.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.valbeto.libraries.cityselectioncommon.data.repository.CityData

val diffCallback = object : DiffUtil.ItemCallback<CityData>() {
    override fun areItemsTheSame(oldItem: CityData, newItem: CityData): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CityData, newItem: CityData): Boolean {
        return oldItem == newItem
    }
}
