/*
 * Applies changes from an EpaperFragment's observed sources to its UI, with kind choosing how the
 * untyped value is cast and used. Kind 0 feeds the adapter's list, 1 opens a deep link from an
 * event, 2 applies a screen state to the binding, and any other kind shows a first-run hint
 * anchored on a menu item. Each branch reads the fragment's adapter, binding, view model or menu
 * items, so these must exist before a change arrives, and a value of the wrong type for its kind
 * fails its cast.
 */
package epaper.ui.support

import android.os.Handler
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import app.base.Event
import app.menu.MenuActionView
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import com.valbeto.R
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import epaper.ui.EpaperUiState
import epaper.ui.FtueUiState
import kotlinx.coroutines.delay

class EpaperChangeObserver(private val fragment: EpaperFragment, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A null value passes through the nullable cast and goes to submitList as null.
                fragment.epaperAdapter.submitList(t as List<Nothing>?)
            }
            1 -> {
                val event = t as Event<DeepLinkResult>
                // Navigation happens only when the event yields non-null content.
                val deepLink = event.getContentIfNotHandled()
                if(null != deepLink){
                    NavHelpers.openDeepLink(deepLink, fragment.requireContext())
                }
            }
            2 -> {
                val uiState = t as EpaperUiState?
                if (null != uiState) {
                    fragment.binding.apply {
                        // Each state flag sets one view's visibility, so the state alone decides
                        // which layouts show together.
                        retryLayout.root.isVisible = uiState.showRetryLayout
                        noCitySelectedLayout.root.isVisible = uiState.showNoCitySelected
                        noCityAvailableLayout.root.isVisible = uiState.showNoCityAvailable
                        // The no-city text substitutes showMsg into the format resource, while
                        // msgLayout below shows showMsg unchanged.
                        noCityAvailableLayout.messageView.text =
                            String.format(fragment.getString(R.string.no_city_available), uiState.showMsg)
                        msgLayout.root.isVisible = uiState.showMsgLayout
                        msgLayout.messageView.text = uiState.showMsg
                        progressBar.isVisible = uiState.showLoading
                        recyclerView.isVisible = uiState.showView
                        // Comparing to true treats both null and false content as no scroll.
                        if (uiState.scrollToTop.getContentIfNotHandled() == true) {
                            // The scroll runs in the view lifecycle's scope, only while resumed,
                            // after a 100 ms delay, so it is tied to the view's lifecycle rather
                            // than the fragment's.
                            fragment.viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
                                delay(100)
                                fragment.binding.recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
            else -> {
                val state = t as FtueUiState
                when (state.type) {
                    FtueUiState.Type.BALLOON_BOOKMARK -> {
                        // Without a location menu item there is no balloon and
                        // updateBookmarkBalloonState is not called.
                        val menuItem = fragment.locationMenuItem
                        if (menuItem != null) {
                            // A new MenuActionView wraps the menu item so the balloon has a view
                            // to align under; listener kind 0 opens location selection.
                            val menuButton = MenuActionView(fragment.requireContext())
                            menuButton.setMenuItem(menuItem)
                            menuButton.setOnMenuItemClick(
                                EpaperMenuClickListener(
                                    fragment,
                                    0
                                )
                            )
                            fragment.addEditBalloonFactory.showAlignBottom(menuButton)
                            // Runs only after the balloon has been shown.
                            fragment.epaperViewModel.updateBookmarkBalloonState()
                        }
                    }
                    FtueUiState.Type.MENU_CHANGE_DATE -> {
                        val menuItem = fragment.dateMenuItem
                        if (menuItem != null) {
                            val menuButton = MenuActionView(fragment.requireContext())
                            menuButton.setMenuItem(menuItem)
                            menuButton.setOnMenuItemClick(
                                EpaperMenuClickListener(
                                    fragment,
                                    1
                                )
                            )
                            // Handler() binds to the calling thread's Looper; storing it and the
                            // runnable on the fragment keeps a reference to the pending click.
                            val handler = Handler()
                            fragment.handler = handler
                            val runnable = Runnable {
                                menuButton.performClick()
                            }
                            fragment.pendingCallback = runnable
                            // After 2 * 1000 = 2000 ms the wrapped button is clicked
                            // programmatically.
                            handler.postDelayed(
                                runnable,
                                2 * 1000L
                            )
                        }
                    }
                    FtueUiState.Type.NONE -> {
                        /* NO-OP */
                    }
                }
            }
        }
    }
}
