/*
 * Registers an observer that removes itself before handing on the value, so onValue runs at most
 * once, even if it sets a new value on the same LiveData. If the owner is destroyed before any
 * value arrives, LiveData drops the observer and onValue never runs.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes only the first value delivered to [owner] (the current one, if the LiveData has a
 * value), then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(
        owner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                onValue(value)
            }
        },
    )
}
