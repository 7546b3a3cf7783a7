package app.ralmeto

/**
 * Stored record with an optional page header and untyped entries.
 */
data class DbRalmeto(
    val pageHead: String?,
    val data: List<Any?>,
)
