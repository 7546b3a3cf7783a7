package com.valbeto.features.newsfeed.banner.ui

import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter
import android.view.ViewGroup
import com.valbeto.features.newsfeed.banner.domain.Banner

/**
 * This header is added at the top of the recycler view. This shows the Banner depending upon
 * [value] of [Banner].
 *
 * We are using [Banner.NO_BANNER] default value of [Banner].
 *
 */
class BannerRecyclerViewHeader(
    banner: Banner,
    private val clickCallback: Banner.() -> Unit,
    private val closeCallback: (bannerId: String, event: String?) -> Unit,
) : RecyclerViewFooter<Banner>(banner) {
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
        return BannerViewHolder.create(parent, clickCallback, closeCallback)
    }

    /**
     * -3 must stay distinct from the other header view types, such as -9 for the notification
     * prompt.
     */
    override val viewType: Int = -3

    /**
     * This is an identity check, so only the NO_BANNER instance itself hides the header.
     */
    override fun isVisible(): Boolean = value !== Banner.NO_BANNER
}
