/*
 * Converts Date to and from strings in the pattern yyyy-MM-dd'T'HH:mm:ss.SSSXXX using Locale.US.
 * The descriptor declares it a primitive string.
 */
package serialization

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created on first
     * use.
     */
    private val formatter = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US) }

    /**
     * parse throws ParseException when the start of the text does not match the pattern; the null
     * branch raises IllegalArgumentException instead.
     */
    override fun deserialize(decoder: Decoder): Date {
        return (formatter.get() as SimpleDateFormat?)
            ?.parse(decoder.decodeString())
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The offset written is taken from the formatter's time zone, which is the JVM default, so the
     * same instant can produce different strings on different devices.
     */
    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(
            (formatter.get() as SimpleDateFormat?)
                ?.format(value)
                ?: throw IllegalArgumentException("Required value was null."),
        )
    }
}
