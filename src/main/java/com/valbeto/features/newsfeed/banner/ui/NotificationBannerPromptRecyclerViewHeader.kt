/*
 * Supplies the notification prompt row as a list header with view type -9. The row is shown only
 * while the held prompt is not the NO_NOTIFICATION_BANNER_PROMPT instance.
 */
package com.valbeto.features.newsfeed.banner.ui

import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter
import android.view.ViewGroup
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt

class NotificationBannerPromptRecyclerViewHeader(
    notificationBannerPrompt: NotificationBannerPrompt,
    private val clickCallback: NotificationBannerPrompt.() -> Unit,
) : RecyclerViewFooter<NotificationBannerPrompt>(notificationBannerPrompt) {
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
        return NotificationBannerPromptViewHolder.create(parent, clickCallback)
    }

    override val viewType: Int = -9

    /**
     * The check uses identity (!==), so only that exact instance hides the row.
     */
    override fun isVisible(): Boolean {
        return value !== NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
    }
}
