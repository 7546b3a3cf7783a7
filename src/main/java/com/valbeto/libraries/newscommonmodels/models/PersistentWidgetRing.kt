/*
 * Describes one widget ring: display name and image, Android app version bounds, a target or
 * action, shuffle and session-reset flags, and click state.
 */
package com.valbeto.libraries.newscommonmodels.models

import java.util.Date

/**
 * Only id, minAppVersionAndroid and maxAppVersionAndroid must be passed; flags default to false
 * and the rest to null.
 */
data class PersistentWidgetRing(
    val id: Long,
    val nameEn: String? = null,
    val displayName: String? = null,
    val imageUrl: String? = null,
    val minAppVersionAndroid: Long,
    val maxAppVersionAndroid: Long,
    val actionData: String? = null,
    val targetUrl: String? = null,
    val shuffle: Boolean = false,
    val resetRingOnSession: Boolean = false,
    val ringModifiedTime: Date? = null,
    val targetType: String? = null,
    val targetId: Long? = null,
    val meta: String? = null,
    val tag: Tag? = null,
    val isClicked: Boolean = false
)
