/*
 * Adapts a generic three-argument function into a call on one of two BaseNewsFeedFragment
 * handlers, chosen by kind, passing ref and fragment ahead of the cast arguments.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData

// Forwards a three-argument callback to the fragment handler selected by kind
class FeedCallbackAdapter(
  val ref: kotlin.jvm.internal.w_2,
  val fragment: BaseNewsFeedFragment,
  val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    val position = p1 as Int
    // Only 0 selects the trending-topic handler, and any other kind goes to the ring handler.
    // Wrong argument types throw ClassCastException.
    return when (kind) {
      0 -> BaseNewsFeedFragment.onTrendingTopicItemClicked(
        ref,
        fragment,
        position,
        p2 as Int,
        p3 as TrendingTopicData,
      )

      else -> BaseNewsFeedFragment.onPersistentWidgetRingClick(
        ref,
        fragment,
        position,
        p2 as String,
        p3 as PersistentWidgetRing,
      )
    }
  }
}
