/*
 * Models the one action a feed item can carry: a hyperlink, a deep-link result, an Android intent,
 * or none at all.
 */
package com.valbeto.features.newsfeed.feed.domain

import android.content.Intent
import app.registry3.DeepLinkResult
import app.registry3.Hyperlink

sealed class ActionType {
    data class ActionHyperlink(val hyperlink: Hyperlink) : ActionType()
    data class ActionOpenable(val openable: DeepLinkResult) : ActionType()
    data class ActionIntent(val intent: Intent) : ActionType()
    object NoActionData : ActionType()
}
