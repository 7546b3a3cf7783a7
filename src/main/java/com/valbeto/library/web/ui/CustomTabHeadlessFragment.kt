/*
 * Opens a deep-link URL in a custom tab with no UI of its own: it decodes its arguments in
 * onCreate, launches the tab with the URL and source, then leaves.
 */
package com.valbeto.library.web.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import bundle.decodeTo
import com.valbeto.libraries.actions.data.CustomTabDeepLinkData
import customtab.launchCustomTabUrl
import app.screen3.BaseFragment

class CustomTabHeadlessFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deeplinkData = requireArguments().decodeTo<CustomTabDeepLinkData>()
        val context = requireContext()
        launchCustomTabUrl(context = context, url = deeplinkData.url, source = deeplinkData.source)
        // Popping right after the launch keeps this empty screen off the back stack.
        findNavController().popBackStack()
    }
}
