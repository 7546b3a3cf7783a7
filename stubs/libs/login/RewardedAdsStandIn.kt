package login

import android.app.Activity
import timber.log.Timber

/*
 * Stand-in for the rewarded-ads SDK the login flow controller calls (ad controller, its request
 * parameters and listener, and its analytics), which no registry serves. No ad can be had here:
 * every show request answers adError; the analytics calls are logged.
 */

class InterfaceExtras {
    val adController = InterfaceAdController()
}

class InterfaceAdController {
    fun removeAndShowReward(
        activity: Activity,
        screenRequestParams: InterfaceScreenRequestParams,
        blockId: String,
        boostedSeconds: Long,
        rewardBucketId: String?,
        adShowListener: InterfaceAdShowListener,
    ) {
        adShowListener.adError(InterfaceAdException("no rewarded ad for ${screenRequestParams.screenName} ($blockId)"))
    }
}

data class InterfaceScreenRequestParams(val groupId: String, val screenName: String)

enum class InterfaceAdGroupKey(val key: String) { USER_ACTIVITY("user_activity") }

enum class InterfaceNewsListPosition(val pos: String) { TOP_LEFT_LIST("top_left_list") }

interface InterfaceAdShowListener {
    class AdShowReport

    fun adShown(intersectionMarker: AdShowReport?)

    fun adError(exception: InterfaceAdException?)
}

class InterfaceAdException(message: String) : Exception(message)

object InterfaceAnalytics {
    val eventGa = EventGa()

    class EventGa {
        fun sep_log_rewarded_ad_show(ad_status: String) = Timber.d("rewarded ad shown: $ad_status")

        fun sep_log_rewarded_ad_error(ad_status: String, screen_id: String?, section: String?) =
            Timber.d("rewarded ad error: $ad_status in $section")

        fun sep_log_rewarded_ads_data(activity: Activity, feature_type: String, ad_status: String) =
            Timber.d("rewarded ads $feature_type: $ad_status")
    }
}
