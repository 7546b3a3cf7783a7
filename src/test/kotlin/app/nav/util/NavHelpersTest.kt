/*
 * Checks two NavHelpers rules. compareNullable puts nulls before non-null values and treats two
 * nulls as equal. isEndToEndHeader rejects hop-by-hop header names whatever their case, and
 * accepts other names and null.
 */
package app.nav.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules of the shared helpers: the null-first order of the city and state lists, hop-by-hop headers. */
class NavHelpersTest {

    /**
     * Casts a nullable String to the Comparable<Any>? type that compareNullable takes; the generic
     * cast is unchecked and succeeds at runtime through type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun c(s: String?) = s as Comparable<Any>?

    @Test
    fun nullsSortBeforeNamesAndTwoNullsAreEqual() {
        val names = listOf("Pune", null, "Agra", null, "Bhopal")

        val sorted = names.sortedWith { a, b -> NavHelpers.compareNullable(c(a), c(b)) }

        assertEquals(listOf(null, null, "Agra", "Bhopal", "Pune"), sorted)
        assertEquals(0, NavHelpers.compareNullable(null, null))
    }

    @Test
    fun hopByHopHeadersAreNotEndToEndWhateverTheirCase() {
        assertFalse(NavHelpers.isEndToEndHeader("connection"))
        assertFalse(NavHelpers.isEndToEndHeader("Transfer-Encoding"))
        assertFalse(NavHelpers.isEndToEndHeader("te"))
        assertTrue(NavHelpers.isEndToEndHeader("Content-Type"))
        assertTrue(NavHelpers.isEndToEndHeader(null))
    }
}
