/*
 * Observes Event-wrapped LiveData and passes each content that getContentIfNotHandled still yields
 * to onEvent; a null yield is skipped.
 */
package subscription2

import androidx.lifecycle.Observer
import app.base.Event

/**
 * Hands each not yet handled event of SubscriptionViewModel's event streams to [onEvent], once.
 */
class SubscriptionEventObserver(private val onEvent: (Any) -> Unit) : Observer<Event<Any>> {
    override fun onChanged(value: Event<Any>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
