package com.valbeto.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The label a notification may carry: its text and the background and text colours as hex
 * strings. Any part may be absent.
 */
@Serializable
@Parcelize
data class Tag(
    @JvmField val text: String? = null,
    @JvmField val bgColor: String? = null,
    @JvmField val textColor: String? = null,
) : Parcelable
