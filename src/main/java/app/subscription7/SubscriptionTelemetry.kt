/*
 * Reports subscription, paywall and meter events to TrackingManager, each as a named event with a
 * property map whose Source usually comes from the shared ScreenInfo at call time. Most instance
 * methods set only the branch flag in their TrackingOptions. trackTrialStarted also turns on
 * mixPanel, and the two payment callbacks use the preset eventOptions instead. The companion
 * methods set user and super properties rather than events and need no instance. trackCreateOrder
 * inspects an order result and, for a successful trial order, calls trackTrialStarted.
 */
package app.subscription7

import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class SubscriptionTelemetry(val screenInfo: ScreenInfo) {
    var enabled = false
    /**
     * These options are used only by trackPaymentError and trackPaymentSuccess. They turn firebase
     * and comscore on, keep mixPanel off and leave branch at its default.
     */
    val eventOptions = TrackingOptions(
        firebase = true,
        comscore = true,
        mixPanel = false
    )

    /**
     * Builds the banner properties but does not send them. Source comes from screenInfo.prev
     * rather than current, and a null bannerTitle stays in the map as a null value.
     */
    fun buildBannerProperties(bannerTitle: String?): Map<String, Any?> {
        return mapOf(
            "Source" to screenInfo.prev,
            "Prompt Type" to "Banner",
            "Prompt Title" to bannerTitle,
            "Prompt Category" to "e-Paper Subscription",
            "Prompt Position" to "Top",
        )
    }

    /**
     * Any type other than PREMIUM is reported as Trial. For example, PREMIUM sends Option "Pay
     * Now".
     */
    fun trackIntroOptionSelected(subscriptionType: SubscriptionType){
        TrackingManager.trackEvent(
            "Subscription Intro Option Selected",
            mapOf(
                "Source" to screenInfo.current,
                "Option" to if (subscriptionType == SubscriptionType.PREMIUM) "Pay Now" else "Trial",
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    fun trackIntroScreenOpened(){
        TrackingManager.trackEvent(
            "Subscription Intro Screen Opened",
            mapOf(
                "Source" to screenInfo.current,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    /** The e-paper subscription-expiry screen opened, with the kind of expiry it shows. */
    fun trackExpireScreenOpened(expireType: String) {
        TrackingManager.trackEvent(
            "Subscription Expire Screen Opened",
            mapOf(
                "Source" to screenInfo.current,
                "Expire Type" to expireType,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch = true)
        )
    }

    /**
     * A non-null source overrides the screen. trackPaymentScreenOpened("Annual", id, "Push") sends
     * Source "Push", while the default null falls back to screenInfo.current.
     */
    fun trackPaymentScreenOpened(planType: String, contentId: String?, source: String? = null){
        TrackingManager.trackEvent(
            "Subscription Payment Screen Opened",
            mapOf(
                "Source" to (source ?: screenInfo.current),
                "Plan Type" to planType,
                "Content ID" to  contentId,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    /**
     * This is the only instance event with mixPanel turned on. A null expiry date is still sent as
     * a null value. trackCreateOrder also calls this method.
     */
    fun trackTrialStarted(trialExpiryDate: String?){
        TrackingManager.trackEvent(
            "Subscription Trial Started",
            mapOf(
                "Source" to screenInfo.current,
                "Trial Expiry Date" to trialExpiryDate
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = true, branch= true)
        )
    }

    fun trackFaqOpened(){
        TrackingManager.trackEvent(
            "Subscription FAQ Opened",
            mapOf(
                "Source" to screenInfo.current,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    fun trackLockedVideoPaywallCtaClicked(
        videoId: String?,
        videoType: String?,
        publishedTime: String?,
        videoLength: Long?,
        lockType: String,
        cta: String?
    ){
        TrackingManager.trackEvent(
            "Locked Video Paywall CTA Clicked",
            mapOf(
                "Source" to screenInfo.current,
                "Content ID" to videoId,
                "Content Type" to videoType,
                "Published Datetime" to publishedTime,
                "Video Length" to videoLength,
                "Lock Type" to lockType,
                "CTA" to  cta
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }
    fun trackLockedVideoPaywallOpened(videoId: String?,
                                      videoType: String?,
                                      publishedTime: String?,
                                      videoLength: Long?,
                                      lockType: String? = null,
                                      attributeToken: String? = null, sourceId: String? = null, subSource : String? = null,
                                      index : Int? = null
    ){
        // Optional arguments default to null and still go into the map as null entries, so every
        // call sends the same ten keys. For example, index 0 is sent as 1, and a null index stays
        // null.
        TrackingManager.trackEvent(
            "Locked Video Paywall Opened",
            mapOf(
                "Source" to screenInfo.current,
                "Content ID" to videoId,
                "Content Type" to videoType,
                "Published Datetime" to publishedTime,
                "Video Length" to videoLength,
                "Lock Type" to lockType,
                "Source ID"  to sourceId,
                "Sub Source" to subSource,
                "Attribute Token" to attributeToken,
                // Reported index is one-based
                "Index" to index?.let { it + 1 }
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    fun trackMeterNudgeInteracted(
        promptTitle: String?,
        contentType: String?,
        contentId: String?,
        cta: String?
    ){
        TrackingManager.trackEvent(
            "Subscription Meter Nudge Interacted",
            mapOf(
                "Source" to screenInfo.current,
                "Prompt Title" to promptTitle,
                "Content Type" to contentType,
                "Content ID" to  contentId,
                "CTA" to cta
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    fun trackMeterNudgeShown(
       bannerTitle: String?,
        contentType: String?,
        contentId: String?,
    ){
        // bannerTitle is sent under Prompt Title, the same key trackMeterNudgeInteracted uses for
        // promptTitle.
        TrackingManager.trackEvent(
            "Subscription Meter Nudge Shown",
            mapOf(
                "Source" to screenInfo.current,
                "Prompt Title" to bannerTitle,
                "Content Type" to contentType,
                "Content ID" to  contentId,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    fun trackTermsOpened(){
        TrackingManager.trackEvent(
            "Subscription T&C Opened",
            mapOf(
                "Source" to screenInfo.current,
            ),
            TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch= true)
        )
    }

    companion object {
        /**
         * Only non-null arguments become properties. trackMeterStatus(3, null, null) sets just
         * Remaining Meter Count = 3, and with all three null an empty map is still passed. The
         * same map is given as both user and super properties.
         */
        @JvmStatic
        fun trackMeterStatus(meterCount: Int?, totalMeterCount: Int?, meterEndDate: String?){
            val meterAttributes = mutableMapOf<String, Any>()
            meterEndDate?.also { meterAttributes["Meter End Date"] = it }
            meterCount?.also { meterAttributes["Remaining Meter Count"] = it }
            totalMeterCount?.also { meterAttributes["Total Meter Count"] = it }
            TrackingManager.setPlatformUserProps(
                userProps = meterAttributes,
                superProps = meterAttributes,
                trackingOptions = TrackingOptions(firebase = false, comscore = false, mixPanel = false, branch = true)
            )
        }

        /**
         * Works like trackMeterStatus but also enables mixPanel. A null subscriptionId or
         * endDateTime is left out rather than sent as null.
         */
        @JvmStatic
        fun trackSubscriptionPlan(subscriptionId: String?, endDateTime: String?){
            val attributes = mutableMapOf<String, Any>()
            subscriptionId?.also { attributes["Subscription Plan Type"] = it }
            endDateTime?.also { attributes["Subscription End Date"] = it }
            TrackingManager.setPlatformUserProps(
                userProps = attributes,
                superProps = attributes,
                trackingOptions = TrackingOptions(firebase = false, comscore = false, mixPanel = true, branch = true)
            )
        }
    }

    /** Razorpay reported a failed payment: its error [code], [body] and payment data [d]. */
    fun trackPaymentError(d: String?, code: String?, body: String?) {
        // The caller's strings are sent as given, with d under Payment Data and body under Error.
        TrackingManager.trackEvent(
            "Subscription Payment Failed",
            mapOf("Source" to screenInfo.current, "Error Code" to code, "Error" to body, "Payment Data" to d),
            eventOptions,
        )
    }

    /** Razorpay reported a successful payment of [orderId]. */
    fun trackPaymentSuccess(orderId: String?, paymentId: String?, d: String?) {
        TrackingManager.trackEvent(
            "Subscription Payment Success",
            mapOf("Source" to screenInfo.current, "Order ID" to orderId, "Payment ID" to paymentId, "Payment Data" to d),
            eventOptions,
        )
    }

    /** A TRIAL order that was created starts the trial: reported with the trial's expiry date. */
    fun trackCreateOrder(
        request: com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO,
        result: app.result.Result<com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData>,
    ) {
        // A result that is not a Success, or a Success with null data, ends here without tracking.
        val data = (result as? app.result.Success)?.data ?: return
        // Both conditions must hold: the server's success flag, and the request's type string
        // equal to the enum name. A request with subscriptionType "TRIAL" counts, and "trial" does
        // not.
        if (data.success && request.subscriptionType == SubscriptionType.TRIAL.name) {
            // The expiry date is read through a null-safe chain. A missing subsStatus or subsData
            // still reports the trial start, with a null date.
            trackTrialStarted(data.subsStatus?.subsData?.expiryDate)
        }
    }
}
