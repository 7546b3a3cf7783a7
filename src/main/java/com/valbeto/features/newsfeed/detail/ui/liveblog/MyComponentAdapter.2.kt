package com.valbeto.features.newsfeed.detail.ui.liveblog

import androidx.recyclerview.widget.DiffUtil
import com.valbeto.features.newsfeed.detail.ui.DataItem

/**
 * Shared DiffUtil callback for DataItem lists. Identity is decided by hash code, and contents by
 * equals.
 */
val diffCallback =
    object : DiffUtil.ItemCallback<DataItem>() {
        override fun areContentsTheSame(
            oldItem: DataItem,
            newItem: DataItem,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: DataItem,
            newItem: DataItem,
        ): Boolean {
            // Two items with equal hash codes count as the same item, so the list animates a
            // change in place rather than a remove plus an insert.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
