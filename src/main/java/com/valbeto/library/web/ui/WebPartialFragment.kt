package com.valbeto.library.web.ui

import com.valbeto.libraries.actions.data.WebPartialDeepLinkData
import app.model3.ContentItem
import registry.bundleLazyArgs

/**
 * Partial web page; it differs from the full variant only in the deep-link type it reads.
 */
class WebPartialFragment : WebViewFragment() {
    private val viewModel: WebPartialDeepLinkData by bundleLazyArgs()
    override val pageArgs: ContentItem get() = viewModel

    companion object {
    }
}
