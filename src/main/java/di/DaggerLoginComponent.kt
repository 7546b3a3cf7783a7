/*
 * Assembles the phone login feature's dependencies for three fragments. A login module, the core
 * component and a network module are all set through the Builder. The repository, phone number
 * helper and event logger are lazy and built once per component, so the login, country code and
 * code verification screens share them. Each inject call builds a fresh view model factory, whose
 * providers create new view models and use cases around those shared objects.
 */
package di

import app.analytics3.EventLogger
import app.country.CountryCodeLocalDataSource
import app.di.factory3.AndroidIdUseCase
import app.di.factory3.CachedCountryCodeUseCase
import app.di.factory3.CountryCodeUseCase
import app.di.factory3.DeviceInfoUseCase
import app.di.factory3.LoginUserUseCase
import app.di.factory3.OtpVerificationUseCase
import app.di.factory3.SaveStringUseCase
import app.di.factory3.RepositoryFlowUseCase
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.core.ValueEncoder
import app.errors.ErrorMessageResolver
import app.flow2.OtpVerificationViewModel
import app.login.LoginRepository
import app.login.api.AuthApi
import app.login.api.LoginDataSource
import app.phone.PhoneNumberHolder
import app.time.DeviceInfoSource
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import login.LoginViewModel
import module.LoginModule
import network.NetworkModule

/**
 * The phone login screen's graph over the core component (written by hand from LoginFragment's
 * fields and LoginViewModel's constructor): the login repository (login preferences, the stored
 * country codes, AuthApi on the app's Retrofit), the view model's use cases and telemetry, the
 * phone number helper and the error messages. The country code list (CountryCodeFragment) is
 * served from the same graph: its view model takes the country list use case and the same
 * telemetry; so is the code step (OtpVerificationFragment): its view model resends the code with
 * the login use case, verifies it (the repository stores the access token and the login status
 * through the app's auth profile store) and saves the signed-in number.
 */
class DaggerLoginComponent private constructor(
    private val loginModule: LoginModule,
    private val graph: DependencyGraph,
    private val networkModule: NetworkModule,
) {

    /**
     * Read through the module on every access.
     */
    private val context get() = loginModule.context

    private val contactUtils by lazy { PhoneNumberHolder(PhoneNumberUtil.getInstance()) }

    /**
     * The login preferences are fetched once here. They are shared by the local source, through a
     * Lazy that always returns this same object, and by the country code source.
     */
    private val repository by lazy {
        val loginPreferences = graph.loginPreferences()
        LoginRepository(
            LoginLocalDataSource(Lazy { loginPreferences }),
            CountryCodeLocalDataSource(context, loginPreferences),
            LoginDataSource(graph.retrofit().create(AuthApi::class.java)),
            graph.authUidProvider().store,
        )
    }

    /**
     * Takes the login screen's info from the module, so the country code and verification view
     * models report under that screen too.
     */
    private val telemetry by lazy { EventLogger(loginModule.loginScreenInfo) }

    /**
     * Only these three view model classes have providers in the returned factory.
     */
    private fun viewModelFactory(): ViewModelFactory {
        val io = Dispatchers.IO
        // A local function, so the login and code verification providers each get their own
        // DeviceInfoSource and login use case on every call.
        fun loginUserUseCase(): LoginUserUseCase {
            val deviceInfoSource = DeviceInfoSource(context, graph.loginPreferences())
            return LoginUserUseCase(repository, AndroidIdUseCase(deviceInfoSource, io), DeviceInfoUseCase(deviceInfoSource, io), io)
        }
        val login = Provider {
            LoginViewModel(
                loginUserUseCase(),
                CachedCountryCodeUseCase(repository, io),
                contactUtils,
                telemetry,
                CountryCodeUseCase(repository, contactUtils, io),
            )
        }
        val countryCode = Provider { CountryCodeViewModel(RepositoryFlowUseCase(repository, io), telemetry) }
        // Resending the code uses the same kind of login use case as the login screen, built fresh
        // for this view model.
        val otp = Provider {
            OtpVerificationViewModel(
                loginUserUseCase(),
                OtpVerificationUseCase(repository, ValueEncoder(), io),
                SaveStringUseCase(repository, io),
                telemetry,
            )
        }
        return ViewModelFactory(
            mapOf(LoginViewModel::class.java to login, CountryCodeViewModel::class.java to countryCode, OtpVerificationViewModel::class.java to otp),
        )
    }

    fun inject(fragment: LoginFragment) {
        fragment.viewModelFactory = viewModelFactory()
        fragment.contactUtils = contactUtils
        fragment.countryCodeProvider = ErrorMessageResolver(context)
    }

    fun inject(fragment: CountryCodeFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }

    fun inject(fragment: OtpVerificationFragment) {
        fragment.viewModelFactory = viewModelFactory()
        fragment.exceptionMessageHelper = ErrorMessageResolver(context)
    }

    /**
     * If any module is left unset, build throws IllegalStateException with the matching message. A
     * later setter call replaces an earlier value.
     */
    class Builder internal constructor() {
        private var loginModule: LoginModule? = null
        private var coreComponent: CoreComponent? = null
        private var networkModule: NetworkModule? = null

        fun loginModule(loginModule: LoginModule) = apply { this.loginModule = loginModule }

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun networkModule(networkModule: NetworkModule) = apply { this.networkModule = networkModule }

        /**
         * The core component is cast here, so a component that is not a DependencyGraph fails at
         * build with ClassCastException.
         */
        fun build() = DaggerLoginComponent(
            checkNotNull(loginModule) { "LoginModule must be set" },
            checkNotNull(coreComponent) { "CoreComponent must be set" } as DependencyGraph,
            checkNotNull(networkModule) { "NetworkModule must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
