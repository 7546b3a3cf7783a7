/*
 * Holds the nullable magazine filter; toString always prints an empty date.
 */
package magazine2

data class MagazineParams(
    val filter : String?,
) {
    override fun toString(): String = "MagazineParams(date=, filter=$filter)"
}
