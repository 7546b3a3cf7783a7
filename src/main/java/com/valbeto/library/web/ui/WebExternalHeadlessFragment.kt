/*
 * Opens a deep-link URL outside the app with no UI of its own: on attach it decodes its arguments
 * and hands the URL and source to the link launcher with an external-web target. It then navigates
 * up so that it leaves.
 */
package com.valbeto.library.web.ui

import android.content.Context
import androidx.navigation.fragment.findNavController
import bundle.decodeTo
import com.valbeto.libraries.actions.data.WebExternalDeeplinkData
import links.launchLinkAction
import app.registry3.Hyperlink
import app.registry3.HyperlinkTarget
import app.screen3.BaseFragment

class WebExternalHeadlessFragment : BaseFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val deeplinkData = requireArguments().decodeTo<WebExternalDeeplinkData>()
        launchLinkAction(
            context = context,
            hyperlink = Hyperlink(
                url = deeplinkData.url, target = HyperlinkTarget.EXTERNAL_WEB
            ),
            source = deeplinkData.source
        )
        findNavController().navigateUp()
    }
}
