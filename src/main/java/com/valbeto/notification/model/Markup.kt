/*
 * Records a range given by start and end plus an optional color, with one-letter serial keys and
 * defaults for every field.
 */
package com.valbeto.notification.model

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity
@Serializable
@Parcelize
data class Markup(
    @SerialName("s")
    val start: Int = 0,
    @SerialName("e")
    val end: Int = 0,
    @SerialName("c")
    val color: String? = null,
) : Parcelable
