package com.valbeto.library.web.ui

import com.valbeto.libraries.actions.data.WebPartialDeepLinkData
import app.model3.ContentItem
import registry.bundleLazyArgs
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Partial web page; it differs from the full variant only in the deep-link type it reads.
 */
class WebPartialFragment : WebViewFragment() {
    private val viewModel: WebPartialDeepLinkData by bundleLazyArgs()
    override val pageArgs: ContentItem get() = viewModel

    companion object {
        /**
         * A web tab of the home pager: the page at [url] under [displayName]. The arguments are the
         * deep-link fields as text (read back through the bundle decoder, which decodes each one;
         * [source] comes encoded).
         */
        fun newInstance(displayName: String, url: String, source: String, showActionBar: String): Fragment =
            WebPartialFragment().apply {
                arguments = Bundle().apply {
                    putString("displayName", Uri.encode(displayName))
                    putString("url", Uri.encode(url))
                    putString("source", source)
                    putString("showActionBar", showActionBar)
                }
            }
    }
}
