/*
 * Wraps one name string, which is read from and written to the serial key #name# and is empty when
 * absent.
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
data class Placeholders(
    @SerialName("#name#")
    val defaultName: String = "",
) : Parcelable
