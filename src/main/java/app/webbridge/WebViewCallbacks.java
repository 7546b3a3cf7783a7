/*
 * Callbacks for attaching a WebView, dismissing, reloading and reporting load progress.
 */
package app.webbridge;

import android.webkit.WebView;

public interface WebViewCallbacks {

    void attachWebView(WebView webView);

    void onDismiss();

    void onReload();

    void onProgressChanged(Integer newProgress);
}
