package com.valbeto.libraries.appcoredatabase.notificationcenter.social

import androidx.room.Entity
import kotlinx.serialization.Serializable

/* ActivityFeedUserEntity is a room entity which maps the properties of ActivityFeedUser
* as well as tracks the types of the nullable fields.*/

@Entity
@Serializable
data class ActivityFeedUserEntity(
    val key: String,
    val value: String? = null,
    val defaultValue: String,
    val type: Int,
)
