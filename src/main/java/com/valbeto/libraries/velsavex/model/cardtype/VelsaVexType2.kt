/*
 * Describes a card with one required image, an optional title and subtitle, and two optional
 * call-to-action texts and actions. It serializes as "layout_2" and reports layout type 2.
 */
package com.valbeto.libraries.velsavex.model.cardtype

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import com.valbeto.libraries.velsavex.model.VelsaVexLayout
import com.valbeto.libraries.velsavex.model.ImageData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("layout_2")
data class VelsaVexType2(
   val skip: Boolean = false,
   val img: ImageData,
   val title: String? = null,
   val subtitle: String? = null,
   val cta1: String? = null,
   val cta2: String? = null,
   val action1: GenericCardAction? = null,
   val action2: GenericCardAction? = null
) : VelsaVexLayout {
   override val layoutType: Int
      get() = 2
}
