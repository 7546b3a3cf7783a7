/*
 * Converts banner and widget data between their network DTO, database entity and domain forms.
 * BannerDto becomes BannerEntity, and that entity, wrapped in BannerCategoryEntity, becomes the
 * domain Banner. WidgetDto becomes WidgetInfoEntity, which also stores the full DTO as JSON.
 */
package com.valbeto.features.newsfeed.feedheader.data

import app.database.adapters.BannerCategoryEntity
import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.feedheader.data.remote.WidgetDto
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import kotlinx.serialization.json.Json

fun BannerCategoryEntity.toBanner(): Banner {
    // Matches the stored action target text to an enum constant name without regard to case. Any
    // text that matches no constant becomes UNKNOWN.
    val actionTarget = Banner.ActionTarget.values().firstOrNull {
        it.name.equals(bannerEntity.actionTarget, ignoreCase = true)
    } ?: Banner.ActionTarget.UNKNOWN
    // The entity's version limits and city ids are not carried into Banner.
    return Banner(
        id = bannerEntity.id,
        imageUrl = bannerEntity.imageUrl,
        actionUrl = bannerEntity.actionUrl,
        actionTarget = actionTarget,
        landingCatId = bannerEntity.landingCatId,
        hideCross = bannerEntity.hideCross,
        dismissOnClick = bannerEntity.dismissOnClick,
        trackingEvent = bannerEntity.trackingEvent,
        actionData=bannerEntity.actionData)
}

fun BannerDto.toBannerEntity(): BannerEntity = BannerEntity(
    id = id,
    imageUrl = imageUrl,
    actionUrl = actionUrl,
    actionTarget = actionTarget,
    landingCatId = landingCatId,
    hideCross = hideCross,
    dismissOnClick = dismissOnClick,
    trackingEvent = trackingEvent,
    minAppVersion = minAppVersion,
    maxAppVersion = maxAppVersion,
    cityIds = cityIds,
    actionData = actionData
)

/**
 * Stores meta through toString and the whole DTO as JSON in data, so every DTO field is kept
 * alongside the extracted columns. The Android-specific minimum version becomes minAppVersion.
 */
fun WidgetDto.toWidgetInfoEntity():WidgetInfoEntity=WidgetInfoEntity(
    id= id,
    type = type,
    minAppVersion = minAppVersionAndroid,
    meta = meta.toString(),
    data = Json.encodeToString(WidgetDto.serializer(),this)
)
