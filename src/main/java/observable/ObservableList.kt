/*
 * Implements the list operations by handing each one to the items ArrayList, so size, get, set,
 * add, removeAt and clear all act on that single backing list. Tags come from a shared
 * AtomicInteger, so two instances created on different threads still get distinct values.
 */
package observable

import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

/**
 * A mutable list of [ScrollToTopState] items backed by an [ArrayList];
 * every instance gets a unique numeric [tag].
 */
class ObservableList : java.util.AbstractList<ScrollToTopState> {
    val items: MutableList<ScrollToTopState>

    val observers =
        ArrayList<Any?>()
    /**
     * The first instance gets "1", because incrementAndGet raises the counter before its value is
     * read.
     */
    val tag: String = idCounter.incrementAndGet().toString()

    var handler: Handler? = null

    /**
     * The vararg array is wrapped by asList and then copied into a new ArrayList, so later changes
     * to the array or collection do not show in this list.
     */
    constructor(vararg collection: ScrollToTopState) : this(collection.asList())

    constructor(collection: Collection<ScrollToTopState>?) : super() {
        items = ArrayList<ScrollToTopState>(collection)
    }

    override fun get(index: Int): ScrollToTopState {
        return items[index]
    }

    override fun set(index: Int, element: ScrollToTopState): ScrollToTopState {
        return items.set(index, element)
    }

    override val size: Int
        get() = items.size

    override fun add(index: Int, element: ScrollToTopState) {
        items.add(index, element)
    }

    override fun add(element: ScrollToTopState): Boolean {
        val result = items.add(element)
        return result
    }

    override fun removeAt(index: Int): ScrollToTopState {
        val result = items.removeAt(index)
        return result
    }

    override fun clear() {
        items.clear()
    }

    companion object {
        val idCounter = AtomicInteger()
    }
}
