/*
 * Shows one ad row in the news feed by placing a shared ad view, owned by an AdViewManager, inside
 * this holder's container. bind gets or starts loading the ad for a feed item id, detaches the
 * view from any earlier parent and sets row visibility from the load state. It then registers
 * itself in the manager's clickListeners, so load, failure, impression and click events reach this
 * holder and are passed on to AdsCallback with the adapter position. unbind reverses this, and
 * resetting the id to -1 makes the next bind load again.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.BaseMessageViewHolder
import app.ads2.FooterBase as AdHolder
import app.ads2.AdLoadState as AdManagerState
import app.ads2.AdViewManager
import app.ads2.AdsCallback
import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AdsFeedItem
import com.valbeto.features.newsfeed.databinding.AdsViewBinding
import timber.log.Timber
import java.lang.ref.WeakReference

class AdsViewHolder(
    private val binding: AdsViewBinding,
    private val adsRequestLoadManager: AdViewManager,
    private val adsCallback: AdsCallback,
    private val adsAnimationType: Short
) : BaseMessageViewHolder<Any?>(binding.root), AdHolder {

    /**
     * A null ad unit id is forwarded as an empty string here and in the other callbacks.
     */
    override fun onAdClicked(adUnitId: String?) {
        adsCallback.onAdClicked(adUnitId.orEmpty(), bindingAdapterPosition)
    }

    override fun onAdFailedToLoad(adUnitId: String?) {
        // A failed load hides the whole parent layout, collapsing the row; when the disappearing
        // transition is enabled, this change is animated.
        if (binding.adParentLayout.isVisible) {
            binding.adParentLayout.isVisible = false
        }
        Timber.d("ADS: AdsViewHolder: onAdFailedToLoad : adapterPos:$bindingAdapterPosition")
        adsCallback.onAdFailedToLoad(adUnitId.orEmpty(), bindingAdapterPosition)

    }

    override fun onAdImpression(adUnitId: String?) {
        adsCallback.onAdImpression(adUnitId.orEmpty(), bindingAdapterPosition)
    }

    override fun onAdLoaded(adUnitId: String?) {
        // The row is shown only when the ad arrives; with animation type 1 this is what plays the
        // appearing transition.
        if (!binding.adParentLayout.isVisible) {
            binding.adParentLayout.isVisible = true
        }
        Timber.d("ADS: AdsViewHolder: onAdLoaded : adapterPos:$bindingAdapterPosition")
        adsCallback.onAdLoaded(adUnitId.orEmpty(), bindingAdapterPosition)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            adsRequestLoadManager: AdViewManager,
            adsCallback: AdsCallback,
            adsAnimationType: Short
        ): AdsViewHolder {
            // The view is not attached to the parent here, because the adapter attaches it itself.
            val binding = AdsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val transition = LayoutTransition()

            // Animation type 1 animates the ad in; any other type animates it out
            if (adsAnimationType == 1.toShort()) {
                transition.enableTransitionType(LayoutTransition.APPEARING)
            } else {
                transition.enableTransitionType(LayoutTransition.DISAPPEARING)
            }
            transition.setDuration(200L)

            binding.adParentLayout.layoutTransition = transition
            return AdsViewHolder(binding, adsRequestLoadManager, adsCallback, adsAnimationType)
        }
    }

    /**
     * Id of the feed item whose ad is currently shown; -1 means nothing is bound.
     */
    private var adIdentifier = -1L

    override fun bind(data: Any?) {
        bind(data as AdsFeedItem)
    }

    /**
     * Binds the data to the [AdsViewHolder]
     * @param data [AdsFeedItem]
     */
    fun bind(data: AdsFeedItem) {
        // Binding the same item again is skipped, so the ad view is not removed and re-added,
        // which would run the layout transition again.
        if (adIdentifier == data.id) {
            return
        }

        binding.adParentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val ads = adsRequestLoadManager.getOrLoadAd(
            binding.root.context,
            data.id,
            data.data.adUnitId,
            data.data.customParams
        )

        val adManagerView = ads.adManagerView

        // A view can have only one parent, and addView throws if it already has one, so the shared
        // ad view is first taken out of whatever container held it last.
        if (adManagerView.parent != null) {
            Timber.d("ADS: AdsViewHolder: bind : adview parent not null : adapterPos:${bindingAdapterPosition}, id:${data.id}, adsAnimationType: ${adsAnimationType}")
            (adManagerView.parent as ViewGroup).removeAllViews()
            binding.adContainer.removeAllViews()
        }

        when (ads.isLoadedFailed) {
            AdManagerState.PENDING -> {
                binding.adContainer.addView(adManagerView)
                // With animation type 1 the ad stays hidden until it has loaded
                binding.adParentLayout.visibility = if (adsAnimationType == 1.toShort()) {
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }

            AdManagerState.SUCCESS -> {
                binding.adContainer.addView(adManagerView)
                binding.adParentLayout.visibility = View.VISIBLE
            }

            else -> {
                binding.adParentLayout.visibility = View.GONE
            }
        }

        adIdentifier = data.id
        // The weak reference lets the manager deliver callbacks without keeping a recycled holder
        // alive.
        adsRequestLoadManager.clickListeners[data.id] = WeakReference(this)

    }

    override fun unbind() {
        super.unbind()
        Timber.d("ADS: AdsViewHolder: unbind : adview parent not null : adapterPos:${bindingAdapterPosition}")
        binding.adParentLayout.clearAnimation()
        binding.adContainer.removeAllViews()
        // This must run before the id is reset, because pause and unregister both look the ad up
        // by that id.
        adsRequestLoadManager.pause(adIdentifier)
        adsRequestLoadManager.unregisterListener(adIdentifier)
        adIdentifier = -1
    }
}
