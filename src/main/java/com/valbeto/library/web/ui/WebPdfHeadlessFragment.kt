/*
 * Opens a deep-link URL as a PDF with no UI of its own: on attach it decodes its arguments and
 * passes the URL and source to the link launcher with a PDF target. It then navigates up so that
 * it leaves.
 */
package com.valbeto.library.web.ui

import android.content.Context
import androidx.navigation.fragment.findNavController
import bundle.decodeTo
import com.valbeto.libraries.actions.data.WebPdfDeeplinkData
import links.launchLinkAction
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import app.screen3.BaseFragment

class WebPdfHeadlessFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val deeplinkData = requireArguments().decodeTo<WebPdfDeeplinkData>()
        launchLinkAction(
            context = context,
            hyperlink = Hyperlink(
                url = deeplinkData.url, target = HyperlinkTarget.PDF
            ),
            source = deeplinkData.source
        )
        findNavController().navigateUp()
    }
}
