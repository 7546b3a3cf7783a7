/*
 * Holds one e-paper edition decoded from JSON with short keys, stored as a Room entity and passed
 * between screens as a Parcelable.
 */
package com.valbeto.epaper.epapermain.data.model

import android.os.Parcelable
import androidx.room.Entity
import com.valbeto.epaper.commons.share.ShareInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Entity
@Parcelize
data class EpaperInfo(
    @SerialName("edCode") val epaperCode: Int,
    val name: String,
    @SerialName("dispDate") val displayDate: String,
    @SerialName("thumb") val thumbUrl: String,
    @SerialName("edDate") val epaperDate: String,
    @SerialName("share") val shareInfo: ShareInfo? = null
) : Parcelable{
     /**
      * Because it is declared in the body, this is left out of equals, hashCode, copy and the
      * Parcelize output.
      */
     var nudgeInfo: NudgeInfo? = null
}
