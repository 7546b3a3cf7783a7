/*
 * Singleton network state; toString returns its name instead of the default class name and hash.
 */
package app.result

/**
 * Nothing is loading and the last load did not fail.
 */
object IdleState : NetworkState() {
    override fun toString(): String = "IdleState"
}
