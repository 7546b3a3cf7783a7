/*
 * Serializable bottom bar content made of a title and button text, both required.
 */
package com.valbeto.libraries.core.video.data.source.local

import kotlinx.serialization.Serializable

@Serializable
data class BottomBarData(
  val title: String,
  val btnText: String,
)
