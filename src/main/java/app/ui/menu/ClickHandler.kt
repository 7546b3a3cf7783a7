/*
 * Routes a click to one of many screen actions chosen by kind, with target and argument holding
 * the objects that action needs. Each branch casts them unchecked. Most branches either call a
 * method on the target with data read from the argument, or forward the clicked view to a static
 * handler on a feature class. Every branch returns right after its work, and any kind not matched
 * explicitly, including negatives, falls to the last branch. Passing objects of the wrong type for
 * a kind throws ClassCastException at click time.
 */
package app.ui.menu

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.adapter.ChoiceViewHolder
import app.adapter.SingleChoiceListAdapter
import app.base.Event
import app.bookmark.BookmarkRepository
import app.bookmark.BookmarkViewHolder
import app.components.ComponentContainer
import coroutines.CoroutineLauncher
import app.dispatch3.DispatchingFunction
import app.feed.components.ButtonFullHolder
import app.podcast.PodcastData
import app.profile.RewardsBannerClickContinuation
import app.snackbar.SnackbarHandle
import app.ui.actions.ArticleCardViewHolder
import app.ui.actions.VideoViewHolder
import app.galnemex.VolumeState
import card.actions.VelsaVexMessage
import card.actions.VelsaVexViewHolderFactory
import card.actions.VelsaVexViewHolderFirst
import card.actions.VelsaVexViewHolderSecond
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import com.valbeto.features.newsfeed.banner.ui.NotificationBannerPromptViewHolder
import com.valbeto.features.newsfeed.categoires.ui.FeedCategoryViewHolder
import com.valbeto.features.newsfeed.databinding.LayoutDetailMediaBinding
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewHolder
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryFeedFragment
import com.valbeto.features.newsfeed.feed.ui.iconswidget.IconsWidgetViewHolder
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryItemViewHolder
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.RewardsBanner
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.libraries.actions.data.PodcastFullDeepLinkData
import com.valbeto.libraries.androidcommons.views.InfoView
import com.valbeto.libraries.velsavex.model.VelsaVexFallBackLayout
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2
import com.valbeto.libraries.velsavex.viewholder.ActionProp
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import com.valbeto.libraries.subscriptioncommons.data.CtaData
import com.valbeto.libraries.uicomponents.models.ButtonFullT1UiComponent
import com.valbeto.ui.MainActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import explore.ui.ExploreViewHolder
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder
import videofeed.items.VideoFeedItem

