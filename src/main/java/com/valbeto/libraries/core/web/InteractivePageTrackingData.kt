package com.valbeto.libraries.core.web

import kotlinx.serialization.Serializable

 /**
  * WebJS API call will have one object with 2 fields
  * - source - may be null
  * - contentId - may be null
 */
@Serializable
data class InteractivePageTrackingData(
    val source:String?,
    val contentId:String?
)
