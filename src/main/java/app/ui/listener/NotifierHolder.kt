/*
 * Gives a listener a row's click notifier and index, so it can call notifyChanged with the clicked
 * view's id.
 */
package app.ui.listener

import java.lang.ref.WeakReference

/** Holds, without keeping it alive, the notifier told about clicks on the row at [index]. */
interface NotifierHolder {
    val notifierRef: WeakReference<Notifier>
    val index: Int

    /** Told which view (id) of the row at index was clicked. */
    fun interface Notifier {
        fun notifyChanged(index: Int, id: Int)
    }
}
