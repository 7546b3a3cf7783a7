package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.Observer

/**
 * Equality follows the wrapped function, so a second adapter around the same lambda matches the
 * first.
 */
internal class ObserverAdapter<T>(
    private val onChanged: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        onChanged.invoke(value)
    }

    // two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is ObserverAdapter<*>) {
            return onChanged == other.onChanged
        }
        return false
    }

    override fun hashCode(): Int = onChanged.hashCode()
}
