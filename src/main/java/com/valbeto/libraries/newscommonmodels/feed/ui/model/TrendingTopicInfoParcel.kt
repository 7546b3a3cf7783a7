package com.valbeto.libraries.newscommonmodels.feed.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The trending topic a feed screen shows: its id, display and English names, and the screen that
 * opened it.
 */
@Parcelize
data class TrendingTopicInfoParcel(
    val id: Long,
    val displayName: String? = null,
    val enName: String? = null,
    val source: String,
    val subSource: String? = null,
) : Parcelable
