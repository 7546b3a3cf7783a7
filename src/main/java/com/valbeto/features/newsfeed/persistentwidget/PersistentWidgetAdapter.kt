package com.valbeto.features.newsfeed.persistentwidget

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing

/**
 * The rings of the persistent widget strip above the feed. A click reports the position, the
 * widget the rings belong to and the ring; a ring reports an impression when it comes on screen.
 */
class PersistentWidgetAdapter(
    private val imageLoader: ImageLoader,
    private val isPaidUser: Boolean,
    private val clickListener: (position: Int, widgetId: String?, ring: PersistentWidgetRing) -> Unit,
    private val impressionListener: (position: Int, ring: PersistentWidgetRing) -> Unit,
) : ListAdapter<PersistentWidgetRing, PersistentWidgetViewHolder>(diffCallback) {

    private var currentWidgetId: String? = null

    /** The widget whose rings are shown; set before its rings are submitted. */
    val widgetId: String?
        get() = currentWidgetId

    fun setWidgetId(widgetId: String) {
        currentWidgetId = widgetId
    }

    /**
     * Holders report only a position; the ring is looked up at click time, so a click after a
     * list update reports the current ring.
     */
    private val onRingClicked: (Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            clickListener(position, currentWidgetId, getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersistentWidgetViewHolder =
        PersistentWidgetViewHolder.create(parent, imageLoader, isPaidUser, onRingClicked)

    override fun onBindViewHolder(holder: PersistentWidgetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: PersistentWidgetViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            impressionListener(position, getItem(position))
        }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PersistentWidgetRing>() {
            override fun areItemsTheSame(oldItem: PersistentWidgetRing, newItem: PersistentWidgetRing) =
                oldItem.id == newItem.id

            // Equality covers the clicked flag too, so a ring rebinds once it has been opened.
            override fun areContentsTheSame(oldItem: PersistentWidgetRing, newItem: PersistentWidgetRing) =
                oldItem == newItem
        }
    }
}
