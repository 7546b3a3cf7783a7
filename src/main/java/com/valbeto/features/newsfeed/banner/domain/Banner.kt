/*
 * Domain model of a newsfeed banner: its image, the link and kind of target a tap opens, and close
 * or dismiss behaviour. It also supplies a NO_BANNER placeholder.
 */
package com.valbeto.features.newsfeed.banner.domain

data class Banner(
    val id: String,
    val imageUrl: String,
    val actionUrl: String,
    val actionTarget: ActionTarget,
    val landingCatId: Long?,
    val hideCross: Boolean,
    val dismissOnClick: Boolean = false,
    val trackingEvent: String,
    val actionData: String?
) {
    enum class ActionTarget {
        UNKNOWN, APP_NATIVE, APP_WEB, PDF, EXTERNAL_WEB, APP_INTERNAL_WEB_VIEW
    }

    companion object {
        /**
         * As a data class, a banner equals this placeholder only when every field matches.
         */
        val NO_BANNER = Banner(
            id ="-1",
            imageUrl ="",
            actionUrl ="",
            actionTarget = ActionTarget.UNKNOWN,
            landingCatId = null,
            hideCross = false,
            dismissOnClick = false,
            trackingEvent = "dummy_banner",
            actionData =null
        )
    }
}