class ClickHandler(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as PopupItemAdapter
                val holder = argument as PopupItemViewHolder
                val itemView = holder.itemView
                // The item is looked up by the holder's current bindingAdapterPosition. The popup
                // is dismissed only after the callback returns, so the callback runs while the
                // window is still showing.
                adapter.onItemClick.invoke(itemView, adapter.items[holder.bindingAdapterPosition])
                adapter.popupWindow.dismiss()
                return
            }

            1 -> {
                (target as ChoiceViewHolder).let { holder ->
                    holder.radioButton.isChecked = true
                    // -1 means the holder has no adapter position; in that case only the radio
                    // button is checked and no selection change is reported.
                    holder.absoluteAdapterPosition.takeIf { it != -1 }?.let { position ->
                        (argument as SingleChoiceListAdapter).run {
                            // Both the previous and the new row are notified, so the old radio
                            // button is unchecked on rebind. For example, moving from 2 to 5
                            // rebinds rows 2 and 5 and then reports index 5 with its item.
                            val original = selectedIndex
                            selectedIndex = position
                            notifyItemChanged(original)
                            notifyItemChanged(selectedIndex)
                            listener.invoke(selectedIndex, items[position])
                        }
                    }
                }
                return
            }

            // Passes the card's current binding position to the one-argument callback.
            2 -> {
                (argument as ArticleCardViewHolder).bindingAdapterPosition.let { i ->
                    (target as Function1<Int, Unit>).invoke(i)
                }
                return
            }

            // Same as kind 2, but calls a three-argument callback with fixed flags false and true
            // after the position.
            3 -> {
                (argument as ArticleCardViewHolder).bindingAdapterPosition.let { i ->
                    (target as Function3<Int, Boolean, Boolean, Unit>).invoke(i, false, true)
                }
                return
            }

            // playRequested is set and the current player released before updateVideoState
            // restarts playback in PLAY mode for this item at the holder's position.
            4 -> {
                (target as VideoViewHolder).let { holder ->
                    holder.playRequested = true
                    holder.releasePlayer()
                    holder.updateVideoState(
                        argument as VideoFeedItem,
                        PlaybackStateHolder(PlayMode.PLAY),
                        holder.bindingAdapterPosition
                    )
                }
                return
            }

            5 -> {
                val i = (argument as VideoViewHolder).bindingAdapterPosition
                (target as Function1<Int, Unit>).invoke(i)
                return
            }

            // Toggles mute, then applies it. Muted gives volume 0 and image level 1; unmuted gives
            // volume 1 and level 0. With no player, only the icon changes and the event is
            // dispatched.
            6 -> {
                (target as VideoViewHolder).let { holder ->
                    val volume = holder.volumeSettings
                    volume.toggle()
                    val isMuted = volume.isMuted()
                    holder.player?.setVolume(if (isMuted) 0.0f else 1.0f)
                    (argument as ImageButton).setImageLevel(if (isMuted) 1 else 0)
                    holder.dispatchEvent(
                        if (volume.isMuted()) VolumeState.MUTE else VolumeState.UNMUTE,
                        null,
                        null
                    )
                }
                return
            }

            // The holder's action callback receives the argument as a BookmarkRepository.
            7 -> {
                (target as BookmarkViewHolder).let { holder ->
                    holder.actionCallback.invoke(argument as BookmarkRepository)
                }
                return
            }

            // Forwards the InfoView's data to the callback, whatever its type.
            8 -> {
                val data = (argument as InfoView).data
                (target as Function1<Any?, Unit>).invoke(data)
                return
            }

            // Kinds 9, 10 and 11 differ only in holder and model type: each sends a message whose
            // ActionProp carries the model's title and null.
            9 -> {
                (target as VelsaVexViewHolderFirst).let { holder ->
                    holder.sendMessage(
                        VelsaVexMessage(
                            ActionProp((argument as VelsaVexFallBackLayout).title, null)
                        )
                    )
                }
                return
            }

            10 -> {
                (target as VelsaVexViewHolderSecond).let { holder ->
                    holder.sendMessage(
                        VelsaVexMessage(
                            ActionProp((argument as VelsaVexType1).title, null)
                        )
                    )
                }
                return
            }

            11 -> {
                (target as VelsaVexViewHolderFactory).let { holder ->
                    holder.sendMessage(
                        VelsaVexMessage(
                            ActionProp((argument as VelsaVexType2).title, null)
                        )
                    )
                }
                return
            }

            // Copies every PodcastData field into full podcast deep link data, converts it, and
            // posts the result wrapped in an Event to the activity view model's mutableMarkState.
            12 -> {
                (target as MainActivity).let { activity ->
                    val viewModel = activity.getViewModel()
                    val podcastData = argument as PodcastData
                    val deepLink = com.bumptech.glide.c.n(
                        PodcastFullDeepLinkData(
                            podcastData.podcastId,
                            podcastData.episodeId,
                            podcastData.source,
                            podcastData.shareLink,
                            podcastData.title,
                            podcastData.description,
                            podcastData.imageUrl,
                            podcastData.audioUrl,
                            podcastData.category,
                            podcastData.duration
                        )
                    )
                    viewModel.mutableMarkState.value = Event(deepLink)
                }
                return
            }

            // The search field is cleared before the fragment is notified, so onSearchCleared sees
            // empty text.
            13 -> {
                ((target as ComponentContainer).searchEditText as EditText).let { editText ->
                    editText.setText("")
                    (argument as SearchFeedViewPagerHostFragment).onSearchCleared()
                }
                return
            }

            // The wrapped listener runs with the same clicked view, and only then is
            // dispatchDismiss(1) called on the handle.
            14 -> {
                (target as SnackbarHandle).let { handle ->
                    (argument as View.OnClickListener).onClick(view)
                    handle.dispatchDismiss(1)
                }
                return
            }

            // Kinds 15 to 21, 27, 28 and the default pass target, argument and the clicked view to
            // static handlers. Argument roles differ per handler; for example, kind 19 passes a
            // String as target and the fragment as argument.
            15 -> {
                NotificationBannerPromptViewHolder.onPromptClick(
                    target as NotificationBannerPromptViewHolder,
                    argument as NotificationBannerPrompt,
                    view
                )
                return
            }

            16 -> {
                NewsDetailFragment.onFabClick(
                    target as NewsDetailFragment,
                    argument as ExtendedFloatingActionButton,
                    view
                )
                return
            }

            17 -> {
                NewsDetailViewHolder.onMediaPlayClick(
                    target as LayoutDetailMediaBinding,
                    argument as NewsDetailViewHolder,
                    view
                )
                return
            }

            18 -> {
                NewsFeedTrendingTopicsHostFragment.onOptionMenuClicked(
                    target as NewsFeedTrendingTopicsHostFragment,
                    argument as TrendingTopicInfoParcel,
                    view
                )
                return
            }

            19 -> {
                NewsFeedViewPagerHostFragment.onGamesMenuClick(
                    target as String,
                    argument as NewsFeedViewPagerHostFragment,
                    view
                )
                return
            }

            20 -> {
                NewsSubCategoryFeedFragment.onOptionMenuClick(
                    target as NewsSubCategoryFeedFragment,
                    argument as FeedSource.Category,
                    view
                )
                return
            }

            21 -> {
                VideoImageGalleryItemViewHolder.onThumbnailClick(
                    target as VideoImageGalleryItemViewHolder,
                    argument as Function1<Long, Unit>,
                    view
                )
                return
            }

            // Nothing happens when the banner has no action. Otherwise
            // RewardsBannerClickContinuation is launched through CoroutineLauncher in the view
            // model's viewModelScope.
            22 -> {
                (target as ProfileFragment).let { fragment ->
                    val viewModel = fragment.getViewModel()
                    (argument as RewardsBanner).let { banner ->
                        banner.action?.let { action ->
                            CoroutineLauncher.launch(
                                3,
                                viewModel.viewModelScope,
                                null,
                                RewardsBannerClickContinuation(viewModel, action, banner, null)
                            )
                        }
                    }
                }
                return
            }

            // The button component's action is handed to the holder's click handler.
            23 -> {
                (target as ButtonFullHolder).buttonClickHandler.onButtonClicked(
                    (argument as ButtonFullT1UiComponent).action
                )
                return
            }

            // Reads adapterPosition rather than bindingAdapterPosition and passes it to the
            // dispatching function.
            24 -> {
                val position = (argument as ExploreViewHolder).adapterPosition
                (target as DispatchingFunction).invoke(position)
                return
            }

            // Any nonzero volume becomes 0 and 0 becomes 1, so 0.5 mutes to 0 and the next click
            // restores 1. The icon shows level 1 whenever the volume is not above zero.
            25 -> {
                (target as MediaPreviewVideoFragment).let { fragment ->
                    fragment.videoAppSessionProps.volume =
                        if (fragment.videoAppSessionProps.volume != 0.0f) 0.0f else 1.0f
                    fragment.exoPlayer.setVolume(fragment.videoAppSessionProps.volume)
                    (argument as ImageButton).setImageLevel(
                        if (!(fragment.videoAppSessionProps.volume > 0.0f)) 1 else 0
                    )
                }
                return
            }

            // Only a CTA of type NONE acts: the back stack is popped inclusively, removing the
            // settings destination too. Other types do nothing here.
            26 -> {
                (target as CtaData).let { cta ->
                    if (cta.type == "NONE") {
                        (argument as CancelSubscriptionSuccessFragment).findNavController().popBackStack(
                            R.id.settingFragment,
                            true
                        )
                    }
                }
                return
            }

            27 -> {
                FeedCategoryViewHolder.dispatchItemClick(
                    target as Function1<String, Unit>,
                    argument as FeedCategoryViewHolder,
                    view
                )
                return
            }

            28 -> {
                IconsWidgetViewHolder.onShareClick(
                    target as IconsWidgetViewHolder,
                    argument as String,
                    view
                )
                return
            }

            else -> {
                // Reached by every kind not listed above.
                IconsWidgetViewHolder.onCtaClick(
                    target as IconsWidgetViewHolder,
                    argument as IconsWidgetFeedItem.IconsWidgetCta,
                    view
                )
                return
            }
        }
    }
}
