/*
 * Hosts the e-paper edition detail flow opened from deep-link data. onCreate injects the factory
 * and asks the view model to show the detail, passing whether a login check is needed. When the
 * view is created, it reads a "result" bundle from the navigation back stack and turns its message
 * into an error status, a loading status or a login status check. It then empties the bundle and
 * sets it as this fragment's navigation result. Status changes go to EpaperDetailNavObserver, and
 * the close button goes back.
 */
package com.valbeto.epaper.epaperedition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.screen3.BaseFragment
import app.registry3.BundleLazy
import app.di11.DependencyGraph
import app.nav.util.NavHelpers
import com.valbeto.epaper.epaperedition.ui.support.EpaperDetailNavObserver
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import epaper.databinding.EpaperDetailControllerBinding
import bravizo.EpaperCropViewModel
import bravizo.ErrorState
import bravizo.LoadingState
import navigation.getBackStackValue as getFromNavigationBackstack
import navigation.setPreviousNavigationResult as removeFromNavigationBackstackAndSaveState

internal class EpaperDetailControllerFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that window
     * when it uses binding!!.
     */
    private var binding: EpaperDetailControllerBinding? = null

    private val viewModel: EpaperCropViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
        // Must run before the next line, because reading viewModel first creates it through the
        // factory it sets.
        DaggerEpaperDetailControllerComponent(requireContext(), coreComponent as DependencyGraph).inject(this)
        // Runs in every onCreate, so a recreated fragment asks for the detail again; reading
        // deepLinkData here is its first use.
        viewModel.showEpaperDetail(deepLinkData.isLoginCheckRequired)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = EpaperDetailControllerBinding.inflate(inflater, container)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Built lazily from the arguments on first read, which is in onCreate; requireArguments throws
     * if none were set.
     */
    val deepLinkData: EpaperEditionControllerDeepLinkData by BundleLazy(
        EpaperEditionControllerDeepLinkData::class
    ) { requireArguments() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when no earlier screen left a result, and in that case the whole block is skipped.
        val bundle = getFromNavigationBackstack<Bundle>("result")

        bundle?.let {
            removeFromNavigationBackstackAndSaveState(it)
            // Both close messages post ErrorState and both open_epaper messages post LoadingState.
            // Any other or missing message falls back to isLoginFlowSuccess: true checks login
            // status, false posts ErrorState, and absent does nothing.
            val message = it.get("navigation_result_key")
            if (message == "subscription_detail_intro_close") {
                viewModel.postStatus(ErrorState.INSTANCE)
            } else if (message == "subscription_expire_close") {
                viewModel.postStatus(ErrorState.INSTANCE)
            } else if (message == "subscription_detail_intro_open_epaper") {
                viewModel.postStatus(LoadingState.INSTANCE)
            } else if (message == "subscription_expire_open_epaper") {
                viewModel.postStatus(LoadingState.INSTANCE)
            } else {
                val isLoginFlowSuccess = getFromNavigationBackstack<Boolean>("isLoginFlowSuccess")
                isLoginFlowSuccess?.let { status ->
                    if (status) viewModel.loginStatus()
                    else viewModel.postStatus(ErrorState.INSTANCE)
                }
            }
            // Emptied before being set as the navigation result, so a later read finds no message
            // to act on.
            it.clear()
            NavHelpers.setNavigationResult(this, it)
        }

        // Registered after any back-stack status has been posted; the observer receives the view
        // model's current status and every later change.
        viewModel.status.observe(viewLifecycleOwner, EpaperDetailNavObserver(this))

        // Goes through the dispatcher, so any registered back callbacks run instead of the
        // activity just closing.
        binding!!.ivClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
