/*
 * Room row for one banner in the banners table. It is keyed by its string id, so each id
 * identifies at most one stored banner.
 */
package com.valbeto.libraries.appcoredatabase.banner

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banners")
data class BannerEntity(
    @PrimaryKey
    val id: String,
    val imageUrl: String,
    val actionUrl: String,
    val actionTarget: String,
    val landingCatId: Long?,
    val hideCross: Boolean,
    val dismissOnClick: Boolean,
    val trackingEvent: String,
    val minAppVersion: Long,
    val maxAppVersion: Long,
    val cityIds: List<String>,
    val actionData: String?,
)
