/*
 * The value may be of any type, or null; implementers choose what it holds.
 */
package player

/**
 * Holds a current value that a listener reads.
 */
interface PlayerListener {
    val value: Any?
}
