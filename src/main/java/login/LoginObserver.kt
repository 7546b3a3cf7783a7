/*
 * Handles values observed by the login screen, with kind fixed at construction choosing the
 * handling. Login status events drive the progress bar, the action button, navigation to the OTP
 * screen or an error toast. Boolean events enable the button or open the phone-number hint picker,
 * and country-code data fills the title and flag icon. Event-wrapped values go through
 * getContentIfNotHandled, so an event already consumed is skipped. The country-code data is
 * applied again on every emission.
 */
package login

import android.content.ActivityNotFoundException
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.image2.DiskCacheStrategy
import app.image2.ImageCacheProvider
import app.image2.ImageOptions
import app.image2.defaultSize
import app.image2.load
import com.valbeto.features.login.R
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.google.android.gms.auth.api.credentials.HintRequest
import tracking.TrackingUtils
import timber.log.Timber
import retrofit2.HttpException
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import v8.Status
import app.result.Success

/**
 * kind must match the source being observed: 0 expects Event of Status, 1 and 2 expect Event of
 * Boolean, and any other number expects CountryCodeData. A value that is not of the expected
 * wrapper type throws ClassCastException.
 */
class LoginObserver(
    val fragment: LoginFragment, val kind: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(kind) {
            0 -> {
                (value as Event<Status>).getContentIfNotHandled()?.let {
                    // Status values outside these four types fall through with no effect.
                    when (it) {
                        is Loading -> {
                            fragment.binding.progressBar.visibility = View.VISIBLE // Show progress bar
                            // The button stays disabled until a success or failure arrives, so the
                            // user cannot submit again while the request runs.
                            fragment.binding.actionButton.isEnabled = false
                        }
                        is Success, is CitySelectionIdle -> {
                            val logger = Timber.Forest
                            if (Timber.treeCount > 0) {
                                logger.log(2, null as Throwable?, "Login Successfully")
                            }
                            fragment.binding.progressBar.visibility = View.GONE // Hide progress bar
                            fragment.binding.actionButton.isEnabled = true
                            val navController = fragment.findNavController()
                            // Navigating only from the login destination keeps a late or repeated
                            // success from firing the OTP action from another screen, where
                            // Navigation would reject the action.
                            if (navController.currentDestination?.id == R.id.loginFragment) {
                                navController.navigate(
                                    LoginFragmentDirections.ActionLoginFragmentToOtpFragment(
                                        fragment.getCountryCode(),
                                        fragment.getFormattedMobileNumber(),
                                        fragment.deepLinkData.loginSource,
                                        fragment.deepLinkData.allowEditProfile,
                                    )
                                )
                            }
                        }
                        is Failure -> {
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.actionButton.isEnabled = true
                            // The telemetry code is the HTTP status, such as 401, for an
                            // HttpException, and 0 for every other failure.
                            val errorCode = if (it.throwable is HttpException) {
                                (it.throwable as HttpException).code()
                            } else 0
                            fragment.viewModel.onLoginErrorTelemetryEvent(
                                fragment.getCountryCode(),
                                it.error,
                                errorCode,
                            )
                            val logger = Timber.Forest
                            if (Timber.treeCount > 0) {
                                // Priority 6 is Android's error level; the message prints the
                                // whole observed event rather than only the failure.
                                logger.log(6, null as Throwable?, "Login Error : $value")
                            }
                            // requireContext throws if the fragment is detached. The application
                            // context keeps the toast from holding a reference to the activity.
                            Toast.makeText(
                                fragment.requireContext().applicationContext,
                                fragment.exceptionMessageHelper.toUserMessage(it.throwable),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            1 -> {
                (value as Event<Boolean>).getContentIfNotHandled()?.let {
                    // The button follows each emitted value. Telemetry fires on every true value,
                    // so repeated true events log repeatedly.
                    fragment.binding.actionButton.isEnabled = it
                    if (it) {
                        fragment.viewModel.onPhoneNumberEnterTelemetryEvent(fragment.getCountryCode(),
                            fragment.inputMethod)
                    }
                }
            }
            2 -> {
                (value as Event<Boolean>).getContentIfNotHandled()?.let {
                    // A false value does nothing.
                    if (it) {
                        val credentialsClient = fragment.mCredential
                        val hintRequest = HintRequest.Builder()
                            .setPhoneNumberIdentifierSupported(true)
                            .build()

                        val intent = credentialsClient.getHintPickerIntent(hintRequest)

                        try {
                            // The picker's result comes back to the fragment tagged with
                            // credentialRequestCode.
                            fragment.startIntentSenderForResult(
                                intent.intentSender,
                                fragment.credentialRequestCode,
                                null,
                                0,
                                0,
                                0,
                                null
                            )
                        } catch (e: ActivityNotFoundException) {
                            // When no activity can show the picker, the failure is only logged and
                            // the user sees nothing.
                            TrackingUtils.logException(
                                "login_exception", "Request hint failed",
                                e
                            )
                        }
                    }
                }
            }
            else -> {
                (value as CountryCodeData).let { data ->
                    val detectCountryCode = data.code
                    // This branch reads CountryCodeData directly rather than through Event, so a
                    // value delivered again is applied again.
                    val imageUrl = data.image
                    val logger = Timber.Forest
                    if (Timber.treeCount > 0) {
                        logger.log(3, null as Throwable?, "COUNTRY CODE : Login : set detected country : code - $detectCountryCode, url - $imageUrl")
                    }
                    fragment.binding.titleText.text = detectCountryCode
                    // The image loader is obtained with the application context rather than the
                    // view's own context.
                    ImageCacheProvider.getInstance(fragment.binding.rootView.context.applicationContext).load(
                        fragment.binding.iconView,
                        imageUrl,
                        ImageOptions(
                            placeholderResId = R.drawable.placeholder,
                            errorResId = 0,
                            diskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
                            size = defaultSize,
                        ),
                    )
                }
            }
        }
    }
}
