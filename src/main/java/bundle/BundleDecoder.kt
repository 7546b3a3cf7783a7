package bundle

import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import generated.SavedStateDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.Ref

/**
 * Reads tagged values from a Bundle, treating string entries as URI-encoded and decoding them
 * before parsing.
 */
internal class BundleDecoder(
    private val bundle: Bundle,
) : SavedStateDecoder() {

    /**
     * Holds one element cursor per descriptor serial name and element path, so nested objects of
     * the same type under different properties keep separate cursors.
     */
    private val indexMap = ArrayMap<String, Any>()

    override fun decodeTaggedBoolean(tag: String): Boolean {
        val decodedString = getDecodedString(tag)
        // Any text other than "true" (ignoring case) yields false rather than an error.
        return decodedString.toBoolean()
    }

    override fun decodeTaggedInt(tag: String): Int {
        return getDecodedString(tag).toInt()
    }

    override fun decodeTaggedLong(tag: String): Long {
        return getDecodedString(tag).toLong()
    }

    /**
     * A tag absent as its own key still counts as non-null when some non-null "tag."-prefixed key
     * exists, i.e. a flattened nested object.
     */
    override fun decodeTaggedNotNullMark(tag: String) = if (bundle.containsKey(tag)) {
        // An empty value is a null: PlaceholderEncoder writes a null (or blank) value as "" in the link.
        bundle.get(tag) != null && bundle.get(tag) != ""
    } else {
        (bundle.keySet()
            .firstOrNull { it.startsWith("$tag.") && bundle.get(it) != null && bundle.get(it) != "" } != null)
    }

    override fun decodeTaggedString(tag: String): String {
        return getDecodedString(tag)
    }

    override fun decodeTaggedValue(tag: String): Any {
        // Any stored non-null value is returned as is; only a missing or null entry falls through
        // to the superclass.
        return bundle[tag] ?: super.decodeTaggedValue(tag)
    }

    @Suppress("DEPRECATION")
    fun getDecodedString(tag: String): String {
        val string = bundle.getString(tag)
        // A non-string entry under the tag is cast to String, so a stored Int or Boolean throws
        // ClassCastException here.
        return string?.let { Uri.decode(it) }?: decodeTaggedValue(tag) as String
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        val fieldCount = descriptor.elementsCount
        // Per-descriptor cursor, so decoding resumes after the last returned element
        val cursorKey = if (fieldCount > 0) {
            descriptor.serialName + "|" + tagName(descriptor, 0)
        } else {
            descriptor.serialName
        }
        val state = indexMap.getOrPut(cursorKey) {
            Ref.IntRef().apply { element = 0 }
        } as Ref.IntRef
        while (state.element < fieldCount) {
            // The cursor advances before the key check, so a matched element is never returned
            // twice for this descriptor.
            val index = state.element++
            val name = tagName(descriptor, index)
            if (bundle.containsKey(name) ||
                bundle.keySet().firstOrNull { it.startsWith("$name.") } != null
            ) {
                // Equals index, the element just matched.
                return state.element - 1
            }
        }
        // No more elements to decode
        return -1
    }
}
