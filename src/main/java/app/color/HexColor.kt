package app.color

import com.valbeto.libraries.markupprocessor.markup.models.`HexColor$Companion`
import descriptors.DescriptorFactory
import generated.TypeDescriptor
import serialization.Serializable2

/**
 * colorInt is declared in the class body, so equals, hashCode, toString and copy only use
 * colorString.
 */
@Serializable2(with = `HexColor$Companion`::class)
data class HexColor(val colorString: String) {
  val colorInt: Int = try {
    // The catch covers only IllegalArgumentException, so the empty string is sent to GRAY here
    // instead of being parsed.
    if (colorString.isNotEmpty()) {
      android.graphics.Color.parseColor(colorString)
    } else {
      android.graphics.Color.GRAY
    }
  } catch (_: IllegalArgumentException) {
    // Any string parseColor rejects also becomes GRAY, so building a HexColor never fails on bad
    // input.
    android.graphics.Color.GRAY
  }

  // Static members: the serializer instance and the descriptor it describes values with.
  companion object Statics {
    @JvmField
    val Companion: `HexColor$Companion` = `HexColor$Companion`()

    @JvmField
    val descriptor: TypeDescriptor = DescriptorFactory.create("HexColor")
  }
}
