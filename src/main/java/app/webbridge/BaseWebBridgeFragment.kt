/*
 * Connects a web page's bridge calls to the screen's view model, and turns the view model's events
 * back into toasts, navigation, shares and clipboard writes. Most bridge methods forward straight
 * to the view model; openCategory and openIntent decode the page's JSON here first. Each observer
 * registered in onViewCreated reads its event through getContentIfNotHandled and skips the event
 * when that gives null. Every payload decoded here goes through decode, so a bad payload becomes
 * null and a logged exception rather than a crash.
 */
package app.webbridge

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import analytics.ArticleMetadata
import app.context.ContextHolder
import app.nav.util.NavHelpers
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import app.registry3.toDeepLink
import app.screen3.BaseFragment
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.watermark.buildShareText
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.webbridge.data.models.ArticleOpenData
import com.valbeto.libraries.webbridge.data.models.CategoryOpenData
import com.valbeto.libraries.webbridge.data.models.WebArticleShareData
import com.valbeto.libraries.webbridge.data.models.WebGenericShareData
import com.valbeto.libraries.webbridge.data.models.WebIntentData
import com.valbeto.libraries.webbridge.data.models.WebOpenLinkData
import kotlinx.serialization.DeserializationStrategy
import links.launchLinkAction
import tracking.TrackingUtils
import web.bridge.WebAppBridge

/**
 * A screen whose pages talk to the app through the web bridge ([WebAppBridge], handed to the page
 * as "AndroidInterface"). Each bridge call goes to the screen's [BaseWebBridgeViewModel]; the
 * events the view model posts back (toast, share, links, article and category opens, clipboard)
 * are carried out here while the view exists.
 *
 * The page calls the bridge on its own thread, so the calls only post to the view model, or hop
 * to the main thread before they touch the screen.
 */
abstract class BaseWebBridgeFragment : BaseFragment(), WebAppBridge {

    /** The source the screen was opened from; reported with the page's tracking data and links. */
    abstract var baseSource: String

    /**
     * Called anew by every bridge method and by decode, so it needs to return the same view model
     * that the observers in onViewCreated were attached to.
     */
    abstract fun getBaseWebBridgeViewModel(): BaseWebBridgeViewModel

    /** Set by the screen's injector: the application context the bridge's web parts work with. */
    lateinit var webUtils: ContextHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getBaseWebBridgeViewModel()
        // An empty meta data string stands for "no story": the tracking data then carries a null
        // story id.
        viewModel.setInteractivePageTrackingData(baseSource, getMetaData().ifEmpty { null })

