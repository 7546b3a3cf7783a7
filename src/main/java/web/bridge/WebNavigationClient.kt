/*
 * A WebViewClient that relays page lifecycle to WebViewCallbacks and hands mailto: and tel: links
 * to other apps. onPageStarted records currentUrl, which reportResourceError then uses to decide
 * whether a failed request is reported. Page start, commit-visible and finish map to onReload,
 * onDismiss and attachWebView. Both shouldOverrideUrlLoading overloads funnel into
 * handleSpecialUrl, which returns true only for mail or dial links, so any other URL keeps loading
 * in the WebView.
 */
package web.bridge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import logging.LoggerHolder
import app.webbridge.WebViewCallbacks
import tracking.TrackingUtils

class WebNavigationClient
    constructor(
        private val navigationListener: WebViewCallbacks,
    ) : WebViewClient() {
        // Set on each page start; null until the first one.
        var currentUrl: String? = null

        private fun reportResourceError(
            request: WebResourceRequest,
            statusCode: Int?,
        ) {
            // A request without a URL reports nothing.
            request.url?.let { url ->
                val isSameUrl =
                    currentUrl?.contains(url.toString()) ?: false
                if (!isSameUrl) {
                    // Checking if the domain is the same:
                    val primaryDomain = "examplenews"

                    // Hosts containing the fixed primaryDomain text also count as same domain,
                    // whatever the current page.
                    val isSameDomain =
                        url.host?.contains(primaryDomain) == true ||
                            currentUrl?.let {
                                // Check if the base domain and the request domain are the same.
                                val domain = Uri.parse(it).host
                                val requestDomain = url.host
                                // Case-insensitive containment either way, so a subdomain and its
                                // parent match.
                                domain != null && requestDomain != null && (
                                    domain.contains(requestDomain, true) ||
                                        requestDomain.contains(domain, true)
                                )
                            } == true

                    // Other requests are only reported for js files on the page's own domain.
                    if (!isSameDomain || url.lastPathSegment?.endsWith(".js") != true) {
                        return
                    }
                }
                // statusCode is the WebView error code from onReceivedError, or null for HTTP
                // errors.
                navigationListener.onProgressChanged(statusCode)
            }
        }

        override fun onPageCommitVisible(
            view: WebView?,
            url: String?,
        ) {
            super.onPageCommitVisible(view, url)
            // Fires when the new page's content first becomes visible.
            navigationListener.onDismiss()
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // The view may be null; it is passed on as is.
            navigationListener.attachWebView(view)
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            // Stored before later resource errors arrive so they are judged against this page.
            currentUrl = url
            navigationListener.onReload()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            reportResourceError(request, error.errorCode)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // A null request is ignored.
            request?.let { reportResourceError(it, null) }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean = handleSpecialUrl(view, request?.url)

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            urlString: String?,
        ): Boolean {
            // An empty or null string gives no URI, so loading is not overridden.
            val uri =
                if (urlString.isNullOrEmpty()) {
                    null
                } else {
                    Uri.parse(urlString)
                }
            return handleSpecialUrl(view, uri)
        }

        private fun handleSpecialUrl(
            view: WebView?,
            uri: Uri?,
        ): Boolean {
            // Returning false lets the WebView load the URL itself.
            if (uri == null || view == null) return false

            return try {
                when {
                    // The link is given to an external app and true stops the WebView from loading
                    // it.
                    MailTo.isMailTo(uri.toString()) -> {
                        openMailTo(view.context, uri)
                        true
                    }

                    uri.toString().startsWith("tel:") -> {
                        openDialer(view.context, uri)
                        true
                    }

                    else -> false
                }
            } catch (ex: Exception) {
                // Any failure while launching is logged and false is returned, so the WebView
                // tries to load the URL itself.
                TrackingUtils.logError(
                    "web_exception",
                    "WebView override url $ex.message",
                    ex,
                )
                false
            }
        }

        companion object {
            /**
             * Helper method to open mail intent
             * supports cc, to, subject and body.
             */
            fun openMailTo(
                ctx: Context,
                uri: Uri,
            ) {
                // Recipients, cc, subject and body come from the parsed link; the intent data
                // holds only the scheme.
                val mailTo = MailTo.parse(uri.toString())
                // ACTION_SENDTO with mailto data limits the chooser to email apps.
                val i = Intent(Intent.ACTION_SENDTO)
                i.data = "mailto:".toUri()
                i.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(mailTo.to),
                )
                // Cc is added only when the link has a non-blank cc.
                if (!mailTo.cc.isNullOrBlank()) {
                    i.putExtra(
                        Intent.EXTRA_CC,
                        arrayOf(mailTo.cc),
                    )
                }
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                try {
                    ctx.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                    LoggerHolder.logger.v("ACTION_SEND not found: $ex")
                }
            }

            fun openDialer(
                ctx: Context,
                uri: Uri,
            ) {
                // The dialer receives the tel: URI unchanged.
                val i = Intent(Intent.ACTION_DIAL, uri.toString().toUri())
                try {
                    ctx.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                    LoggerHolder.logger.v("ACTION_DIAL not found: $ex")
                }
            }
        }
    }
