/*
 * Serializes a Date as its count of epoch milliseconds, written as a decimal string.
 */
package app.model3

import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Date")

    /**
     * Non-numeric input makes toLong throw NumberFormatException. For example, "1000" decodes to
     * one second after the epoch.
     */
    override fun deserialize(decoder: Decoder) = Date(decoder.decodeString().toLong())

    override fun serialize(encoder: Encoder, obj: Date) {
        encoder.encodeString(obj.time.toString())
    }
}
