/*
 * Decides, on entry to the magazine screen, whether to open the magazine list or the login flow
 * first, as told by the view model's state events. The Dagger component is built from the
 * deep-link arguments in onCreate, before the view model factory is first used. When the login
 * flow returns, its result is read from the back stack in onViewCreated and passed to the view
 * model. The view model then emits the next screen.
 */
package com.valbeto.epaper.magazine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as bundle
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.holders.MagazineControllerViewState
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.registry3.toDeepLink
import com.valbeto.R
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.EpaperMagazineControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import databinding.FragmentMagazineControllerBinding
import javax.inject.Inject
import app.holders.MagazineControllerViewModel
import app.nav.util.NavHelpers.Companion.getBackStackValue
import app.screen3.BaseFragment

class MagazineControllerFragment : BaseFragment() {

  /**
   * Set by inject in onCreate, so the view model must not be touched before that call.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: MagazineControllerViewModel by viewModels { viewModelFactory }

  /**
   * Read lazily from the fragment arguments, handed to the component, and used again when building
   * either outgoing deep link.
   */
  val deepLinkData:EpaperMagazineControllerDeepLinkData by bundle()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A ClassCastException is thrown if the application is not a BaseApplication.
    val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
    DaggerEpaperMagazineControllerComponent.builder()
        .coreComponent(coreComponent)
        .deepLinkData(deepLinkData)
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
    // The value is null when no login flow has returned yet, so a first visit forwards nothing to
    // the view model.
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
    // Once an event is handled it yields null, so replays after the view is recreated are ignored
    // below.
    viewModel.state.observe(viewLifecycleOwner, ::dispatchAction)
  }

  /**
   * Opens the magazine list in this screen's place, or the login flow, whose answer comes back to
   * onViewCreated; a failed login leaves the screen.
   */
  private fun dispatchAction(event: Event<MagazineControllerViewState>) {
    when (event.getContentIfNotHandled()) {
      // Source, filter and title are copied so the list screen receives the same arguments this
      // screen was opened with.
      MagazineControllerViewState.ShowMagazine -> openDeepLink(
          EpaperMagazineInternalDeepLinkData(deepLinkData.source, deepLinkData.filter, deepLinkData.title).toDeepLink(),
          requireContext(),
          R.id.magazine_controller_fragment_dest,
      )
      // Only the source is forwarded to the login flow.
      MagazineControllerViewState.ShowLogin ->
          openDeepLink(LoginFlowControllerDeepLinkData(deepLinkData.source).toDeepLink(), requireContext())
      // Leaves this screen after the view model reports a failed login.
      MagazineControllerViewState.Close -> findNavController().navigateUp()
      null -> Unit
    }
  }
}
