/*
 * Turns each FeedViewModel UI state into side effects on its result tab. onChanged reads five
 * event fields in a fixed order: share, bookmark marked, bookmark failed offline, bookmark saved,
 * then scroll to top. Several of them can fire in the same call. Toasts and the share sheet only
 * need the fragment's context, while the snackbar, adapter and list reach into state that the
 * fragment keeps.
 */
package search.feed

import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import analytics.ArticleMetadata
import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import app.image2.ImageSize
import app.image2.ImageSizes
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.watermark.buildShareText
import com.google.android.material.snackbar.Snackbar
import com.valbeto.libraries.newscommonmodels.data.domain.ShareContent

/**
 * A result tab's observer of its FeedViewModel.uiState (the role of the R8-merged
 * SearchEventHandler's last case): a shared result opens the share sheet, a failed bookmark change
 * shows its toast (and redraws the row), a saved bookmark shows the saved snackbar, and a scroll
 * event sends the list back to its top. Each field is a one-shot event, handled once.
 */
class SearchResultUiStateObserver(private val fragment: SearchFeedTabItemFragment) : Observer<NewsFeedUiState> {

    /**
     * requireContext throws IllegalStateException once the fragment is detached, before any event
     * has been read or consumed.
     */
    override fun onChanged(value: NewsFeedUiState) {
        val context = fragment.requireContext()
        // The event's content is cast to a nullable ShareContent; an already handled event yields
        // null and skips the share.
        val shareContent = value.navigateToShare.getContentIfNotHandled() as ShareContent?
        if (shareContent != null) {
            // When the remote flag shareSmartUrl is true, the share goes out without the image.
            val imageUrl = shareContent.imageUrl.takeUnless { FeatureResolver.get<Boolean>(RemoteConfigKeys.shareSmartUrl) }
            // The share text is built from the title, the share URL and the category. The tracking
            // data copies the content's metadata, with the current screen as source.
            ShareManager.share(
                context,
                ShareData(buildShareText(shareContent.title, shareContent.shareUrl, shareContent.category), imageUrl, null),
                ShareOptions(
                    type = "NEWS",
                    imageSize = ImageSize(ImageSizes.selectImageSize(), 2, 0),
                    trackingData = ArticleMetadata(
                        source = fragment.screenInfo.current,
                        contentId = shareContent.contentId,
                        contentCategory = shareContent.contentCategory,
                        contentTitle = shareContent.contentTitle,
                        authorName = shareContent.authorName,
                        contentType = shareContent.contentType,
                        publishedDatetime = shareContent.publishedDatetime,
                        sharingMethod = "Link + Text + Image",
                        subSource = shareContent.subSource,
                        attributeToken = shareContent.attributionToken,
                    ),
                    isWhatsAppShareOnly = shareContent.isWhatsAppShareOnly,
                ),
            )
        }
        if (value.markBookmarkIconSelected.getContentIfNotHandled() != null) {
            // Uses the same string resource as the offline toast shows when isBookmarked is false.
            Toast.makeText(context, context.resources.getText(2132017729), Toast.LENGTH_LONG).show()
        }
        val noInternetState = value.bookmarkNoInternetState.getContentIfNotHandled() as BookmarkNoInternetState?
        if (noInternetState != null) {
            // The row is redrawn before the toast so its bookmark icon matches the reverted state.
            fragment.adapter.notifyItemChanged(noInternetState.position)
            // The message depends on the state's isBookmarked flag, which picks one of two string
            // resources.
            Toast.makeText(context, if (noInternetState.isBookmarked) 2132017750 else 2132017729, Toast.LENGTH_LONG).show()
        }
        // Only a true content shows the snackbar; false or an already handled event does nothing.
        if (value.showBookmarkSuccessMessage.getContentIfNotHandled() == true) {
            // Built once and kept by the fragment, so later successes reuse the same snackbar.
            val snackbar = fragment.snackbar ?: fragment.requireView().let { view ->
                Snackbar.make(view, view.resources.getText(2132017763), Snackbar.LENGTH_SHORT).also {
                    // The message view's gravity and layout params are adjusted only on a newly
                    // made snackbar; a reused one keeps them.
                    val text = it.view.findViewById<TextView>(2131363157)
                    text.gravity = 1
                    text.layoutParams = LinearLayout.LayoutParams(-1, -2)
                }
            }
            fragment.snackbar = snackbar
            snackbar.show()
        }
        if (value.scrollToTopEvent.getContentIfNotHandled() != null) {
            // binding!! throws if the tab's view was destroyed, so this event needs the view to
            // exist when it arrives.
            fragment.binding!!.recyclerView.scrollToPosition(0)
        }
    }
}
