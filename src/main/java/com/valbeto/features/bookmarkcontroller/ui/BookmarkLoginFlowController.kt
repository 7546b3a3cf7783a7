/*
 * Starts the login flow and, after a successful login, sends the user on to the bookmark screen.
 * On first creation it opens the login flow deep link with the caller's source and login message
 * and reports the start to BookmarkViewModel. Each later onActivityCreated reads
 * "isLoginFlowSuccess" from the back stack: on success it opens the bookmark deep link and sets
 * shouldDestroy; on failure it navigates up at once. shouldDestroy is kept through saved state so
 * the controller pops itself the next time it becomes active. onDestroy reports the end to the
 * view model.
 */
package com.valbeto.features.bookmarkcontroller.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import registry.bundleLazyArgs as navArgs
import app.registry3.toDeepLink
import bookmark.viewmodel.BookmarkViewModel
import com.valbeto.features.bookmarkcontroller.di.BookmarkControllerComponent
import com.valbeto.libraries.actions.data.BookmarkDeeplinkData
import com.valbeto.libraries.actions.data.BookmarkLoginControllerDeeplinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import javax.inject.Inject
import logging.LoggerHolder
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class BookmarkLoginFlowController : BaseFragment() {

    private val deeplinkData: BookmarkLoginControllerDeeplinkData by navArgs()
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: BookmarkViewModel
            by viewModels { viewModelFactory }

    private lateinit var screenInfo: ScreenInfo
    /**
     * Becomes true once the bookmark screen has been opened after a successful login. After that,
     * the next onActivityCreated navigates up instead of handling the login result again.
     */
    private var shouldDestroy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenInfo = ScreenInfo(deeplinkData.source, "Bookmark Login Flow Controller", section = getSourceSection())
        // Builds the dependency graph and injects viewModelFactory
        BookmarkControllerComponent.create(requireContext().applicationContext).inject(this)
        // If there is no saved state, or the key is absent, the controller starts as not finished.
        shouldDestroy = savedInstanceState?.getBoolean("shouldDestroy") ?: false
        // A restored controller already started the login flow, which is on the back stack above it.
        if (savedInstanceState == null) {
            openDeepLink(
                (
                    LoginFlowControllerDeepLinkData(
                        deeplinkData.source,
                        loginMessage = deeplinkData.loginMessage,
                    )
                ).toDeepLink(),
                requireContext()
            )
            // Runs only on first creation, together with the deep link, so a recreated controller
            // does not report the start twice.
            viewModel.sendBookmarkLoginFlowInit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("shouldDestroy", shouldDestroy)
    }

    override fun onActivityCreated(
        result: Bundle?
    ) {
        super.onActivityCreated(result)
        LoggerHolder.log(" shouldDestroyNow $shouldDestroy BookmarkLoginFlowController")
        // The controller has already handed off to the bookmark screen, so when it is active again
        // it removes itself from the back stack.
        if (shouldDestroy) {
            findNavController().navigateUp()
            return
        }
        // A null value means no login result has been written to the back stack yet, for example
        // while the login flow is still open, so nothing happens.
        val loginResult = (getBackStackValue("isLoginFlowSuccess") as Boolean?)
        if (loginResult != null) {
                if (loginResult){
                    // The bookmark deep link is built from screenInfo.prev, which ScreenInfo
                    // derives from the source passed in the deep link arguments.
                    openDeepLink(BookmarkDeeplinkData(screenInfo.prev).toDeepLink(), requireContext())
                    shouldDestroy = true
                } else {
                    findNavController().navigateUp()
                }

            }
        }

    override fun onDestroy() {
        // The view model is told before super.onDestroy(), while the fragment-scoped viewModel can
        // still be reached.
        viewModel.sendBookmarkLoginFlowDestroy()
        super.onDestroy()
    }
}
