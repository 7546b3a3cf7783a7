/*
 * Acts on an in-app update deep link as soon as the fragment is created, then pops itself off the
 * back stack. If the host activity implements UpdateHost, the activity is asked to prompt an
 * in-app update of the linked type. Otherwise the app's store page is opened, first through the
 * market scheme and, if starting that fails, through the web store address.
 */
package com.valbeto.playcorelib.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.registry3.BundleLazy
import com.valbeto.libraries.actions.data.InAppUpdateDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.ui.MainActivity
import app.nav.util.NavHelpers
import app.main.PromptConfig
import app.screen3.BaseFragment
import update.UpdateHost

class InAppUpdateHeadlessFragment : BaseFragment() {

    /**
     * The deep-link arguments are decoded only when args is first read in onCreate.
     */
    private val args: InAppUpdateDeeplinkData by BundleLazy(InAppUpdateDeeplinkData::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sourcePage = args.source
        val currentPage = args.source
        val destSection = NavHelpers.getSourceSection(this)
        val applicationContext = requireContext().applicationContext
        (requireContext().applicationContext as BaseApplication).getCoreComponent()

        // The safe cast yields null for any host activity that does not implement UpdateHost,
        // which selects the store path.
        val activity = (requireActivity() as? UpdateHost)
        if (activity != null) {
            showForegroundAppUpdate(activity, args.updateType)
        } else {
            try {
                val uri =
                    Uri.parse("market://details?id=${requireContext().applicationContext.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(requireContext(), intent, null)
            } catch (e: Exception) {
                val myAppLinkToMarket =
                    Uri.parse("http://play.google.com/store/apps/details?id=${requireContext().applicationContext.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, myAppLinkToMarket)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(requireContext(), intent, null)
            }
        }

        // This runs on both paths, so the fragment leaves the back stack right after starting the
        // update or the store page.
        findNavController().popBackStack()
    }

    private fun showForegroundAppUpdate(
        activity: UpdateHost,
        updateType: String
    ) {
        (activity as MainActivity).setupInAppUpdate(
            PromptConfig(
                updateType,
                0
            )
        )
    }
}
