/*
 * Wraps a VelsaVexFallBackLayout as a serializable VelsaVexLayout card that reports layout type 0.
 */
package com.valbeto.libraries.velsavex.model.cardtype

import com.valbeto.libraries.velsavex.model.VelsaVexLayout
import com.valbeto.libraries.velsavex.model.VelsaVexFallBackLayout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("default")
data class DefaultVelsaVex(
   val fallbackData: VelsaVexFallBackLayout
) : VelsaVexLayout {
   /**
    * This is a computed getter with no backing field, so it is not serialized.
    */
   override val layoutType: Int
      get() = 0
}
