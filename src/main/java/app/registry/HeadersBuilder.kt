/*
 * Collects HTTP headers in one flat list of alternating name and value entries, then turns that
 * list into a Headers instance. add validates a pair before handing it to addHeader, while addAll
 * appends raw entries without checks.
 */
package app.registry

import app.http.Headers
import app.http.internal.addHeader
import app.http.internal.checkHeaderName
import app.http.internal.checkHeaderValue

class HeadersBuilder(sizeHint: Int = 0) {
    /**
     * A hint of 1 reserves 20 slots and a hint of 2 reserves 2; 0 and any other value use the
     * default capacity.
     */
    private val items: ArrayList<Any?> = when (sizeHint) {
        0 -> ArrayList()
        1 -> ArrayList(20)
        2 -> ArrayList(2)
        else -> ArrayList()
    }

    fun add(name: String, value: String) {
        name.checkHeaderName()
        value.checkHeaderValue(name)
        addHeader(name, value)
    }

    /**
     * Null is a no-op, arrays grow capacity once before copying, iterators are drained, and any
     * other type throws UnsupportedOperationException.
     */
    fun addAll(values: Any?) {
        when (values) {
            null -> {}
            is Array<*> -> if (values.isNotEmpty()) {
                items.ensureCapacity(items.size + values.size)
                items.addAll(values)
            }
            is Collection<*> -> items.addAll(values)
            is Iterable<*> -> items.addAll(values)
            is Iterator<*> -> values.forEach { items.add(it) }
            else -> throw UnsupportedOperationException("Don't know how to spread " + values.javaClass)
        }
    }

    /**
     * The entries are passed to Headers as varargs in stored order.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): Headers = Headers(*(items as List<String>).toTypedArray())
    fun removeByName(name: String) {
        // Entries are stored as consecutive name/value pairs.
        var i = 0
        while (i < items.size) {
            // Only even indices, the name slots, are compared, ignoring case.
            if (name.equals(items[i] as String?, ignoreCase = true)) {
                items.removeAt(i)
                items.removeAt(i)
                // Stepping back two cancels the increment below, so the pair that shifted into
                // index i is checked next; for example, removing "a" from [A,1,A,2,B,3] deletes
                // both A pairs and leaves [B,3].
                i -= 2
            }
            i += 2
        }
    }
}
