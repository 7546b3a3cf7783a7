/*
 * Subclasses supply two steps, finding views in an inflated item and wrapping them in a holder;
 * the open createViewHolder chains inflate, bind and wrap, so an adapter passes only the parent.
 * The row is inflated against the parent for its layout params but left unattached.
 */
package app.feed.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Builds a holder for one component layout: inflates layoutId, binds its views through
 * createViewBinding and hands the binding to createViewHolder. viewType is the adapter view type
 * the factory serves.
 */
abstract class ZeroViewBinderViewHolderFactory(@LayoutRes private val layoutId: Int, val viewType: Int) {

  abstract fun createViewBinding(itemView: View): ViewProvider

  abstract fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder

  /**
   * viewType is not read here; the factory always inflates its own layoutId.
   */
  open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
    createViewHolder(createViewBinding(parent.inflateTypedBinding(layoutId)))
}

/**
 * Inflates the layout into a view for this parent without attaching it.
 */
fun ViewGroup.inflateTypedBinding(@LayoutRes layoutId: Int): View =
  LayoutInflater.from(context).inflate(layoutId, this, false)
