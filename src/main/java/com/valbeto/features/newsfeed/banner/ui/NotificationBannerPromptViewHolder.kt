/*
 * Binds a notification prompt to its row. create inflates the layout without attaching it to the
 * parent. bind sets the title and button text and points the button at the click callback, which
 * runs on the bound prompt.
 */
package com.valbeto.features.newsfeed.banner.ui

import app.adapter.BaseMessageViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.databinding.ItemNotificationBannerPromptBinding

/**
 * On the top of the recycler view there can be a Notification Banner Prompt.
 *
 */
class NotificationBannerPromptViewHolder(
    private val binding: ItemNotificationBannerPromptBinding,
    private val clickCallback: NotificationBannerPrompt.() -> Unit,
) : BaseMessageViewHolder<NotificationBannerPrompt>(binding.root) {
    override fun bind(data: NotificationBannerPrompt) {
        binding.textBannerPrompt.text = data.bannerTitle
        binding.btnBannerCta.text = data.ctaTitle
        // The listener is set on every bind so that a recycled row invokes the callback on its new
        // prompt, not the previous one.
        binding.btnBannerCta.setOnClickListener { data.clickCallback() }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickCallback: NotificationBannerPrompt.() -> Unit,
        ): NotificationBannerPromptViewHolder {
            val binding =
                ItemNotificationBannerPromptBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return NotificationBannerPromptViewHolder(binding, clickCallback)
        }
    }
}
