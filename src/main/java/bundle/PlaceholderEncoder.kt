package bundle

import android.net.Uri
import generated.SavedStateEncoder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import java.util.regex.Pattern

/**
 * Fills "{tag}" placeholders in the shared builder in place, first occurrence only per tag.
 */
internal class PlaceholderEncoder(
        private val builder: StringBuilder
) : SavedStateEncoder() {

    private val newlineRegex = "[\\n\\r]".toRegex()

    override fun <T> encodeSerializableValue(
            serializer: SerializationStrategy<T>,
            value: T
    ) {
        val encodedValue = if (value is String && value.isBlank()) {
            null
        } else {
            value
        }
        // A blank text counts as absent: its placeholder is removed like that of a null value.
        if (encodedValue == null) encodeNull() else super.encodeSerializableValue(serializer, encodedValue)
    }

    override fun removePlaceholders(tag: String) {
        val replaced = replacePlaceholder(
                value = "",
                tag = tag
        )
        // With no "{tag}" placeholder, removes every "{tag.field}" placeholder left by a nested
        // object instead. The tag is used unescaped in the regex, so its dots match any character.
        if (!replaced) {
            val regex = "\\{$tag\\.([^}]+)\\}"
            val pattern = Pattern.compile(regex)
            val replacedString = pattern.matcher(builder).replaceAll("")
            builder.clear()
            builder.append(replacedString)
        }
    }

    override fun encodeTaggedString(tag: String, value: String) {
        // Non-null keys must carry a real value; an empty substitution would silently drop a
        // required path segment.
        if (value.isBlank()) {
            throw SerializationException(
                    message = "Blank value not supported for non-null key: $tag"
            )
        }
        // Line breaks are removed before URI encoding, so "a\nb" becomes "ab", not "a%0Ab".
        val newLineRemoved = value.replace(newlineRegex, "")
        val encoded = Uri.encode(newLineRemoved)
        encodeTaggedValue(tag, encoded)
    }

    override fun encodeTaggedValue(tag: String, value: Any) {
        replacePlaceholder(
                value = value,
                tag = tag
        )
    }

    private fun replacePlaceholder(
            value: Any?,
            tag: String
    ): Boolean {
        val placeHolder = "{${tag}}"
        val placeHolderIndex = builder.indexOf(placeHolder)
        // Returns false when the placeholder is missing, leaving the builder unchanged. Blank texts
        // never get here as values (encodeTaggedString rejects them, encodeSerializableValue turns
        // them into null); removePlaceholders passes "" to empty the placeholder.
        if (placeHolderIndex == -1) return false
        builder.replace(placeHolderIndex, placeHolderIndex + placeHolder.length, value.toString())
        return true
    }
}
