/*
 * Holds a footer's value and reports, through onStateChanged, whether an update inserted, removed
 * or changed its single row. No row exists until the first updateWith, whatever the initial value.
 */
package app.adapter

import android.view.ViewGroup

abstract class RecyclerViewFooter<T>(initialValue: T) {
    private var isValueInitialized: Boolean = false
    var value: T = initialValue
        private set

    lateinit var onStateChanged: (RowState) -> Unit

    fun hasExtraRow(): Boolean {
        return isValueInitialized && isVisible()
    }

    fun updateWith(newValue: T) {
        val oldValue = value
        val wasRowPresent = hasExtraRow()
        value = newValue
        isValueInitialized = true
        val isRowPresent = hasExtraRow()
        // Visible to hidden reports REMOVED, hidden to visible reports INSERTED, staying visible
        // with an unequal value reports CHANGED, and staying hidden reports nothing.
        when {
            wasRowPresent != isRowPresent && wasRowPresent -> {
                onStateChanged(RowState.REMOVED)
            }
            wasRowPresent != isRowPresent && !wasRowPresent -> {
                onStateChanged(RowState.INSERTED)
            }
            isRowPresent && oldValue != newValue -> {
                onStateChanged(RowState.CHANGED)
            }
        }
    }

    abstract val viewType: Int
    abstract fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*>
    abstract fun isVisible(): Boolean
}
