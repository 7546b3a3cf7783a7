/*
 * Base holder for WebView rows. It loads content once per distinct model and remembers each
 * model's rendered height across recycling. On bind, a stored height for the model's hash is
 * applied before loading, or the layout's original height is restored. On unbind, the content
 * height is stored only after the page has finished loading, as reported through the observer
 * passed to createWebViewClient. Subclasses supply the client and the loading.
 */
package app.feed.components

import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.DimensionUtils
import logging.LoggerHolder
import app.uicomponents.models.ExtendedModel

abstract class WebViewHolder(
    viewBinding: WebViewBinding,
    configurationOptions: WebViewOptions,
) : BaseViewHolder(viewBinding) {

    /**
     * Last model loaded; an equal model on the next bind skips reloading.
     */
    private var boundComponent: ExtendedModel? = null
    /**
     * Pending runnable posted after page load; it is cancelled on unbind.
     */
    private var heightRestoreTask: Runnable? = null
    /**
     * Becomes true only after a load callback and one posted turn; nothing shown resets it.
     */
    private var shouldSaveHeight = false
    private val configurationOptions = configurationOptions
    private val webView = viewBinding.webView
    /**
     * The height from the layout XML, or null if the view had no layout params at construction.
     */
    private val initialHeight = webView.layoutParams?.height

    companion object {}

    init {
        // Consuming long presses keeps the WebView from starting text selection.
        webView.setOnLongClickListener { true }
        webView.isLongClickable = false
        webView.webViewClient =
            createWebViewClient(webView) { view ->
                // once the content is loaded, its height is kept on unbind
                val task = Runnable { shouldSaveHeight = true }
                heightRestoreTask = task
                // Posting delays the flag until after the current loop turn following the load
                // callback.
                view.post(task)
            }
        webView.settings.apply {
            // Enabled for every subclass before any content is loaded.
            javaScriptEnabled = true
        }
    }

    abstract fun loadContent(webView: WebView, uiComponent: ExtendedModel)

    abstract fun createWebViewClient(
        webView: WebView,
        observer: (WebView) -> Unit,
    ): WebViewClient

    final override fun bind(uiComponent: Any?) {
        uiComponent as ExtendedModel
        // boundComponent is not cleared on unbind, so rebinding an equal model does not reload.
        if (uiComponent != boundComponent) {
            // The key is the hashCode string, so models with equal hashes share one stored height.
            val componentHash = uiComponent.hashCode().toString()
            // A null savedHeights store disables both restoring and saving heights.
            val savedHeight = configurationOptions.savedHeights?.getInt(componentHash)

            fun presetHeightIfAvailable() {
                // With 900 stored and a current height of 600, the height is set to 900 before
                // loading.
                if (savedHeight != null && savedHeight > 0 && webView.height != savedHeight) {
                    LoggerHolder.v { "MTD:: presetHeightIfAvailable key: $componentHash, height: $savedHeight" }
                    webView.apply {
                        layoutParams =
                            layoutParams.apply { height = savedHeight }
                    }
                } else if ((savedHeight == null || savedHeight <= 0) && initialHeight != null && webView.layoutParams.height != initialHeight) {
                    webView.apply {
                        layoutParams =
                            layoutParams.apply { height = initialHeight }
                    }
                }
            }

            presetHeightIfAvailable()

            boundComponent = uiComponent
            loadContent(webView, uiComponent)
        }
    }

    final override fun unbind() {
        // Cancelling here means a load that finished but whose posted task has not yet run saves
        // no height.
        heightRestoreTask?.let(webView::removeCallbacks)
        if (shouldSaveHeight) {
            boundComponent?.let { component ->
                val hash = component.hashCode().toString()
                // contentHeight is in dp-like units; at density 3, 300 becomes 900 px.
                val height = DimensionUtils.dpToPx(webView.contentHeight)
                if (height > 0) {
                    LoggerHolder.v { "MTD:: saveWebViewHeight key: $hash, height: $height" }
                    configurationOptions.savedHeights?.putInt(hash, height)
                }
            }
        }
        // The superclass unbind runs last, after the height has been stored.
        super.unbind()
    }
}
