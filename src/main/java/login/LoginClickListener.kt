/*
 * Handles one click on the login screen, with the action picked by clickAction. 0 skips login: it
 * returns a "login_skipped" result, logs the skip and pops back. 1 submits the formatted number:
 * it logs the submission and streams the login use case's states into the view model's login
 * state. Any other value opens the country code screen through a deep link built from the country
 * shown at the moment.
 */
package login

import app.registry3.toDeepLink
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.nav.util.NavHelpers
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.libraries.actions.data.CountryCodeDeepLinkData
import kotlinx.coroutines.launch

class LoginClickListener(
  private val fragment: LoginFragment,
  private val clickAction: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (clickAction) {
      0 -> {
        // The result must be set before popBackStack, so the previous screen finds it when it
        // resumes.
        NavHelpers.setPreviousNavigationResult(fragment, bundleOf("navigation_result_key" to "login_skipped"))
        val telemetry = fragment.viewModel.telemetry
        val loginContext = telemetry.loginContext
        val sourceInfo = loginContext.sourceInfo
        telemetry.logEvent(
          "Login Flow Skipped",
          mapOf(
            "Source" to sourceInfo.sourceName,
            "Login Source" to loginContext.loginSource,
            "Source Section" to sourceInfo.section,
          ),
          telemetry.eventConfig.copy(isInteraction = true),
        )
        fragment.findNavController().popBackStack()
      }
      1 -> {
        val contact = fragment.formattedMobileNumber
        val countryCode = fragment.countryCode
        val viewModel = fragment.viewModel
        val telemetry = viewModel.telemetry
        val loginContext = telemetry.loginContext
        val sourceInfo = loginContext.sourceInfo
        telemetry.logEvent(
          "Login Flow: Phone Number Submitted",
          mapOf(
            "Source" to sourceInfo.sourceName,
            "Source Section" to sourceInfo.section,
            "Login Source" to loginContext.loginSource,
            "Country Calling Code" to countryCode,
          ),
          telemetry.eventConfig.copy(isInteraction = true),
        )
        // Runs in viewModelScope, so collection outlives this click and ends with the view model.
        // Each emitted state is posted in order.
        viewModel.viewModelScope.launch {
          viewModel.loginUserUseCase(contact).collect { viewModel.mutableLoginState.postValue(it) }
        }
      }
      else -> {
        // Throws IllegalStateException if no country has been posted yet, for example while
        // detection is still running or after it failed.
        val countryData = checkNotNull(fragment.viewModel.countryData.value)
        val countryName = checkNotNull(fragment.viewModel.countryData.value).countryName
        val codeData = CountryCodeDeepLinkData(countryName = countryName, countryCode = countryData.countryCode)
        val link = codeData.toDeepLink()
        NavHelpers.openDeepLink(deepLink = link, context = fragment.requireContext())
      }
    }
  }
}
