/*
 * Describes one magazine edition, decoded from JSON and marked as a Room entity.
 */
package com.valbeto.epaper.magazine.data

import androidx.room.Entity
import com.valbeto.epaper.commons.share.ShareInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity()
@Serializable
data class MagazineInfo(
    @SerialName("edCode")
    val epaperCode: Int,
    @SerialName("name")
    val name: String,
    @SerialName("desc")
    val desc: String = "",
    @SerialName("dispDate")
    val displayDate: String,
    @SerialName("thumb")
    val thumbUrl: String,
    @SerialName("edDate")
    val epaperDate: String,
    @SerialName("share")
    val shareInfo: ShareInfo? = null,
) {
    /**
     * Declared in the body, so it is left out of the constructor and of equals, hashCode and copy,
     * yet still decoded from "id".
     */
    @SerialName("id")
    var entryId: Int = 0

    /**
     * Also a body property, defaulting to empty when "filter" is absent.
     */
    @SerialName("filter")
    var filter: String = ""
}
