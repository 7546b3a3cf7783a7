/*
 * Immutable holder pairing a numeric id with English and display names.
 */
package app.city.data

class LocalizedName (
    val id: Long,
    val nameEn: String,
    val displayName: String
)
