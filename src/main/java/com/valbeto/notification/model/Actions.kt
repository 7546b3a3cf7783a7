/*
 * One notification action under the serial names type, text and url. It is both a Room entity and
 * parcelable, and every field defaults to empty.
 */
package com.valbeto.notification.model

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Entity
@Parcelize
data class Actions(

    @SerialName("type")
    var actionType: String = "",

    @SerialName("text")
    var actionText: String = "",

    @SerialName("url")
    var actionUrl: String = ""
) : Parcelable
