package com.valbeto.epaper.magazine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import bundles.bundle
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import databinding.FragmentMagazineControllerBinding
import app.migration.AppEventHandler
import javax.inject.Inject
import app.holders.MagazineControllerViewModel
import navigation.getBackStackValue
import app.screen3.BaseFragment

/**
 * Hosts no content of its own; it only turns view model state into actions through dispatchAction.
 */
class MagazineControllerFragment : BaseFragment() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: MagazineControllerViewModel by viewModels { viewModelFactory }

  val deepLinkData:EpaperMagazineControllerDeepLinkData by bundle()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection runs in onCreate so viewModelFactory is set before the lazy viewModel is first
    // read in onViewCreated.
    val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
    DaggerEpaperMagazineControllerComponent.builder()
        .coreComponent(coreComponent)
        .appEventHandler(AppEventHandler(deepLinkData))
        .build()
        .inject(this)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val binding = FragmentMagazineControllerBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null result means no login flow reported back, and then neither login callback is made.
    val isLoginFlowSuccess =
        getBackStackValue(
            fragment = this,
            "isLoginFlowSuccess",
        ) as Boolean?
    isLoginFlowSuccess?.let {
      if (it) {
        viewModel.onLoginFlowSuccess()
      } else {
        viewModel.onLoginFlowFailure()
      }
    }
    // Observing with viewLifecycleOwner stops dispatch once the view is destroyed, so actions
    // never reach a dead view.
    viewModel.state.observe(viewLifecycleOwner, ::dispatchAction)
  }
}
