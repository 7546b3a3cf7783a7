/*
 * Footer that is shown only while its boolean value is true (it starts false) and builds a
 * view-all row whose tap runs actionCallback.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.ViewGroup
import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter as RecyclerFooter

class SeriesViewAllRecycleViewFooter(
  private val actionCallback: () -> Unit
) : RecyclerFooter<Boolean>(false) {
  override fun isVisible(): Boolean =
    value
  override val viewType = 7.unaryMinus()

  override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> {
    return SeriesViewAllRecycleViewHolder.create(parent, actionCallback)
  }
}
