/*
 * Receives lifecycle events for one ad view at one list position and passes them back to
 * AdViewManager. On a load success or failure it updates the cached entry's state. On a click,
 * impression, load or failure it notifies the FooterBase registered for the same position, if that
 * footer is still reachable. Every event is logged with its time, unit id, view id and position.
 */
package app.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdViewListener(
    val manager: AdViewManager,
    val position: Long,
    val adView: AdManagerAdView,
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()

        // The footer is held weakly, and unregisterListener removes it from the map. If get() is
        // null or the entry is gone, the click is only logged.
        manager.clickListeners[position]?.get()?.onAdClicked(
            adView.adUnitId
        )

        logd(
            "ADS: onAdClicked: time:${System.currentTimeMillis()}, " +
                    "unitId:${adView.adUnitId}, id:${adView.id}, pos:$position",
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        logd(
            "ADS: onAdClosed: time:${System.currentTimeMillis()}, " +
                    "unitId:${adView.adUnitId}, id:${adView.id}, pos:$position",
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)

        // This only changes an entry still in cachedAds. If unregisterListener already evicted the
        // position, the failure is not recorded.
        manager.cachedAds[position]?.isLoadedFailed = AdLoadState.FAILED
        manager.clickListeners[position]?.get()?.onAdFailedToLoad(
            adView.adUnitId
        )
        logd(
            "ADS: onAdFailedToLoad: time:${System.currentTimeMillis()}, " +
                    "unitId:${adView.adUnitId}, id:${adView.id}, pos:$position, " +
                    "errorMsg:${loadAdError.message}, errorCode:${loadAdError.code}, response:${loadAdError.getResponseInfo()}",
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.clickListeners[position]?.get()?.onAdImpression(
            adView.adUnitId
        )

        logd(
            "ADS: onAdImpression: time:${System.currentTimeMillis()}, " +
                    "unitId:${adView.adUnitId}, id:${adView.id}, pos:$position",
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // This is the same lookup as the failure path. Success is recorded only while the
        // position's entry still exists.
        manager.cachedAds[position]?.isLoadedFailed = AdLoadState.SUCCESS
        manager.clickListeners[position]?.get()?.onAdLoaded(
            adView.adUnitId
        )
        logd(
            "ADS: onAdLoaded: time:${System.currentTimeMillis()}, adSize: ${adView.adSize}, width:${adView.width}, height:${adView.height}, unitId:${adView.adUnitId}, id:${adView.id}, pos:$position",
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()

        logd(
            "ADS: onAdOpened: time:${System.currentTimeMillis()}, " +
                    "unitId:${adView.adUnitId}, id:${adView.id}, pos:$position",
        )
    }
}
