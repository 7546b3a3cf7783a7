/*
 * Routes observed values for a search feed tab to UI actions, with caseId picking how the untyped
 * event is cast and handled: hyperlink clicks, feed list updates, network footer state, deep
 * links, or a composite UI state. Each field of the composite state is a one-shot Event, so
 * reading it with getContentIfNotHandled consumes it, and a re-delivered state does not repeat
 * toasts, snackbars, sharing or scrolling.
 */
package search.feed

import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.Event
import app.dispatch2.MajorityLineTask
import app.image2.ImageSize
import app.image2.ImageSizes
import app.registry3.DeepLinkResult
import app.nav.util.NavHelpers
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.config.keys.RemoteConfigKeys
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.ktx.toHyperLink
import download.CitySelectionErrorMessage
import kotlinx.coroutines.launch
import links.LazyFactory
import analytics.ArticleMetadata
import app.result.ErrorState
import app.result.NetworkState
import results.ResultUtils
import snackbar.CitySnackbar
import timber.log.Timber

class SearchEventHandler(
    private val fragment: SearchFeedTabItemFragment,
    private val caseId: Int,
) : (Any) -> Unit {
    override fun invoke(event: Any): Unit {
        // Each instance serves one observer; an event whose type does not match its caseId fails
        // the cast with a ClassCastException.
        when (caseId) {
            0 -> {
                val markup = event as HyperlinkMarkup
                // Converts the markup to a hyperlink and opens it from the host activity, passing
                // the fragment's current screen info.
                LazyFactory.openHyperlink(
                    fragment.requireActivity(),
                    markup.toHyperLink(),
                    fragment.screenInfo.current,
                )
                return
            }
            1 -> {
                // An empty list shows the empty-state group and hides the list, while any item
                // reverses both, so exactly one of the two is visible.
                val newsFeeds = event as List<SectionLayout>
                (fragment.binding.emptyStateGroup as Group).visibility =
                    if (newsFeeds.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                (fragment.binding.recyclerView as RecyclerView).visibility =
                    if (newsFeeds.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                fragment.adapter.submitList(
                    newsFeeds,
                    MajorityLineTask(fragment, 11),
                )
                return
            }
            2 -> {
                // Declared var so that an error state can be swapped for a wrapped one before it
                // reaches the footer.
                var newState = event as NetworkState
                Timber.v("Network state updating for ${fragment.searchTypeName} -> $newState")
                // Error states are rebuilt around a CitySelectionErrorMessage pairing a localized
                // string with the original error; every other state passes to the footer
                // unchanged.
                if (newState is ErrorState) {
                    val errorModel =
                        CitySelectionErrorMessage(
                            fragment.getString(
                                2132017769,
                            ),
                            newState.error,
                        )
                    newState = ErrorState(errorModel)
                }
                fragment.networkStateRecyclerViewFooter.updateWith(newState)
                return
            }
            3 -> {
                // The link is returned only on the first read, so it opens once even if the same
                // Event is observed again; null means no link or already handled.
                val internalDeepLink = (event as Event<DeepLinkResult?>).getContentIfNotHandled()
                if (internalDeepLink != null) {
                    NavHelpers.openDeepLink(internalDeepLink, fragment.requireContext(), null, 14)
                }
                return
            }
            else -> {
                val state = event as NewsFeedUiState
                // Sharing runs in a coroutine bound to the view's lifecycle scope, so it is
                // cancelled if the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val shareContent = state.navigateToShare.getContentIfNotHandled()
                    if (shareContent != null) {
                        // With the remote-config flag shareSmartUrl true, the dialog receives null
                        // instead of an image URL; with it false, shareContent.imageUrl is passed
                        // through.
                        val updatedShareImageUrl =
                            if (ResultUtils.getValue(RemoteConfigKeys.shareSmartUrl) as Boolean) {
                                null
                            } else {
                                shareContent.imageUrl
                            }
                        ShareManager.showImageShareDialog(
                            fragment.requireContext(),
                            ShareOptions(
                                "NEWS",
                                ImageSize(ImageSizes.selectImageSize(), 2, 0),
                                ArticleMetadata(
                                    93824,
                                    fragment.screenInfo.current,
                                    shareContent.contentId,
                                    shareContent.contentCategory,
                                    shareContent.contentTitle,
                                    shareContent.authorName,
                                    shareContent.contentType,
                                    shareContent.publishedDatetime,
                                    "Link + Text + Image",
                                    null,
                                    null,
                                    null,
                                    shareContent.subSource,
                                    null,
                                    shareContent.attributionToken,
                                    null,
                                ),
                                isWhatsAppShareOnly = shareContent.isWhatsAppShareOnly,
                            ),
                            LazyFactory.buildShareText(
                                shareContent.title,
                                shareContent.shareUrl,
                                shareContent.category,
                            ),
                            updatedShareImageUrl,
                        )
                    }
                }
                // Any non-null content, whatever its value, shows the long toast.
                val markBookmarkIconSelected = state.markBookmarkIconSelected.getContentIfNotHandled()
                if (markBookmarkIconSelected != null) {
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            fragment.requireContext().resources
                                .getText(
                                    2132017729,
                                ),
                            1,
                        ).show()
                }
                val nextBookmarkNoInternetState =
                    state.bookmarkNoInternetState.getContentIfNotHandled()
                if (nextBookmarkNoInternetState != null) {
                    // Rebinds the row at the reported position, then shows a long toast whose
                    // message is chosen by the bookmarked flag.
                    fragment.adapter.notifyItemChanged(nextBookmarkNoInternetState.position)
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            if (nextBookmarkNoInternetState.bookmarked) {
                                2132017750
                            } else {
                                2132017729
                            },
                            1,
                        ).show()
                }
                val showBookmarkSnackBar = state.showBookmarkSuccessMessage.getContentIfNotHandled()
                // Only a true value shows the snackbar; false or an already handled event does
                // nothing.
                if (showBookmarkSnackBar != null && showBookmarkSnackBar) {
                    // The snackbar kept in fragment.pendingJob is reused when present; otherwise
                    // one is built on the fragment's root view and stored there, so repeated
                    // successes show the same instance.
                    val nextBookmarkSnackBar =
                        fragment.pendingJob ?: fragment.requireView().let { view ->
                            CitySnackbar
                                .make(
                                    view,
                                    view.resources.getText(
                                        2132017763,
                                    ),
                                    0,
                                ).also {
                                    val tVText =
                                        it.view
                                            .findViewById<TextView>(
                                                2131363157,
                                            )
                                    // Gravity 1 centers the text horizontally, and the -1 and -2
                                    // layout params make the text view match its parent's width
                                    // and wrap its content's height.
                                    tVText.gravity = 1
                                    tVText.layoutParams =
                                        LinearLayout.LayoutParams(
                                            -1,
                                            -2,
                                        )
                                }
                        }
                    fragment.pendingJob = nextBookmarkSnackBar
                    nextBookmarkSnackBar.show()
                }
                // Consumes the scroll event and jumps the list to its first item without
                // animating.
                if (state.scrollToTopEvent.getContentIfNotHandled() != null) {
                    (fragment.binding.recyclerView as RecyclerView)
                        .scrollToPosition(0)
                }
                return
            }
        }
    }
}
