package app.analytics

import android.net.Uri
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.consent2.ConsentCallback
import app.consent2.ConsentError
import app.consent2.ConsentRequestHolder
import app.consent2.ConsentWebHandler
import com.valbeto.library.web.ui.WebViewFallbackActivity
import com.google.android.gms.internal.ads.cv
import com.google.android.gms.internal.ads.ev
import com.google.android.gms.internal.ads.pv
import com.google.android.material.appbar.MaterialToolbar
import logging.AppLogger
import parcel.InAppNotificationBanner
import parcel.InAppNotificationInterstitial
import parcel.InAppNotificationPresenter
import util.BundleParser
import java.net.URLDecoder

/**
 * Web view client shared by the web fallback screen (0), in-app messages (1, 2), the ads native
 * bridge (3) and the consent form (4); [kind] selects the behaviour for [target].
 */
class InAppWebViewClient(private val target: Any?, private val kind: Int) : WebViewClient() {

    override fun onLoadResource(view: WebView?, url: String?) {
        when (kind) {
            4 -> {
                val handler = target as ConsentWebHandler
                if (url != null && url.startsWith("consent://")) {
                    handler.formPresenter.handleConsentUrl(url)
                }
            }
            else -> super.onLoadResource(view, url)
        }
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        when (kind) {
            0 -> {
                super.onPageCommitVisible(view, url)
                val activity = target as WebViewFallbackActivity
                val binding = activity.binding
                val title = view.title
                val toolbar: Toolbar = binding.toolbar as MaterialToolbar
                toolbar.title = title
                var subtitle = url
                if (subtitle != null && URLUtil.isNetworkUrl(subtitle)) {
                    val uri = Uri.parse(subtitle)
                    subtitle = "${uri.scheme}://${uri.host}"
                }
                toolbar.subtitle = subtitle
            }
            else -> super.onPageCommitVisible(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            4 -> {
                val handler = target as ConsentWebHandler
                // The flag makes the log and the flip happen once per handler, and later page
                // loads leave it true.
                if (!handler.wallLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.")
                    handler.wallLoaded = true
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (kind) {
            4 -> {
                val formPresenter = (target as ConsentWebHandler).formPresenter
                val error = ConsentError(2, "WebResourceError($errorCode, $failingUrl): $description")
                // getAndSet(null) takes the callback and clears it in one atomic step, so it fails
                // at most once even if several errors arrive, and later errors find null and call
                // nothing.
                val callback =
                    (formPresenter.requestHolder as ConsentRequestHolder).pendingCallback.getAndSet(null)
                        as ConsentCallback?
                callback?.onFailure(error.toFormError())
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean =
        when (kind) {
            3 -> {
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view)
                val bridge: cv = target as ev
                // Only a crash of the view returned by bridge.a() replaces b. The view is
                // destroyed in every case, and returning true tells WebView the app handled the
                // crash so its process is not killed.
                if (bridge.a() === view) {
                    Log.w(
                        "NativeBridge",
                        "Deallocating the Native bridge as it is unusable. No further events will be generated for this session."
                    )
                    bridge.b = pv(null)
                }
                view.destroy()
                true
            }
            else -> super.onRenderProcessGone(view, detail)
        }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        when (kind) {
            4 -> {
                val url = request.url.toString()
                val handler = target as ConsentWebHandler
                // Returning true cancels the navigation once the presenter has the URL, and false
                // lets the WebView load any other URL itself.
                if (url.startsWith("consent://")) {
                    handler.formPresenter.handleConsentUrl(url)
                    true
                } else {
                    false
                }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        when (kind) {
            // handleInAppAction always returns true, so in-app message pages never navigate inside
            // the WebView and the URL goes to the presenter instead.
            1 -> handleInAppAction(target as InAppNotificationBanner, url)
            2 -> handleInAppAction(target as InAppNotificationInterstitial, url)
            4 -> {
                val handler = target as ConsentWebHandler
                if (url != null && url.startsWith("consent://")) {
                    handler.formPresenter.handleConsentUrl(url)
                    true
                } else {
                    false
                }
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }

    private fun handleInAppAction(presenter: InAppNotificationPresenter, url: String?): Boolean {
        var actionUrl = url
        try {
            val bundle = BundleParser.parse(actionUrl, false)
            if (bundle.containsKey("wzrk_c2a")) {
                val callToAction = bundle.getString("wzrk_c2a")
                if (callToAction != null) {
                    // the call to action and its deep link arrive joined by "__dl__"
                    val parts = "__dl__".toPattern().split(callToAction)
                    if (parts.size == 2) {
                        bundle.putString("wzrk_c2a", URLDecoder.decode(parts[0], "UTF-8"))
                        actionUrl = parts[1]
                    }
                }
            }
            // The click callback runs before the URL is opened and is skipped when actionHandler()
            // returns null.
            presenter.actionHandler()?.onInAppClick(presenter.inAppNotification, bundle, null)
            AppLogger.debug("Executing call to action for in-app: $actionUrl")
            presenter.openActionUrl(bundle, actionUrl)
        } catch (e: Throwable) {
            AppLogger.warn("Error parsing the in-app notification action!", e)
        }
        return true
    }
}
