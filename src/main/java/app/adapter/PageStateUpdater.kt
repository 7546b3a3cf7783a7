/*
 * Acts as a function object whose id chooses the update. For id 0 it passes a footer state to
 * PageData. For any other id it returns AmbiguousColumnResolver.a applied to the list, index and
 * value.
 */
package app.adapter

import androidx.room.AmbiguousColumnResolver

class PageStateUpdater(
    private val index: Int,
    private val id: Int,
    private val pageData: Any,
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        return when (id) {
            0 -> {
                val state = value as FooterState
                val data = pageData as PageData
                // footers before this one that add an extra row shift its position
                val extraItemsCount = data.footers.subList(0, index).count { it.hasExtraRow() }
                data.onStateChanged(extraItemsCount, state)
                Unit
            }
            else -> AmbiguousColumnResolver.a(pageData as ArrayList<*>, index, value as List<*>)
        }
    }
}
