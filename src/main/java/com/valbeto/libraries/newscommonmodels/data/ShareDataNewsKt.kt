@file:JvmName("ShareDataNewsKt")

package com.valbeto.libraries.newscommonmodels.data

import android.net.Uri
import app.config.keys.RemoteConfigKeys
import lazy.LazyFactory
import result.ResultUtils
import app.watermark.ShareData

/**
 * Argument imageUrl and title override the item's own values. The title override falls back to
 * this.title when null.
 */
fun ShareDataNews.toSharableData(
    imageUrl: String? = null,
    title: String? = null,
    shareType: String? = null,
    googleDriveSharableLink: Uri? = null
) = ShareData(
    title = LazyFactory.buildShareText(
        title = title ?: this.title,
        deepLinkUrl = sourceURL,
        categoryName = categoryName
    ),
    imageUrl = if (ResultUtils.getValue(RemoteConfigKeys.shareSmartUrl).not() && imageUrl.isNullOrEmpty()) {
        // Smart-url flag off and no override given: use the item's image.
        this.imageUrl
    } else {
        // Flag on, or an override given: keep the argument as passed, even when null or empty.
        imageUrl
    },
    shareType = shareType,
    googleDriveSharableLink = googleDriveSharableLink
)
