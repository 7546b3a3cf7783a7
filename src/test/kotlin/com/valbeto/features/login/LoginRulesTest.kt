/*
 * Checks the phone step's rules below the UI. viewModel builds a LoginViewModel through the same
 * Dagger login graph the screen uses, by injecting a bare LoginFragment and asking its factory.
 * The other tests assemble LoginRepository and its use cases by hand over LoginPreferences, the
 * core graph's token store and an AuthApi that throws on any call it does not override. Use cases
 * are invoked as functions and return Success or Failure, or a flow that starts with Loading.
 */
package com.valbeto.features.login

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.country.CountryCodeLocalDataSource
import app.di11.DependencyGraph
import app.di.factory3.CachedCountryCodeUseCase
import app.di.factory3.AndroidIdUseCase
import app.di.factory3.CountryCodeUseCase
import app.di.factory3.DeviceInfoUseCase
import app.di.factory3.LoginUserUseCase
import app.di.factory3.LoginScreenInfo
import app.login.LoginRepository
import app.login.api.AuthApi
import app.login.api.LoginDataSource
import app.login3.LoginPreferences
import app.phone.PhoneNumberHolder
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.screen3.ScreenInfo
import app.time.DeviceInfoSource
import android.provider.Settings
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valbeto.AppStatics
import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO
import com.valbeto.features.login.data.sources.remote.LoginDTO
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.Lazy
import di.DaggerLoginComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import login.LoginViewModel
import module.LoginModule
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Login, the rules of the phone step: only a possible mobile number of the shown calling
 * code enables continue, the number goes to the server in international form with the
 * installation's and the device's ids, a refused number ends in a failure, and a calling code with
 * no stored country still gets its country's name and icon.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    @After
    fun resetAppStatics() = AppStatics.reset()

    /** The app's auth profile store (where a verified code's token goes), as the login graph takes it. */
    private fun tokenStore() = ((app as BaseApplication).getCoreComponent() as DependencyGraph).authUidProvider().store

    /** The view model as the login screen's graph builds it. */
    private fun viewModel(): LoginViewModel {
        val fragment = LoginFragment()
        // Injection only fills the fragment's fields such as viewModelFactory; the fragment is
        // never attached or shown.
        DaggerLoginComponent.builder()
            .loginModule(LoginModule(app, LoginScreenInfo(ScreenInfo("Profile Section", "Login Screen", null), "Profile Section")))
            .coreComponent((app as BaseApplication).getCoreComponent())
            .networkModule(NetworkModule(app))
            .build()
            .inject(fragment)
        return fragment.viewModelFactory.create(LoginViewModel::class.java)
    }

    /**
     * Reads the result back from the validation LiveData, relying on validateMobileNumber having
     * set it before returning; the double bang fails the test if nothing was posted.
     */
    private fun LoginViewModel.accepts(number: String, code: String): Boolean {
        validateMobileNumber(number, code)
        return validation.value!!.content
    }

    @Test
    fun onlyAPossibleMobileNumberOfTheShownCodeIsValid() {
        val viewModel = viewModel()
        assertTrue(viewModel.accepts("98765 43210", "+91"))
        assertTrue(viewModel.accepts("7400 123456", "+44"))
        // a Delhi landline, a number too short, a number of another country's length, no code
        assertFalse(viewModel.accepts("11 2345 6789", "+91"))
        assertFalse(viewModel.accepts("98765", "+91"))
        // The same ten digits that pass for +91 fail for +44, so validity depends on the calling
        // code shown, not on digit count alone.
        assertFalse(viewModel.accepts("98765 43210", "+44"))
        // An empty code fails even with digits that are valid for +91.
        assertFalse(viewModel.accepts("98765 43210", ""))
    }

    @Test
    fun theNumberIsSentInInternationalForm() {
        val viewModel = viewModel()
        assertEquals("+919876543210", viewModel.getFormattedNumber("98765 43210", "+91"))
        // The national trunk zero is dropped: 07400 123456 with +44 becomes +447400123456.
        assertEquals("+447400123456", viewModel.getFormattedNumber("07400 123456", "+44"))
        // A country name in place of a calling code yields null rather than a number.
        assertNull(viewModel.getFormattedNumber("98765 43210", "India"))
    }

    @Test
    fun aCallingCodeWithNoStoredCountryIsNamedFromItsRegion() = runBlocking {
        // The same preferences feed both local data sources, so the icon base URL set here is the
        // one the country lookup reads.
        val preferences = LoginPreferences(app)
        preferences.countryIconBaseUrl = "https://icons.example/flags/"
        val repository = LoginRepository(
            LoginLocalDataSource(Lazy { preferences }),
            CountryCodeLocalDataSource(app, preferences),
            LoginDataSource(NoAuthApi),
            tokenStore(),
        )
        // +44 has no stored entry, so its country is resolved through PhoneNumberHolder; the icon
        // URL is the base URL plus the lower-case region and .png, here gb.png.
        val country = CountryCodeUseCase(repository, PhoneNumberHolder(PhoneNumberUtil.getInstance()), Dispatchers.IO)("+44")
        val data = (country as Success).data
        assertEquals("+44", data.countryCode)
        // Compared with the JVM's own name for region GB, so the assertion follows whatever
        // default locale the test runs in.
        assertEquals(java.util.Locale("", "GB").displayCountry, data.countryName)
        assertEquals("https://icons.example/flags/gb.png", data.iconUrl)

        // With no country stored for the device, the phone step starts with India.
        val detected = (CachedCountryCodeUseCase(repository, Dispatchers.IO)(Unit) as Success).data
        assertEquals("+91", detected.countryCode)
        assertEquals("India", detected.countryName)
    }

    @Test
    fun theNumberIsSentWithTheDeviceIdsAndARefusalEndsInAFailure() = runBlocking {
        // Robolectric's secure settings start with no ANDROID_ID; setting one lets
        // AndroidIdUseCase return a known value to check in the request.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        val preferences = LoginPreferences(app)
        preferences.localUuid = "install-1"
        val sent = mutableListOf<LoginPost>()
        // Each call builds a fresh repository over the same preferences and the shared sent list,
        // so both runs below record what they post.
        fun useCase(refuse: Boolean): LoginUserUseCase {
            // Delegating to NoAuthApi makes any call other than signup throw, so the use case is
            // shown to make only that request.
            val api = object : AuthApi by NoAuthApi {
                override suspend fun signup(p0: LoginPost): LoginDTO {
                    sent += p0
                    if (refuse) throw IllegalStateException("refused")
                    return LoginDTO()
                }
            }
            val repository = LoginRepository(LoginLocalDataSource(Lazy { preferences }), CountryCodeLocalDataSource(app, preferences), LoginDataSource(api), tokenStore())
            val device = DeviceInfoSource(app, preferences)
            return LoginUserUseCase(repository, AndroidIdUseCase(device, Dispatchers.IO), DeviceInfoUseCase(device, Dispatchers.IO), Dispatchers.IO)
        }

        // toList collects the whole flow; a successful run emits Loading, then Success carrying
        // the number.
        val accepted = useCase(refuse = false)("+919876543210").toList()
        assertEquals(Loading, accepted[0])
        assertEquals("+919876543210", (accepted[1] as Success).data)
        // md, uuid and deviceDetails carry the number, the installation id from localUuid and the
        // ANDROID_ID set above.
        assertEquals(listOf("+919876543210", "install-1", "5f3c2a1b0e9d8c7a"), sent.single().let { listOf(it.md, it.uuid, it.deviceDetails) })

        val refused = useCase(refuse = true)("+919876543210").toList()
        // A refusal still emits exactly two items: Loading, then a Failure wrapping the thrown
        // exception.
        assertEquals(2, refused.size)
        assertEquals("refused", (refused[1] as Failure).throwable.message)
    }

    /**
     * Every call reaching this object throws, so a test fails if the code under test makes a
     * request it was not given.
     */
    private object NoAuthApi : AuthApi {
        override suspend fun signup(p0: LoginPost): LoginDTO = error("not expected")
        override suspend fun verifyOtp(p0: OtpVerificationPost): OTPVerificationDTO = error("not expected")
        override suspend fun fetchCountryCodes(): CountryCodeListDTO = error("not expected")
    }
}
