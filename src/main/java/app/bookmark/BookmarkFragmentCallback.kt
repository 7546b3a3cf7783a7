/*
 * Applies values observed by the bookmark list screen, with the type code fixing what the value is
 * and which part of the fragment it updates. Code 0 renders a FeedUiState, code 1 forwards an info
 * click, code 2 submits a paged list, codes 3 and 4 update the header and footer, and any other
 * code sets the free tag. Code 2 captures the scroll position and hands it to a
 * DeferredBookmarkAction, which writes it into the state that code 0 later scrolls to.
 */
package app.bookmark

import app.registry3.toDeepLink
import android.widget.Toast
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import appconfig.ConfigAppKeyValue
import com.valbeto.features.bookmark.R
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.config.keys.RemoteConfigKeys
import developerkeys.DeveloperConfigKeys
import errors.CityErrorMessage
import app.clicks.FeedItemViewHolder
import logging.Logger
import app.result.ErrorState
import app.result.NetworkState
import network.Resource
import networkext.dataOrNull
import remoteconfig.cloneAsValues
import sharetext.createShareTitleText
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import analytics.ArticleMetadata

class BookmarkFragmentCallback(
    private val fragment: BookmarkFragment,
    private val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> with(fragment) {
                val uiState = value as FeedUiState
                Logger.v { " initUIStateObserver : Response on UI $uiState" }
                // Share runs only when the event yields content. When the shareSmartUrl flag is
                // on, ShareData gets a null imageUrl and keeps only the title text built from the
                // title, share URL and category.
                uiState.shareData.getContentIfNotHandled()?.let {
                    val imageUrl = if (cloneAsValues(RemoteConfigKeys.shareSmartUrl)) null else it.imageUrl
                    ShareManager.share(
                        activity = requireContext(),
                        shareData = ShareData(
                            title = createShareTitleText(it.title, it.shareUrl, it.category),
                            info = null,
                            imageUrl = imageUrl,
                        ),
                        shareOptions = ShareOptions(
                            type = "NEWS",
                            imageSize = FeedItemViewHolder.IMAGE_SIZE_FEED,
                            trackingData = ArticleMetadata(
                                screenSource = screenInfo.current,
                                articleId = it.contentId,
                                category = it.contentCategory,
                                title = it.contentTitle,
                                authorId = it.authorName,
                                articleType = it.contentType,
                                publishedAt = it.publishedDatetime,
                                shareType = "Link + Text + Image",
                                mediaName = it.subSource,
                            ),
                            isWhatsAppShareOnly = it.isWhatsAppShareOnly
                        )
                    )
                }

                (uiState.scrollToTopEvent.getContentIfNotHandled())?.let {
                    if (it) {
                        // The scroll runs only when the first fully visible row is past the top,
                        // for example 5. A 0 means the list is already at the top, and -1 means no
                        // row is fully visible, so both skip the jump.
                        if ((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0) {
                            binding.recyclerView.scrollToPosition(0)
                        }
                    }
                }

                // This event shows the marked text, as its name says added.
                uiState.showBookmarkAddedSuccessMessageEvent.getContentIfNotHandled()?.let {
                    Toast.makeText(
                        requireContext(),
                        requireContext().resources.getText(com.valbeto.libraries.newscommonui.R.string.bookmark_marked_success_message),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                uiState.showBookmarkMarkUnmarkSuccessMessageEvent.getContentIfNotHandled()
                    ?.let {
                        // Rebinding the row at the event's position redraws it, and the toast text
                        // is then chosen by isMarked.
                        binding.recyclerView.adapter?.notifyItemChanged(it.position)
                        val message =
                            if (it.isMarked) com.valbeto.libraries.newscommonui.R.string.bookmark_marked_success_message else com.valbeto.libraries.newscommonui.R.string.bookmark_unmarked_success_message
                        Toast.makeText(
                            requireContext(),
                            message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                // A failed action only rebinds its row from the adapter's current data and shows
                // no toast.
                uiState.showBookmarkActionFailedMessageWithoutToast.getContentIfNotHandled()
                    ?.let { position ->
                        binding.recyclerView.adapter?.notifyItemChanged(position)
                    }

                // Restores the position captured by the code 2 branch, so a captured 7 scrolls to
                // row 7.
                val scrollToPositionEvent = uiState.scrollToPositionEvent
                Logger.v { "handleScrollToPosition $scrollToPositionEvent" }
                scrollToPositionEvent.getContentIfNotHandled()?.let { position ->
                    // -1 means there is no position to restore
                    if (position != -1) {
                        Logger.v { "scrolling to position $position" }
                        binding.recyclerView.scrollToPosition(position)
                    }
                }
            }

            1 -> {
                val item = value as BookmarkRepository
                fragment.viewModel.onBookmarkInfoClicked(item)
            }

            // The first fully visible position is read before the new list is submitted. It goes
            // to a type 0 DeferredBookmarkAction, which stores it as scrollToPositionEvent when
            // run. An empty list yields -1, which the code 0 branch ignores.
            2 -> with(fragment) {
                @Suppress("UNCHECKED_CAST")
                val adapter = value as PagedList<NewsFeedParsedDataModel>?
                val scrollPosition =
                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()

                this.adapter?.submitList(
                    adapter,
                    DeferredBookmarkAction(scrollPosition, 0, this),
                )
            }

            3 -> with(fragment) {
                // A null state throws at the !! check. An ErrorState is rewrapped with the generic
                // something-went-wrong text plus the original error, and every other state reaches
                // the header unchanged.
                val networkState = value as NetworkState?
                Logger.v { "1... repoResult.networkState.collect $networkState" }
                loadStateHeader?.updateWith(
                    when (val state = networkState!!) {
                        is ErrorState -> {
                            ErrorState(
                                CityErrorMessage(
                                    getString(R.string.something_went_wrong),
                                    state.error
                                )
                            )
                        }
                        else -> state
                    }
                )
            }

            4 -> with(fragment) {
                val state = value as ScreenState
                // LOADING yields the NONE sentinel. EMPTY builds an info item with head and tail
                // messages and a news feed home deep link carrying -1L.
                val bookmarkInfo = when (state) {
                    ScreenState.LOADING -> BookmarkRepository.NONE
                    ScreenState.EMPTY -> BookmarkRepository(
                        getString(R.string.bookmark_remaining_head_msg),
                        getString(R.string.bookmark_remaining_tail_msg),
                        NewsFeedHomeDeepLinkData(screenInfo.current, -1L).toDeepLink()
                    )
                }
                loadStateFooter?.updateWith(bookmarkInfo)
                // The check is by identity with NONE, so only the item built for EMPTY is reported
                // as shown.
                if (bookmarkInfo !== BookmarkRepository.NONE) {
                    viewModel.onBookmarkInfoShown()
                }
            }

            else -> with(fragment) {
                // Counts as subscribed only when the resource data is exactly true, and a null
                // resource throws at the !! check.
                val isSubscribed = (value as Resource<*>?)!!.dataOrNull() == true
                // The free tag is shown only while the hybrid paywall is on and the user is not subscribed
                val showEnglishFree = !(java.lang.Boolean.parseBoolean(
                    ConfigAppKeyValue(DeveloperConfigKeys.DEVELOPER_EN_HYBRID_PAYWALL) as String?
                ) && !isSubscribed)
                // With the paywall flag set to "true" and no subscription, showEnglishFree is
                // false, so freeTagHidden becomes false. A subscriber, or a missing or non-true
                // flag, gives true. The full rebind runs only when the value changes.
                adapter?.let {
                    if (it.freeTagHidden != showEnglishFree) {
                        it.freeTagHidden = showEnglishFree
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
