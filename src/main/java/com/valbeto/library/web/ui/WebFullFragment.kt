/*
 * Supplies the base web view screen with its page arguments, read lazily from the fragment's
 * bundle as full deep-link data.
 */
package com.valbeto.library.web.ui

import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import app.model3.ContentItem
import registry.bundleLazyArgs

class WebFullFragment : WebViewFragment() {
    private val viewModel: WebFullDeepLinkData by bundleLazyArgs()
    override val pageArgs: ContentItem get() = viewModel
}
