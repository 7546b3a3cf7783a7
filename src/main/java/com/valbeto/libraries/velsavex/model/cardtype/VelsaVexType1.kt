/*
 * Describes a card with one required image, optional title, subtitle and call-to-action text, and
 * one optional action. It serializes as "layout_1" and reports layout type 1.
 */
package com.valbeto.libraries.velsavex.model.cardtype

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import com.valbeto.libraries.velsavex.model.VelsaVexLayout
import com.valbeto.libraries.velsavex.model.ImageData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("layout_1")
data class VelsaVexType1(
   val skip: Boolean = false,
   val img: ImageData,
   val title: String? = null,
   val subtitle: String? = null,
   val cta: String? = null,
   val action: GenericCardAction? = null
) : VelsaVexLayout {
   override val layoutType: Int
      get() = 1
}
