/*
 * Acts as a fragment in front of an action that needs login. On first creation it opens the login
 * flow through a deep link that cannot be skipped and is marked as coming from an actionable
 * dependency. When its view is created again, it reads the login outcome from the back stack. On
 * success it starts the action stored in its arguments and sets shouldDestroyNow, and on failure
 * it navigates up. shouldDestroyNow is saved with the instance state, so the fragment pops itself
 * the next time its view is created.
 */
package com.valbeto.loginprofilepreferences.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.valbeto.libraries.actions.data.LoginActionableControllerDeeplinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import databinding.LoginFlowBinding
import app.registry3.BundleLazy
import app.registry3.DeepLinks
import app.registry3.toDeepLink
import navigation.getBackStackValue
import navigation.navigateToDeeplink
import app.screen3.BaseFragment
import timber.log.Timber

class LoginActionableFlowController : BaseFragment() {

    /**
     * Decoded lazily from the arguments bundle, so it is first read in onCreate, where
     * requireArguments is valid.
     */
    private val deeplinkData: LoginActionableControllerDeeplinkData by
        BundleLazy(LoginActionableControllerDeeplinkData::class) { requireArguments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tracking event is passed when it is non-null, otherwise the source.
        val outgoingNavDeeplink = LoginFlowControllerDeepLinkData(
            deeplinkData.trackingEvent ?: deeplinkData.source,
            skippable = false,
            loginMessage = deeplinkData.loginMessage,
            isFromActionableDependency = true,
        ).toDeepLink()
        // Restores the flag after recreation, so a fragment that already started the action still
        // leaves instead of starting it a second time.
        shouldDestroyNow = savedInstanceState?.getBoolean("shouldDestroyNow") ?: false
        // Runs in onCreate, so the login flow opens once per creation of this fragment, not on
        // every view recreation; a restored fragment already opened it, and it is above this one.
        if (savedInstanceState == null) navigateToDeeplink(outgoingNavDeeplink, requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shouldDestroyNow", shouldDestroyNow)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = LoginFlowBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null until the login flow has stored an outcome, for example on the first view creation;
        // the fragment then just shows the inflated layout.
        val isLoginFlowSuccess: Boolean? = getBackStackValue("isLoginFlowSuccess")
        if (Timber.treeCount > 0) {
            Timber.v(" shouldDestroyNow $shouldDestroyNow LoginActionableFlowController")
        }
        // Checked before the login outcome, so once the action has been started, a later view
        // creation pops this fragment rather than starting the action again from the same back
        // stack value.
        if (shouldDestroyNow) {
            findNavController().navigateUp()
            return
        }
        isLoginFlowSuccess?.let {
            if (it) {
                startActivity(
                    DeepLinks.internalNavIntent(
                        dbMetaDataJson = deeplinkData.actionJson,
                        source = deeplinkData.source,
                    )
                )
                // Does not navigate up now; the flag takes effect the next time onViewCreated
                // runs.
                shouldDestroyNow = true
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private var shouldDestroyNow: Boolean = false
}
