/*
 * Shows a live-blog highlights item as a nested vertical list of components. Each holder builds
 * one MyComponentAdapter when it is constructed, from the click, retry, link and web-bridge
 * callbacks, and attaches it to the inner RecyclerView in init. The from factory inflates the
 * layout without attaching it to the parent. After that, bind only hands the adapter the new list
 * of highlight components.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.uicomponents.models.ComponentModel
import com.valbeto.features.newsfeed.databinding.ItemHightlightBinding
import com.valbeto.features.newsfeed.detail.ui.BlogUIComponentSpaceItemDecorator
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import app.util.DimensionUtils
import web.bridge.WebAppBridge as AndroidWebInterface

class BlogHighlightItemViewHolder(
    binding: ItemHightlightBinding,
    adapterMessageCallback: AdapterMessageCallback,
    mediaShareClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    mediaClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    retryCallback: () -> Unit,
    linkClickHandler: (HyperlinkMarkup) -> Unit,
    iAndroidWebInterface: AndroidWebInterface,
    extraInfoBundle: Bundle
) : BaseMessageViewHolder<Any?>(binding.root, adapterMessageCallback) {

    /**
     * There is one adapter for the holder's whole life. No unbind resets it, so the same adapter
     * serves every item this holder is recycled into.
     */
    private val componentAdapter = MyComponentAdapter(
        mediaShareClickListener,
        mediaClickListener,
        retryCallback,
        linkClickHandler,
        iAndroidWebInterface,
        extraInfoBundle
    )


    companion object {
        fun from(
            parent: ViewGroup,
            adapterMessageCallback: AdapterMessageCallback,
            mediaShareClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
            mediaClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
            retryCallback: () -> Unit,
            linkClickHandler: (HyperlinkMarkup) -> Unit,
            iAndroidWebInterface: AndroidWebInterface,
            extraInfoBundle: Bundle
        ): BlogHighlightItemViewHolder {
            return BlogHighlightItemViewHolder(
                ItemHightlightBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                adapterMessageCallback,
                mediaShareClickListener,
                mediaClickListener,
                retryCallback,
                linkClickHandler,
                iAndroidWebInterface,
                extraInfoBundle
            )
        }
    }

    init {
        binding.rvHighlights.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = componentAdapter
            // The 12dp spacing is converted to pixels once, when the holder is created, and the 0
            // is passed as given.
            addItemDecoration(
                BlogUIComponentSpaceItemDecorator(
                    DimensionUtils.dpToPx(12), 0
                )
            )
        }
    }

    override fun bind(data: Any?) {
        // Callers must pass a DataItem.HighlightsComponent. Any other type, and null too, makes
        // the cast throw.
        bind(data as DataItem.HighlightsComponent)
    }

    fun bind(data: DataItem.HighlightsComponent) {
        // The new list replaces whatever a previous item left in the adapter, which was built with
        // diffCallback.
        componentAdapter.submitList(data.highlights)
    }
}
