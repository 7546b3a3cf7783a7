/*
 * Wraps a color string and parses it once into an ARGB int. The companion builds instances from
 * ints and also acts as the kotlinx serializer, which stores the value as a plain string.
 */
package app.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = HexColor.Companion::class)
data class HexColor(val colorString: String) {
  /**
   * Parsed eagerly, so every instance holds a usable int: an empty string or text that parseColor
   * rejects gives gray instead of throwing.
   */
  val colorInt: Int = try {
    if (colorString.isNotEmpty()) {
      android.graphics.Color.parseColor(colorString)
    } else {
      android.graphics.Color.GRAY
    }
  } catch (_: IllegalArgumentException) {
    android.graphics.Color.GRAY
  }

  companion object : KSerializer<HexColor> {


    fun fromColorInt(i: Int): HexColor {
      // Only the low 24 bits are kept, so alpha is dropped: 0x80FF0000 becomes "#FF0000".
      return HexColor(String.format("#%06X", (0xFFFFFF and i)))
    }

    override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("HexColor", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HexColor {
      val string = decoder.decodeString()
      if (string.isEmpty()) return fromColorInt(0x8888888)
      // A missing leading '#' is added, so "FF0000" becomes "#FF0000" and is later serialized in
      // that form.
      return if (string[0] != '#') {
        HexColor("#$string")
      } else {
        HexColor(string)
      }
    }

    override fun serialize(encoder: Encoder, obj: HexColor) {
      encoder.encodeString(obj.colorString)
    }
  }
}
