/*
 * Routes a View click to one of many fragment, view-holder or text-field actions through a single
 * listener class. The integer kind, fixed at construction, selects the action, and target is cast
 * to the type that action expects. Most kinds forward the target and the clicked view to a static
 * handler on the target's class. The rest act inline: they navigate up, clear or mask text,
 * prepare a player or start view-model work. A kind paired with a target of another type fails
 * with ClassCastException on click, not at construction.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as fragmentFindNavController
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesItemViewHolder
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryGalleryItemViewHolder
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryGalleryViewHolder
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryViewHolder
import com.valbeto.features.newsfeed.persistentwidget.PersistentWidgetViewHolder
import com.valbeto.features.newsfeed.trendingtopics.ui.TrendingTopicViewHolder
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import com.valbeto.features.subscription.ui.OfferControllerFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.orders.OrdersFragment
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.notificationcenter.ui.NotificationCenterFragment
import com.google.android.material.appbar.MaterialToolbar
import textfield.ClearTextIconDelegate
import textfield.IconClickDelegate
import textfield.PasswordToggleIconDelegate
import app.listitems.ListItemViewHolder
import payment.PaymentOptionClicked
import payment.options.ui.PaymentOptionViewHolder

// Dispatches a click to the handler selected by kind
class FeedClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    // Kinds 0 to 28 each have their own branch. Every other value, including negatives, falls
    // through to the list-item branch at the end.
    when (kind) {
      0 -> NewsCategoryFeedFragment.onViewClicked(target as NewsCategoryFeedFragment, v)
      1 -> NewsCategoryFeedTabItemFragment.onToolbarNavigationClick(target as NewsCategoryFeedTabItemFragment, v)
      2 -> NewsFeedTrendingTopicsHostFragment.onNavigateUpClicked(target as NewsFeedTrendingTopicsHostFragment, v)
      3 -> NewsSubCategoryFeedFragment.onNavigateUpClick(target as NewsSubCategoryFeedFragment, v)
      4 -> SectionHeaderFeedItemViewHolder.onShowAllClicked(target as SectionHeaderFeedItemViewHolder, v)
      5 -> SeriesViewAllRecycleViewHolder.handleClick(target as SeriesViewAllRecycleViewHolder, v)
      6 -> SeriesWidgetStoryViewHolder.handleClick(target as SeriesWidgetStoryViewHolder, v)
      7 -> SeriesWidgetViewHolder.onViewAllButtonClicked(target as SeriesWidgetViewHolder, v)
      8 -> StoryImageFocusedItemViewHolder.onPlayIconClicked(target as StoryImageFocusedItemViewHolder, v)
      9 -> ImageStoryGalleryItemViewHolder.onThumbnailClicked(target as ImageStoryGalleryItemViewHolder, v)
      10 -> ImageStoryGalleryViewHolder.onViewAllClicked(target as ImageStoryGalleryViewHolder, v)
      11 -> VideoImageGalleryViewHolder.onSeeAllClick(target as VideoImageGalleryViewHolder, v)
      12 -> PersistentWidgetViewHolder.onWidgetClicked(target as PersistentWidgetViewHolder, v)
      13 -> TrendingTopicViewHolder.onRootClicked(target as TrendingTopicViewHolder, v)
      14 -> (target as com.google.android.material.datepicker.o_2).j()
      15 -> {
        val delegate = target as ClearTextIconDelegate
        val editText = delegate.editText
        // With no attached edit text the click does nothing. After clearing, the icon delegate
        // refreshes so its icon matches the now-empty field.
        if (editText != null) {
          editText.text?.clear()
          delegate.refreshIconState()
        }
      }
      16 -> (target as IconClickDelegate).onIconClick()
      17 -> {
        val delegate = target as PasswordToggleIconDelegate
        val editText = delegate.editText
        if (editText != null) {
          // The cursor offset is read before the transformation changes so it can be restored
          // afterwards at the same place.
          val selectionEnd = editText.selectionEnd
          val current = delegate.editText
          // Toggle between showing and hiding the password
          if (current != null && current.transformationMethod is PasswordTransformationMethod) {
            delegate.editText.transformationMethod = null
          } else {
            delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          // A negative offset leaves no cursor position to restore, so setSelection is skipped.
          if (selectionEnd >= 0) {
            delegate.editText.setSelection(selectionEnd)
          }
          delegate.refreshIconState()
        }
      }
      // Uses the View-based findNavController on the toolbar, unlike kinds 21, 23, 25 and 28,
      // which use the Fragment-based lookup imported as fragmentFindNavController.
      18 -> (target as MaterialToolbar).findNavController().navigateUp()
      19 -> {
        val fragment = target as MediaPreviewVideoFragment
        fragment.prepareRequested = true
        fragment.exoPlayer.prepare()
      }
      20 -> (target as OfferControllerFragment).viewModel.value.checkSubscriptionStatus()
      21 -> (target as NotificationCenterFragment).fragmentFindNavController().navigateUp()
      22 -> (target as CancelSubscriptionSuccessFragment).viewModel.value.collectCancelledSubscription()
      23 -> (target as OrdersFragment).fragmentFindNavController().navigateUp()
      24 -> (target as PaymentOptionViewHolder).sendMessage(PaymentOptionClicked)
      25 -> (target as PaymentOptionsFragment).fragmentFindNavController().navigateUp()
      26 -> ElectionFacesItemViewHolder.onRootClick(target as ElectionFacesItemViewHolder, v)
      27 -> ElectionFacesViewHolder.onShowAllClicked(target as ElectionFacesViewHolder, v)
      28 -> (target as RalmetoFragment).fragmentFindNavController().navigateUp()
      else -> {
        // The adapter position is read at click time, so it reflects where the holder sits now
        // rather than when the listener was made.
        val holder = target as ListItemViewHolder
        holder.onItemClick(holder.adapterPosition)
      }
    }
  }
}
