/*
 * Binds an inline ad row to a view obtained from AdViewManager and relays that ad's callbacks.
 * bind fetches or loads the ad for the component's id, moves its view into this row's frame and
 * shows or hides the row by load state; later onAdLoaded and onAdFailedToLoad toggle visibility
 * again. The holder registers itself in the loader's clickListeners under the ad id, and unbind
 * pauses and unregisters that id, so bind and unbind must pair up.
 */
package app.feed.components

import com.valbeto.R
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads2.AdLoadState
import app.ads2.FooterBase
import app.ads2.AdsCallback
import app.ads2.AdViewManager
import logging.Logger
import com.valbeto.libraries.uicomponents.models.AdsUiComponent
import java.lang.ref.WeakReference

class AdsViewHolder(
    private val binding: AdsViewBinding,
    private val adsLoader: AdViewManager?,
    private val adsListener: AdsCallback?,
    private val animationType: Short
): BaseViewHolder(binding), FooterBase {
    /**
     * -1 marks no ad bound; unbind restores it so the same id loads again after the row is
     * recycled.
     */
    private var adId: Long = -1L

    override fun bind(data: Any?) {
        val adsUiComponent = data as AdsUiComponent
        // Rebinding the same ad id does nothing, leaving the attached view untouched.
        if(adId != adsUiComponent.adIdentifier) {
            binding.topDividerView.visibility = View.VISIBLE
            binding.bottomDividerView.visibility = View.VISIBLE
            val adViewData = adsLoader?.getOrLoadAd(
                itemView.context,
                adsUiComponent.adIdentifier,
                adsUiComponent.data.adUnitId,
                adsUiComponent.data.customParams,
            )
            val adView = adViewData?.adManagerView
            // A view can have only one parent, so an ad view still attached elsewhere is detached
            // first; addView would throw otherwise.
            if (adView?.parent != null) {
                // The log message is built only when a logger is registered.
                if (Logger.loggers.size > 0) {
                    Logger.log(Log.DEBUG, null,
                        "ADS: AdsViewComponentViewHolder: bind : adview parent not null : adapterPos:$bindingAdapterPosition, id:${adsUiComponent.adIdentifier}, adsAnimationType: $animationType")
                }
                val adsParent = adView.parent as ViewGroup
                adsParent.removeView(adView)
                binding.frameLayout.removeAllViews()
            }
            // A null state, as when there is no loader, falls to the else branch and hides the
            // row.
            when (adViewData?.isLoadedFailed) {
                // While pending, animation type 1 keeps the row GONE so that the later switch to
                // VISIBLE in onAdLoaded plays the APPEARING transition set by the factory.
                AdLoadState.PENDING -> {
                    binding.frameLayout.addView(adView)
                    binding.adParentLayout.visibility =
                        if(animationType == 1.toShort()) View.GONE else View.VISIBLE
                }
                AdLoadState.SUCCESS -> {
                    binding.frameLayout.addView(adView)
                    binding.adParentLayout.visibility = View.VISIBLE
                }
                else -> {
                    binding.adParentLayout.visibility = View.GONE
                }
            }
            adId = adsUiComponent.adIdentifier
            // The weak reference lets the loader's map reach this holder without keeping it from
            // being garbage collected.
            adsLoader?.clickListeners?.put(adId, WeakReference(this))
        }
    }

    override fun onAdClicked(adID: String?) {
        // Null ids become empty strings; the position is read when the callback fires.
        adsListener?.onAdClicked(adID.orEmpty(), bindingAdapterPosition)
    }

    override fun onAdFailedToLoad(adID: String?) {
        if(binding.adParentLayout.visibility == View.VISIBLE) {
            binding.adParentLayout.visibility = View.GONE
        }
        if (Logger.loggers.size > 0) {
            Logger.log(Log.DEBUG, null,
                "ADS: AdsUiComponentViewHolder: onAdFailedToLoad : adapterPos:$bindingAdapterPosition")
        }
        adsListener?.onAdFailedToLoad(adID.orEmpty(), bindingAdapterPosition)
    }

    override fun onAdImpression(adID: String?) {
        adsListener?.onAdImpression(adID.orEmpty(), bindingAdapterPosition)
    }

    override fun onAdLoaded(adID: String?) {
        if(binding.adParentLayout.visibility != View.VISIBLE) {
            binding.adParentLayout.visibility = View.VISIBLE
        }
        if (Logger.loggers.size > 0) {
            Logger.log(Log.DEBUG, null,
                "ADS: AdsUiComponentViewHolder: onAdLoaded : adapterPos:$bindingAdapterPosition")
        }
        adsListener?.onAdLoaded(adID.orEmpty(), bindingAdapterPosition)
    }

    override fun unbind() {
        super.unbind()
        if (Logger.loggers.size > 0) {
            Logger.log(Log.DEBUG, null,
                "ADS: AdsUiComponentViewHolder: unbind : adview parent not null : adapterPos:$bindingAdapterPosition")
        }
        // Uses adId before it is reset below; reversing the order would pause and unregister -1.
        adsLoader?.pause(adId)
        adsLoader?.unregisterListener(adId)
        adId = -1L
        binding.adParentLayout.clearAnimation()
        binding.frameLayout.removeAllViews()
    }

    companion object : AdsViewHolderFactory(R.layout.content_inline_ads_layout, 3)

}
