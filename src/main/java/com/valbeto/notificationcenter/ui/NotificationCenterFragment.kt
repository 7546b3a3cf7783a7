/*
 * Shows notification pages in a view pager. On view creation it decodes the deep-link arguments
 * into a screen info and builds the view model factory by hand, so the view model's telemetry
 * reports against that screen. It then wires the pager adapter, page-change listener, back
 * handling and toolbar menu, and records a visit. The factory must be assigned before viewModel is
 * first read, because the delegate asks for viewModelFactory at that moment. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.valbeto.notificationcenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.NotificationCenterDeepLinkData
import com.valbeto.notificationcenter.R
import com.valbeto.notificationcenter.databinding.FragmentNotificationCenterBinding
import listeners.MenuItemClickListener
import app.di11.ViewModelFactory
import app.nav.util.NavHelpers
import app.notification5.NotificationCenterViewModel
import app.notification5.NotificationPageChangeListener
import app.notification5.NotificationPagerAdapter
import app.notificationcenter.NotificationCenterTelemetry
import app.adapter.attachScrollLock
import app.adapter.getRecyclerView
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import javax.inject.Provider

class NotificationCenterFragment : BaseFragment() {

    val viewModel: NotificationCenterViewModel by viewModels { viewModelFactory }

    /**
     * Assigned in onViewCreated; reading viewModel before that throws, since the viewModels
     * delegate reads this property when it first creates the view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable so the view can be dropped in onDestroyView; every binding!! assumes the view is
     * still alive.
     */
    var binding: FragmentNotificationCenterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentNotificationCenterBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy across
        // back-stack transitions.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was opened without arguments, so this screen
        // must always be reached with deep-link data.
        val data = NotificationCenterDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))
        val screenInfo = ScreenInfo(
            data.source,
            "Notification Section",
            NavHelpers.getSourceSection(this)
        )

        // Builds the screen's dependency graph by hand and injects the view model factory: the
        // view model reports to the telemetry of this screen's info.
        val viewModelProvider = Provider { NotificationCenterViewModel(NotificationCenterTelemetry(screenInfo)) }
        viewModelFactory = ViewModelFactory(mapOf(NotificationCenterViewModel::class.java to viewModelProvider))

        val pagerAdapter = NotificationPagerAdapter(this)
        binding!!.vpViewArticle.run {
            getRecyclerView().attachScrollLock()
            adapter = pagerAdapter
            registerOnPageChangeCallback(NotificationPageChangeListener(this@NotificationCenterFragment))
        }

        viewModel.notificationCenterTelemetry.trackScreenVisited()

        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val pager = binding!!.vpViewArticle
                // For example, on page 2 a back press jumps to page 0 and stays on this screen; a
                // second press on page 0 leaves.
                if (pager.currentItem != 0) {
                    pager.currentItem = 0
                } else {
                    // Disabling first keeps the dispatcher from calling this same callback again,
                    // so the re-dispatched press reaches the next handler.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Bound to the view lifecycle, so the callback is removed with the view and never runs
        // after binding is null.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding!!.bookmarkToolBar.run {
            inflateMenu(R.menu.search)
            setOnMenuItemClickListener(MenuItemClickListener(this@NotificationCenterFragment))
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }


}
