/*
 * Stored as numbers, so renumbering a state changes what saved values mean.
 */
package ftue

/** State of a first-time tip; [value] is what the preferences store, and equals the ordinal. */
enum class FtueState(val value: Int) {
    DONT_DISPLAY_FTUE(0),
    DISPLAY_FTUE(1),
    DISPLAYED(2),
    USER_DISMISSED(3),
}
