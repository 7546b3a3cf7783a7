/*
 * Keeps navigation out of the WebView. Each URL the page tries to load is handed to the system as
 * a VIEW intent, and the WebView is told not to load it itself. A finished page load is reported
 * to the callback given at construction. Failures to start the intent are caught and logged.
 */
package web.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;
import logging.Logger;
import logging.LoggerHolder;

public final class DefaultWebViewClient extends WebViewClient {
    /**
     * Set to true in the constructor and final, so both shouldOverrideUrlLoading overloads always
     * take the external path.
     */
    public final boolean enabled;
    public final Function1<WebView, kotlin.Unit> pageFinishedCallback;

    public DefaultWebViewClient(Function1<WebView, kotlin.Unit> callback) {
        this.pageFinishedCallback = callback;
        this.enabled = true;
    }

    public static void openExternalUrl(WebView webView, String url) {
        if (webView != null && url != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Context context = webView.getContext();
                if (context != null) {
                    // Started with the WebView's context; a failure such as no app being able to
                    // handle the URL is caught below.
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Logger logger = LoggerHolder.logger;
                // Logs only when at least one sink is registered.
                if (LoggerHolder.sinks.length > 0) {
                    logger.log(6, null, "DefaultWebViewClient: ex : " + e.getMessage() + " ");
                }
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            this.pageFinishedCallback.invoke(webView);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (this.enabled) {
            openExternalUrl(webView, url);
            // True tells the WebView not to load the URL itself.
            return true;
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (this.enabled) {
            openExternalUrl(webView, String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
            return true;
        }
        return false;
    }
}
