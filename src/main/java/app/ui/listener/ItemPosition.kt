/*
 * Mutable pair of a group position and a nullable child position.
 */
package app.ui.listener

data class ItemPosition(var groupPosition: Int, var childPosition: Int?)
