package app.adapter

import android.view.ViewGroup

abstract class RecyclerViewFooter(initialValue: Any) {
    private var isValueInitialized: Boolean = false
    var value: Any = initialValue
        private set

    lateinit var onStateChanged: (RowState) -> Unit

    fun hasExtraRow(): Boolean {
        return isValueInitialized && isVisible()
    }

    fun updateWith(newValue: Any) {
        val oldValue = value
        // Presence is read both before and after the change so that exactly one notification
        // follows: removal, insertion, or an in-place change.
        val wasRowPresent = hasExtraRow()
        value = newValue
        // Until the first update the row is hidden even if isVisible would say otherwise.
        isValueInitialized = true
        val isRowPresent = hasExtraRow()
        when {
            wasRowPresent != isRowPresent && wasRowPresent -> {
                onStateChanged(RowState.REMOVED)
            }
            wasRowPresent != isRowPresent && !wasRowPresent -> {
                onStateChanged(RowState.INSERTED)
            }
            // An equal value leaves a visible row untouched, so rebinding the same state costs
            // nothing.
            isRowPresent && oldValue != newValue -> {
                onStateChanged(RowState.CHANGED)
            }
        }
    }

    abstract fun getViewType(): Int
    abstract fun createViewHolder(parent: ViewGroup): BaseRecyclerViewHolder<*>
    abstract fun isVisible(): Boolean
}
