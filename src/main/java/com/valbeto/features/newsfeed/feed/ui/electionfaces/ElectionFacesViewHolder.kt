/*
 * Shows one election faces card in a feed list and turns its clicks and window attach and detach
 * into adapter messages. Each bind sets the header text, then picks one of two lazily inflated
 * stubs: an empty state when the item has no candidate list, or a two-row horizontal grid fed by a
 * shared list adapter. Each stub is inflated at most once, and its binding is kept so later binds
 * only switch visibility or resubmit the list. The most recently bound widget data is what the
 * CardShown and CardGone messages carry.
 */
package com.valbeto.features.newsfeed.feed.ui.electionfaces

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.arraySetOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.databinding.LayoutElectionFacesFeedBinding
import com.valbeto.features.newsfeed.databinding.LayoutElectionRecyclerviewBinding
import com.valbeto.features.newsfeed.databinding.LayoutEmptyElectionFacesBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.BigFacesCandidate
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import app.image2.ImageLoader
import logging.LoggerHolder
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.screen3.EventType

class ElectionFacesViewHolder(
    private val binding: LayoutElectionFacesFeedBinding,
    defaultImageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<ElectionFacesFeedItem>(binding.root, adapterMessageCallback), AdapterViewHolder<ElectionFacesFeedItem> {

    /**
     * Holds the single event type this holder accepts, the same key that Payload reports.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.ELECTION_FACES_ITEM_CHANGED)

    /**
     * Built once per holder and reused on every bind, so a rebind only submits a new list; a click
     * on a candidate at a given position is sent on as ItemClicked with that position.
     */
    private val electionFacesItemAdapter = ElectionFacesItemAdapter(
        defaultImageLoader, ::onItemClicked, {}
    )
    private var layoutEmptyElectionFacesBinding: LayoutEmptyElectionFacesBinding? = null
    private var layoutElectionRecyclerviewBinding: LayoutElectionRecyclerviewBinding? = null
    /**
     * Stays null until the first bind, so attach and detach before any bind send no message.
     */
    private var lastBindedWidgetData: AutoRefreshWidgetData? = null

    /**
     * Holds the item that was bound before, under the ELECTION_FACES_ITEM_CHANGED key.
     */
    data class Payload(
        val oldFeedItem: ElectionFacesFeedItem
    ) : AdapterPayload {

        override val key: EventType
            get() = EventType.ELECTION_FACES_ITEM_CHANGED
    }

    /**
     * Payloads and the index are ignored, so a partial update does the same full rebind as bind.
     */
    override fun bindWith(data: ElectionFacesFeedItem, payloads: List<AdapterPayload>, i: Int) {
        bindViewData(data)
    }

    override fun bind(data: ElectionFacesFeedItem) {
        bindViewData(data)
    }

    /**
     * The visibility calls use safe calls, so before a stub is inflated they do nothing. For
     * example, a first bind with no candidates inflates only the empty stub, and a later bind with
     * three candidates hides it and inflates the grid.
     */
    private fun bindViewData(data: ElectionFacesFeedItem) {
        lastBindedWidgetData = data.autoRefreshWidgetData

        binding.textSectionHeader.text = data.data.widgetMeta.displayName

        val items = data.bigFacesData?.candidates
        if (items == null) {
            layoutElectionRecyclerviewBinding?.root?.visibility = View.GONE
            layoutEmptyElectionFacesBinding?.root?.visibility = View.VISIBLE

            // A null binding means the stub has not been inflated yet; the inflate listener stores
            // the binding during inflate(), so this branch runs once.
            if (layoutEmptyElectionFacesBinding == null) {
                binding.layoutEmptyElectionFaces
                    .setOnInflateListener { _, view -> onEmptyViewInflated(view) }
                binding.layoutEmptyElectionFaces.inflate()
            }
        }

        // A list that is present but empty still takes this branch and shows the grid with no
        // cells.
        if (items != null) {
            layoutEmptyElectionFacesBinding?.root?.visibility = View.GONE
            layoutElectionRecyclerviewBinding?.root?.visibility = View.VISIBLE

            if (layoutElectionRecyclerviewBinding == null) {
                binding.layoutElectionFaces
                    .setOnInflateListener { _, view -> onRecyclerViewInflated(items, view) }
                binding.layoutElectionFaces.inflate()

            } else {
                // The grid already exists, so only the adapter's list is replaced.
                electionFacesItemAdapter.submitList(items)
            }
        }
    }

    private fun onRecyclerViewInflated(
        items: List<BigFacesCandidate>,
        view: View
    ) {
        // Storing this binding is what sends later binds to the submitList branch instead of
        // inflating again.
        val itemView = LayoutElectionRecyclerviewBinding.bind(view)
        layoutElectionRecyclerviewBinding = itemView.apply {
            root.visibility = View.VISIBLE
            bindRecyclerViewData(this, items)
        }
    }

    private fun onEmptyViewInflated(view: View) {
        layoutEmptyElectionFacesBinding = LayoutEmptyElectionFacesBinding.bind(view).apply {
            root.visibility = View.VISIBLE
        }
    }

    private fun bindRecyclerViewData(
        binding: LayoutElectionRecyclerviewBinding,
        items: List<BigFacesCandidate>
    ) = binding.run {
        // A span count of 2 with horizontal orientation lays the candidates out in two rows that
        // scroll sideways.
        electionFacesRecyclerView.layoutManager =
            GridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false)
        electionFacesRecyclerView.adapter = electionFacesItemAdapter
        electionFacesItemAdapter.submitList(items)

        // The show-all listener is set only from here, once, when the grid stub is first inflated.
        attachListener()
    }

    private fun attachListener() {
        binding.showAllBtn.setOnClickListener {
            onShowAllClicked(it)
        }
    }

    private fun onShowAllClicked(@Suppress("unused") view: View) {
        sendMessage(AllItemClicked)
    }

    /**
     * Each attach reports the last bound widget as shown, if there is one.
     */
    override fun attachedToWindow() {
        val logger = LoggerHolder.logger
        // Logs only when loggers are present
        if (LoggerHolder.loggers.isNotEmpty()) {
            logger.tag("Election-Faces")
            logger.log(
                Log.VERBOSE,
                null,
                "ElectionFacesViewHolder attachedToWindow widgetId -> ${lastBindedWidgetData?.widgetId}"
            )
        }
        lastBindedWidgetData?.let { sendMessage(CardShown(it)) }
    }

    override fun detachedFromWindow() {
        val logger = LoggerHolder.logger
        // Logs only when loggers are present
        if (LoggerHolder.loggers.isNotEmpty()) {
            logger.tag("Election-Faces")
            logger.log(
                Log.VERBOSE,
                null,
                "ElectionFacesViewHolder detachedFromWindow widgetId -> ${lastBindedWidgetData?.widgetId}"
            )
        }
        // Only the widget id is sent when the card leaves the window.
        lastBindedWidgetData?.let { sendMessage(CardGone(it.widgetId)) }
    }

    companion object {
        /**
         * Inflates the card layout without attaching it to the parent, leaving that to the
         * RecyclerView.
         */
        fun create(
            parent: ViewGroup,
            defaultImageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback
        ): ElectionFacesViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LayoutElectionFacesFeedBinding.inflate(layoutInflater, parent, false)
            return ElectionFacesViewHolder(binding, defaultImageLoader, adapterMessageCallback)
        }
    }

    private fun onItemClicked(cardPosition: Int) {
        sendMessage(ItemClicked(cardPosition))
    }


    /**
     * These messages are the holder's outputs, passed up through sendMessage to the adapter
     * message callback.
     */
    data class ItemClicked(val cardPosition: Int) : AdapterMessage
    object AllItemClicked : AdapterMessage
    data class CardShown(val widgetData: AutoRefreshWidgetData) : AdapterMessage
    data class CardGone(val widgetId: Long) : AdapterMessage
}
