/*
 * Turns a list of DataItem entries into per-component view holders for a live-blog update or
 * highlight list. getViewType picks a number from each component's optionalIndex or index,
 * onCreateVH maps that number to a text, media or web-embed holder, and onBindVH gives each holder
 * the unwrapped component. Media holders report clicks by position through two wrapper lambdas,
 * which look the item up and forward only media components to the outer listeners. Text holders
 * share one LinkClickListener that forwards to linkClickHandler, and web holders share one
 * WebViewOptions built from extraInfoBundle.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.feed.components.BulletListMarkupRenderer
import app.feed.components.HtmlWebViewHolder
import app.feed.components.ImageUiRenderer
import app.feed.components.InstagramWebRenderer
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.OrderedListViewHolder
import app.feed.components.ParagraphViewHolder
import app.feed.components.QuoteViewHolder
import app.feed.components.TextComponentViewHolder
import app.feed.components.TwitterEmbedRenderer
import app.feed.components.UnknownUiComponentViewHolder
import app.feed.components.VideoShareTextProvider
import app.feed.components.WebViewOptions
import app.feed.components.YoutubeWebViewHolder
import app.image2.ImageOptions
import app.uicomponents.models.ComponentModel
import app.uicomponents.models.ComponentModel as MediaComponentModel
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import logging.Logger
import web.bridge.WebAppBridge as AndroidWebInterface

class MyComponentAdapter(
    mediaShareClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    mediaClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    retryCallback: () -> Unit,
    private val linkClickHandler: (HyperlinkMarkup) -> Unit,
    private val iAndroidWebInterface: AndroidWebInterface,
    extraInfoBundle: Bundle
) : FooterListAdapter<DataItem>(diffCallback, RetryStateItem(retryCallback)) {
    /**
     * Built once per adapter and shared by every image and video holder it creates.
     */
    private val templateMediaOptions = getTemplateMediaOptions(extraInfoBundle)
    private val webConfigurationOptions = WebViewOptions(extraInfoBundle)

    private val markupLinkClickHandler = object : LinkClickListener {
        override fun onLinkClicked(markup: HyperlinkMarkup) {
            linkClickHandler.invoke(markup)
        }
    }

    // Only media components are forwarded to the share listener.
    private val onMediaShareClickListener: (Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            // requireNotNull throws IllegalArgumentException if getItem returns null here. Items
            // that are not components, and components that are not media, are ignored.
            val item = requireNotNull(getItem(position))
            val mediaComponent = (item as? DataItem.MyUiComponent)?.uiComponent as? MediaComponentModel
            if (mediaComponent != null) {
                mediaShareClickListener(position, mediaComponent)
            }
        }
    }

    // Only media components are forwarded to the item click listener.
    private val onMediaItemClickListener: (Int) -> Unit = { position ->
        if (position != RecyclerView.NO_POSITION) {
            val item = requireNotNull(getItem(position))
            val mediaComponent = (item as? DataItem.MyUiComponent)?.uiComponent as? MediaComponentModel
            if (mediaComponent != null) {
                mediaClickListener(position, mediaComponent)
            }
        }
    }

    override fun getViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DataItem.MyUiComponent -> {
                // optionalIndex takes priority over index when set. For example, optionalIndex
                // 20001 with index 2 gives the quote holder instead of the paragraph one. The
                // inner return leaves getViewType directly.
                return item.uiComponent.optionalIndex ?: item.uiComponent.index
            }

            else -> 0
        }
    }

    override fun onBindVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        val componentModel = getItem(position)
        // Component items are unwrapped so that holders get the component model itself, while
        // other items are passed as they are.
        val data: Any? = if (componentModel is DataItem.MyUiComponent) {
            componentModel.uiComponent
        } else {
            componentModel
        }

        // The !! throws NullPointerException if getItem returns null for this position.
        holder.bind(data!!)
    }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        // These numbers must match the values getViewType returns. Types 2, 5, 6 and 20001 are
        // text holders that share the default movement-method state and the one link listener.
        return when (viewType) {
            2 -> ParagraphViewHolder.createTextViewHolder(
                parent, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE, linkClickHandler = markupLinkClickHandler
            )
            5 -> BulletListMarkupRenderer.createTextViewHolder(
                parent, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE, linkClickHandler = markupLinkClickHandler
            )
            6 -> OrderedListViewHolder.createTextViewHolder(
                parent, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE, linkClickHandler = markupLinkClickHandler
            )
            20001 -> QuoteViewHolder.createTextViewHolder(
                parent, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE, linkClickHandler = markupLinkClickHandler
            )
            7 -> ImageUiRenderer.createMediaViewHolder(
                parent,
                mediaOptions = templateMediaOptions
            ).apply {
                imageView.setOnClickListener {
                    // adapterPosition is read when the click happens, so it follows any moves made
                    // after the holder was created.
                    onMediaItemClickListener(adapterPosition)
                }
                footerView?.setOnClickListener {
                    onMediaShareClickListener(adapterPosition)
                }
            }

            8 -> VideoShareTextProvider.createMediaViewHolder(
                parent,
                mediaOptions = templateMediaOptions
            ).apply {
                imageView.setOnClickListener {
                    onMediaItemClickListener(adapterPosition)
                }
                footerView?.setOnClickListener {
                    onMediaShareClickListener(adapterPosition)
                }
            }

            // The web-backed types 1, 9, 10 and 11 all get the same bridge and the same options
            // instance.
            1 -> HtmlWebViewHolder.factory.inflateHolder(
                parent, iAndroidWebInterface, webConfigurationOptions
            )

            9 -> TwitterEmbedRenderer.inflateHolder(
                parent, iAndroidWebInterface, webConfigurationOptions
            )

            10 -> InstagramWebRenderer.inflateHolder(
                parent, iAndroidWebInterface, webConfigurationOptions
            )

            11 -> YoutubeWebViewHolder.factory.inflateHolder(
                parent, iAndroidWebInterface, webConfigurationOptions
            )

            else -> {
                // The message is logged only when a logger tree is registered. Either way, an
                // unlisted type gets an UnknownUiComponentViewHolder built for that type rather
                // than failing.
                if (Logger.trees.isNotEmpty()) {
                    Logger.log(Log.VERBOSE, null, "Previously we are throwing exception here. Be careful for older " +
                        "builds")
                }
                return UnknownUiComponentViewHolder.createViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The image and video holders share these settings: images at the detail size with a
     * placeholder drawable, plus the extra bundle.
     */
    private fun getTemplateMediaOptions(extraInfoBundle: Bundle): MediaOptions {
        return MediaOptions(
            imageOptions = ImageOptions(
                placeholder = R.drawable.media_layout_image_place_holder,
                size = NewsDetailFragment.IMAGE_SIZE_DETAIL
            ),
            extraInfoBundle = extraInfoBundle
        )
    }
}

/**
 * This top-level object is shared by every MyComponentAdapter instance.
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
            // Two items count as the same entry when their hash codes match, and
            // areContentsTheSame then compares them with equals. An item whose hash changes with
            // its contents is treated as removed and inserted again, not as updated.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
