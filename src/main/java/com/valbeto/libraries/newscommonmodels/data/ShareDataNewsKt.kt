/*
 * Converts a ShareDataNews into a ShareData for sharing, letting callers override the title, image
 * and share type and pass an optional Drive link as the uri.
 */
@file:JvmName("ShareDataNewsKt")

package com.valbeto.libraries.newscommonmodels.data

import android.net.Uri
import app.config.keys.RemoteConfigKeys
import app.watermark.buildShareText
import app.features2.FeatureResolver
import app.watermark.ShareData

fun ShareDataNews.toSharableData(
    imageUrl: String? = null,
    title: String? = null,
    shareType: String? = null,
    googleDriveSharableLink: Uri? = null
) = ShareData(
    text = buildShareText(
        title = title ?: this.title,
        deepLinkUrl = sourceURL,
        categoryName = categoryName
    ),
    imageUrl = if ((FeatureResolver.resolve(RemoteConfigKeys.shareSmartUrl) as Boolean).not() && imageUrl.isNullOrEmpty()) {
        // The item's own image is used only when the shareSmartUrl flag is off and no override
        // image was given.
        this.imageUrl
    } else {
        // In every other case the override is used as given, even if it is null or empty.
        imageUrl
    },
    filePath = null,
    shareType = shareType,
    uri = googleDriveSharableLink
)
