/*
 * Mutable record of old and new RecyclerView view holders with from and to coordinates, defaulting
 * to null and zero.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView

data class ChangeInfo(
    var oldHolder: RecyclerView.ViewHolder? = null,
    var newHolder: RecyclerView.ViewHolder? = null,
    var fromX: Int = 0,
    var fromY: Int = 0,
    var toX: Int = 0,
    var toY: Int = 0
)
