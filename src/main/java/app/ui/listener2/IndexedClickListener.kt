/*
 * Forwards every click to one consumer along with the id fixed at construction, so one consumer
 * can serve many views.
 */
package app.ui.listener2

import android.view.View

/**
 * The click role of the data-binding listeners that hand a tap to their binding with the
 * callback's id (ActionClickListener's source 3): [target] receives [id] and the tapped view.
 */
class IndexedClickListener(private val id: Int, private val target: IndexedViewConsumer) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.accept(id, v)
    }
}
