/*
 * Holds what the detail screen shows for one story: its list items, preview and live-blog flags,
 * and optional category, prompt, paywall stats, lock type and modification time.
 */
package com.valbeto.features.newsfeed.detail.ui

import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import java.util.Date

data class NewsDetailUiData(
    val storyId: Long,
    val dataItems: List<DataItem>,
    val isPreviewData: Boolean,
    val category: Category?,
    val prompt: Prompt?,
    val promptExecuted: Boolean,
    val paywallStatsData: PaywallStatsData?,
    val articleLockType: String?,
    val lastModifiedTime: Date?,
    val isLiveBlog: Boolean,
)
