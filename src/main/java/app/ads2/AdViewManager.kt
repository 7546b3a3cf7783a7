/*
 * Keeps one AdManagerAdView per list position. It creates and loads a banner on the first request
 * and returns the same entry on later requests. cachedAds and clickListeners are both keyed by
 * position, and AdViewListener writes load results back into cachedAds. Callers pause views that
 * leave the screen and call unregisterListener to drop the footer and destroy non-cached views.
 * Calling clear destroys every view.
 */
package app.ads2

import android.content.Context
import android.view.View
import ads.AdParamsHolder
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import com.valbeto.libraries.ads.AdCustomParam
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

class AdViewManager {
    /**
     * An entry stays here until unregisterListener removes one whose cached flag is false, or
     * until clear runs.
     */
    val cachedAds: HashMap<Long, AdViewData> = hashMapOf()
    val clickListeners: HashMap<Long, WeakReference<FooterBase>> = hashMapOf()
    /**
     * Its params are cast to String when added to a request. A key or value that is not a String
     * throws ClassCastException.
     */
    var targeting: AdParamsHolder? = null

    fun clear() {
        logd("ADS: clear ads & destroy adview")
        // Each view is destroyed before the map is emptied, so no view is left live without a
        // reference here.
        cachedAds.forEach { (_, value) ->
            value.adManagerView.destroy()
        }
        cachedAds.clear()
        clickListeners.clear()
    }

    fun getOrLoadAd(
        context: Context,
        position: Long,
        adUnitId: String,
        reqParam: List<AdCustomParam>?,
    ): AdViewData {
        val postData = cachedAds[position]

        var adsResp = postData?.adManagerView
        // On a cache hit the view is resumed, pairing with pause(), and the existing entry is
        // returned. reqParam and targeting are not applied again.
        if (postData != null && adsResp != null) {
            logd("ADS: resume, id:$position")

            cachedAds[position]?.adManagerView?.resume()

            logd(
                "ADS: AdsRequestLoadManager: getAds from localCache: adUnitId:" + adUnitId + ", pos:" + position
            )
            return postData
        } else {
            logd(
                "ADS: AdsRequestLoadManager: getAds loadRequest: adUnitId:" + adUnitId + ", pos:" + position
            )
            logd(
                "ADS: AdsRequestLoadManager: loadAd request: adUnitId:" + adUnitId + ", pos:" + position + ", customParams:" + reqParam
            )


            val adRequest = AdManagerAdRequest.Builder()
            logd("ADS: setAdsCustomParams List: reqParam:$reqParam")
            // Targeting is added in this order: caller params, then shared targeting, then a fixed
            // video_ad=no.
            reqParam?.forEach {
                adRequest.addCustomTargeting(it.key, it.value)
            }

            targeting?.also {
                it.params?.forEach { (key, value) ->
                    adRequest.addCustomTargeting(key as String, value as String)
                }

            }
            adRequest.addCustomTargeting("video_ad", "no")

            adsResp = AdManagerAdView(context).also { view ->
                view.adUnitId = adUnitId
                // The server may fill either of these two medium-rectangle sizes.
                view.setAdSizes(AdSize(300, 250), AdSize(336, 280))
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                val parent = view.parent
                // A newly constructed view has no parent, so this branch runs for every new view.
                if (parent == null) {
                    logd(
                        "ADS: AdsRequestLoadManager: loadAd request, adview parent null: time:${System.currentTimeMillis()}, adUnitId:$adUnitId, pos:$position"
                    )
                    view.loadAd(adRequest.build())
                    view.adListener = AdViewListener(this, position, view)
                }
            }

            // The size is read before this entry is inserted. With adsCacheCount 3, the positions
            // added while the map holds 0, 1 or 2 entries get cached=true. Every later position
            // gets cached=false and is destroyed on unregisterListener.
            val isCachePosition = (cachedAds.size >= FeatureResolver.get<Long>(AppConfigKey.adsCacheCount))
            val newData = AdViewData(
                adManagerView = adsResp,
                cached = !isCachePosition,
            )
            // This branch runs only when the position is absent, because adManagerView is non-null
            // whenever an entry exists.
            cachedAds[position] = newData

            return newData
        }
    }

    fun pause(position: Long) {
        logd("ADS: pause, id:$position")

        // This does nothing if the position has no entry.
        cachedAds[position]?.adManagerView?.pause()
    }

    fun unregisterListener(position: Long) {
        // The footer is dropped even when the view stays cached, so later events for this position
        // reach no footer.
        clickListeners.remove(position)

        cachedAds[position]?.also {
            if (!it.cached) {
                logd(
                    "ADS: AdsRequestLoadManager: unregisterListener, " +
                            "remove ads from map, mapSize:${cachedAds.size}, pos:${position}"
                )
                // The view is removed from the map first, then destroyed, so a later getOrLoadAd
                // for this position builds and loads a new view.
                cachedAds.remove(position)?.adManagerView?.destroy()
            }
        }
    }
}