        // Observers are bound to the view's lifecycle, so they stop with the view and attach again
        // when a new view is created; an event that was already handled is then skipped.
        viewModel.showToastLiveData.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled() ?: return@observe
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        viewModel.navigateLiveData.observe(viewLifecycleOwner) { event ->
            val deepLink = event.getContentIfNotHandled() ?: return@observe
            NavHelpers.openDeepLink(deepLink, requireContext())
        }
        viewModel.openArticleFromWebLiveData.observe(viewLifecycleOwner) { event ->
            val dictionary = event.getContentIfNotHandled() ?: return@observe
            // A payload that does not decode opens nothing.
            val article = decode(ArticleOpenData.serializer(), dictionary) ?: return@observe
            // The page's source wins; the screen's own source fills in when the page sends none.
            val deepLink =
                NewsDetailDeepLinkData(
                    storyId = article.storyId,
                    catId = article.categoryId,
                    catDisplayName = article.catDisplayName,
                    source = article.source ?: baseSource,
                ).toDeepLink()
            NavHelpers.openDeepLink(deepLink, requireContext())
        }
        viewModel.openFullWebLiveData.observe(viewLifecycleOwner) { event ->
            val url = event.getContentIfNotHandled() ?: return@observe
            NavHelpers.openDeepLink(WebFullDeepLinkData(url, baseSource).toDeepLink(), requireContext())
        }
        viewModel.openLinkLiveData.observe(viewLifecycleOwner) { event ->
            val dictionary = event.getContentIfNotHandled() ?: return@observe
            // A payload that does not decode launches nothing. The target is matched to entry
            // names exactly, case included, so a target spelled in another case also falls back to
            // UNKNOWN.
            val link = decode(WebOpenLinkData.serializer(), dictionary) ?: return@observe
            // A target the app does not know opens as an unknown link (with the system's app).
            val target = HyperlinkTarget.entries.firstOrNull { it.name == link.actionTarget } ?: HyperlinkTarget.UNKNOWN
            launchLinkAction(requireContext(), Hyperlink(link.actionUrl, target), link.source ?: baseSource)
        }
        viewModel.shareArticleLiveData.observe(viewLifecycleOwner) { event ->
            val dictionary = event.getContentIfNotHandled() ?: return@observe
            // A bad payload shares nothing.
            val share = decode(WebArticleShareData.serializer(), dictionary) ?: return@observe
            // Only the text, image, tracking data and watermark flag come from the page; the other
            // options keep their defaults, such as the news type and no fixed target app.
            // buildShareText puts the category before the title and the link on the next line.
            ShareManager.share(
                requireContext(),
                ShareData(
                    text = buildShareText(share.title, share.storyUrl, share.categoryName),
                    imageUrl = share.imageUrl,
                    filePath = null,
                ),
                ShareOptions(
                    trackingData =
                        ArticleMetadata(
                            source = share.source ?: baseSource,
                            contentCategory = share.categoryName,
                            contentTitle = share.title,
                            entityUrl = share.storyUrl,
                        ),
                    shouldApplyWatermark = share.shouldApplyWatermark,
                ),
            )
        }
        viewModel.genericShareV1LiveData.observe(viewLifecycleOwner) { event ->
            val dictionary = event.getContentIfNotHandled() ?: return@observe
            val share = decode(WebGenericShareData.serializer(), dictionary) ?: return@observe
            // Unlike the article share, the page's text is sent as given (null becomes empty), and
            // androidAppPackage, when present, is passed on as the package to share to.
            ShareManager.share(
                requireContext(),
                ShareData(text = share.text.orEmpty(), imageUrl = share.imageUrl, filePath = null),
                ShareOptions(
                    trackingData = ArticleMetadata(source = share.source ?: baseSource),
                    toShareAppPackage = share.androidAppPackage,
                    shouldApplyWatermark = share.shouldApplyWatermark,
                ),
            )
        }
        viewModel.clipboardLiveData.observe(viewLifecycleOwner) { event ->
            val clipData = event.getContentIfNotHandled() ?: return@observe
            // The clipboard service is looked up on each write; requireContext throws when the
            // fragment is detached, but the observer only runs while the view exists.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip has no label; only its plain text is set.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, clipData))
        }
    }

    /**
     * The page's JSON decoded with the view model's lenient Json; a payload that does not decode is
     * logged and gives null, so a faulty page cannot crash the screen.
     */
    private fun <T> decode(deserializer: DeserializationStrategy<T>, dictionary: String): T? =
        try {
            // decodeFromString throws SerializationException for malformed or mismatched JSON, and
            // that class extends IllegalArgumentException, so this one catch covers both; other
            // exceptions still propagate.
            getBaseWebBridgeViewModel().json.decodeFromString(deserializer, dictionary)
        } catch (e: IllegalArgumentException) {
            TrackingUtils.logException("web_exception", "normal", "Web Bridge Json Invalid", e)
            null
        }

    /** Closes the screen, as the back button would. */
    override fun closeScreen() {
        // Bridge calls arrive off the main thread, so the back press is posted to it; when there
        // is no activity (fragment detached), nothing happens.
        activity?.runOnUiThread {
            // The activity is read again inside the block, since it may be gone by the time the
            // post runs.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /** Closes the screen after reporting the page's tracking params, as the tracked back does. */
    override fun closeScreenV2() {
        // Tracking goes first, while the screen and its view model are still alive.
        getBaseWebBridgeViewModel().trackInteractivePageEvent()
        closeScreen()
    }

    /**
     * The forwards below pass the page's raw strings on unchanged, still on the bridge thread.
     */
    override fun enablePullToRefresh(enable: String) = getBaseWebBridgeViewModel().enablePullToRefresh(enable)

    override fun genericShareV1(shareJsonObjectString: String) = getBaseWebBridgeViewModel().genericShareV1(shareJsonObjectString)

    /**
     * Getters like this one answer the page synchronously: the returned string is what the page's
     * call receives.
     */
    override fun getAppUserDataV2(): String = getBaseWebBridgeViewModel().getAppUserData()

    override fun getDeviceInfoData(): String = getBaseWebBridgeViewModel().getDeviceInfoData()

    override fun getLocalData(key: String): String = getBaseWebBridgeViewModel().getLocalData(key)

    override fun getTrackingParams(): String = getBaseWebBridgeViewModel().getTrackingParams()

    override fun getUserConfigResponse(): String = getBaseWebBridgeViewModel().getUserConfigResponse()

    override fun getUserSelectedPreferences(): String = getBaseWebBridgeViewModel().getUserSelectedPreferences()

    override fun openArticleV2(dictionary: String) = getBaseWebBridgeViewModel().openArticle(dictionary)

    override fun openCategory(dictionary: String) {
        // The category payload is decoded here, so a bad one never reaches the view model.
        val categoryOpenData = decode(CategoryOpenData.serializer(), dictionary) ?: return
        getBaseWebBridgeViewModel().handleCategoryOpen(categoryOpenData)
    }

    override fun openFullWeb(webFullUrl: String) = getBaseWebBridgeViewModel().openFullWeb(webFullUrl)

    /**
     * Starts the intent the page describes; answers "true" when an app took it, "false" when the
     * payload does not decode, no app handles it or the target does not let the app start it.
     */
    override fun openIntent(jsonObjectString: String): String {
        // The page gets a string, so every outcome is "true" or "false"; a bad payload answers
        // "false" before any intent is built.
        val data = decode(WebIntentData.serializer(), jsonObjectString) ?: return false.toString()
        // Without an action, the intent views. Example: a payload with only intentUri set gives an
        // ACTION_VIEW intent on that URI, and if no app can view it, the answer is "false".
        val intent = Intent(data.intentAction ?: Intent.ACTION_VIEW)
        data.intentUri?.let { intent.data = it.toUri() }
        // Each optional part is set only when the page sent it; extras are added one key at a
        // time.
        data.intentPackage?.let { intent.setPackage(it) }
        data.intentExtras?.forEach { intent.putExtra(it.key, it.value) }
        // A detached fragment has no context and answers "false" without starting anything.
        val context = context ?: return false.toString()
        return try {
            context.startActivity(intent)
            true.toString()
        } catch (e: ActivityNotFoundException) {
            false.toString()
        } catch (e: SecurityException) {
            false.toString()
        }
    }

    override fun openLink(dictionary: String) = getBaseWebBridgeViewModel().openLink(dictionary)

    override fun openViaDeepLinkJsonData(dictionary: String) = getBaseWebBridgeViewModel().openViaDeepLinkJsonData(dictionary)

    override fun setLocalDataV2(dictionary: String) = getBaseWebBridgeViewModel().setLocalData(dictionary)

    override fun shareArticleV2(dictionary: String) = getBaseWebBridgeViewModel().shareArticle(dictionary)

    override fun showToast(message: String) = getBaseWebBridgeViewModel().showToast(message)

    override fun trackInteractivePage(jsonObjectString: String) = getBaseWebBridgeViewModel().trackInteractivePage(jsonObjectString)

    override fun trackMixpanelEvent(jsonObjectString: String) = getBaseWebBridgeViewModel().sendWebEventsTracking(jsonObjectString)

    /**
     * The clipboard write itself happens later, in the observer, on the main thread.
     */
    override fun writeToClipboard(clipData: String) = getBaseWebBridgeViewModel().writeToClipboard(clipData)
}
