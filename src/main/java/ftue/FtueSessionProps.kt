/*
 * All four getters return the same shownItems set, so an entry added through any of them is seen
 * through every other.
 */
package ftue

/** The first-time tips and screens already shown in this app session (not persisted). */
class FtueSessionProps {
    @JvmField
    var shownItems: MutableSet<String> = LinkedHashSet()

    val seenKeys: MutableSet<String>
        get() = shownItems

    val seenScreens: MutableSet<String>
        get() = shownItems

    val shownScreens: MutableSet<String>
        get() = shownItems

    val shownFtueKeys: MutableSet<String>
        get() = shownItems
}
