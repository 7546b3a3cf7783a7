package di

import app.analytics3.EventLogger
import app.country.CountryCodeLocalDataSource
import app.di.factory3.AndroidIdUseCase
import app.di.factory3.CachedCountryCodeUseCase
import app.di.factory3.CountryCodeUseCase
import app.di.factory3.DeviceInfoUseCase
import app.di.factory3.LoginUserUseCase
import app.di.factory3.RepositoryFlowUseCase
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.errors.ErrorMessageResolver
import app.login.LoginRepository
import app.login.api.AuthApi
import app.login.api.LoginDataSource
import app.phone.PhoneNumberHolder
import app.time.DeviceInfoSource
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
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
 * telemetry.
 */
class DaggerLoginComponent private constructor(
    private val loginModule: LoginModule,
    private val graph: DependencyGraph,
    private val networkModule: NetworkModule,
) {

    private val context get() = loginModule.context

    private val contactUtils by lazy { PhoneNumberHolder(PhoneNumberUtil.getInstance()) }

    private val repository by lazy {
        val loginPreferences = graph.loginPreferences()
        LoginRepository(
            LoginLocalDataSource(Lazy { loginPreferences }),
            CountryCodeLocalDataSource(context, loginPreferences),
            LoginDataSource(graph.retrofit().create(AuthApi::class.java)),
        )
    }

    private val telemetry by lazy { EventLogger(loginModule.loginScreenInfo) }

    private fun viewModelFactory(): ViewModelFactory {
        val io = Dispatchers.IO
        val login = Provider {
            val deviceInfoSource = DeviceInfoSource(context, graph.loginPreferences())
            LoginViewModel(
                LoginUserUseCase(repository, AndroidIdUseCase(deviceInfoSource, io), DeviceInfoUseCase(deviceInfoSource, io), io),
                CachedCountryCodeUseCase(repository, io),
                contactUtils,
                telemetry,
                CountryCodeUseCase(repository, contactUtils, io),
            )
        }
        val countryCode = Provider { CountryCodeViewModel(RepositoryFlowUseCase(repository, io), telemetry) }
        return ViewModelFactory(mapOf(LoginViewModel::class.java to login, CountryCodeViewModel::class.java to countryCode))
    }

    fun inject(fragment: LoginFragment) {
        fragment.viewModelFactory = viewModelFactory()
        fragment.contactUtils = contactUtils
        fragment.countryCodeProvider = ErrorMessageResolver(context)
    }

    fun inject(fragment: CountryCodeFragment) {
        fragment.viewModelFactory = viewModelFactory()
    }

    class Builder internal constructor() {
        private var loginModule: LoginModule? = null
        private var coreComponent: CoreComponent? = null
        private var networkModule: NetworkModule? = null

        fun loginModule(loginModule: LoginModule) = apply { this.loginModule = loginModule }

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun networkModule(networkModule: NetworkModule) = apply { this.networkModule = networkModule }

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
