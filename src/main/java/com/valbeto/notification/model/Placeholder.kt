/*
 * Pairs a key with a value, a fallback default and an integer type; since every field has a
 * default, decoding still succeeds when serial keys are missing.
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
data class Placeholder(
    @SerialName("k")
    val key: String? = null,
    @SerialName("v")
    val value: String? = null,
    @SerialName("d")
    val defaultValue: String? = null,
    @SerialName("t")
    val type: Int = 0,
) : Parcelable
