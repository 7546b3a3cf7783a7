package com.valbeto.features.login

import android.app.Application
import android.view.View
import android.widget.TextView
import app.country.CountryCodeLocalDataSource
import app.di11.DependencyGraph
import app.di.factory3.RepositoryFlowUseCase
import app.login.LoginRepository
import app.login.api.AuthApi
import app.login.api.LoginDataSource
import app.login3.LoginPreferences
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.features.login.data.sources.remote.CountryCodeDTO
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO
import com.valbeto.features.login.data.sources.remote.LoginDTO
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.launchMain
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.openLink
import com.valbeto.waitFor
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Login, the rules of the country code list: the list is fetched once and then kept while
 * its stored version is current (fetched again when older), each country's icon is the server's
 * icon folder and the country's suffix, a failed first fetch ends in a failure; and the list opened
 * by its link marks only the country of both the code and the name it was given (+1 is shared).
 */
@RunWith(RobolectricTestRunner::class)
class CountryCodeRulesTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    /** The app's auth profile store (where a verified code's token goes), as the login graph takes it. */
    private fun tokenStore() = ((app as BaseApplication).getCoreComponent() as DependencyGraph).authUidProvider().store

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun theListIsFetchedOnlyWhenNoneIsStoredOrItsVersionIsOlder() = runBlocking {
        val preferences = LoginPreferences(app)
        var fetches = 0
        var failing = true
        val api = object : AuthApi {
            override suspend fun signup(p0: LoginPost): LoginDTO = error("not expected")
            override suspend fun verifyOtp(p0: OtpVerificationPost): OTPVerificationDTO = error("not expected")
            override suspend fun fetchCountryCodes(): CountryCodeListDTO {
                fetches++
                if (failing) throw IllegalStateException("offline")
                return CountryCodeListDTO(
                    "https://icons.example/flags/",
                    listOf(CountryCodeDTO("+91", "India", "in.png"), CountryCodeDTO("+44", "United Kingdom", "gb.png")),
                )
            }
        }
        val repository = LoginRepository(LoginLocalDataSource(Lazy { preferences }), CountryCodeLocalDataSource(app, preferences), LoginDataSource(api), tokenStore())
        val useCase = RepositoryFlowUseCase(repository, Dispatchers.IO)
        val expected = listOf(
            CountryCodeData("+91", "India", "https://icons.example/flags/in.png"),
            CountryCodeData("+44", "United Kingdom", "https://icons.example/flags/gb.png"),
        )

        val failed = useCase(Unit).toList()
        assertEquals(Loading, failed[0])
        assertEquals("offline", (failed[1] as Failure).throwable.message)

        failing = false
        assertEquals(listOf(Loading, Success(expected)).toString(), useCase(Unit).toList().toString())
        assertEquals(2, fetches)
        // Stored at the current version: shown from the database, no fetch.
        assertEquals(expected, (useCase(Unit).toList()[1] as Success).data)
        assertEquals(2, fetches)
        // A stored version older than the remote config's is fetched again.
        preferences.countryCodeVersion = -1
        assertEquals(expected, (useCase(Unit).toList()[1] as Success).data)
        assertEquals(3, fetches)
    }

    @Test
    fun theLinkMarksOnlyTheCountryOfItsCodeAndName() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://country/code/?source=Login%20Screen&countryCode=%2B1&countryName=Canada")
        fun list() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<CountryCodeFragment>()?.firstOrNull()
        controller.waitFor("the country list") { (list()?.binding?.recyclerView?.childCount ?: 0) == 7 }
        val recyclerView = list()!!.binding!!.recyclerView
        val marked = (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
            .filter { it.findViewById<View>(R.id.iv_country_check).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.text_country_name).text.toString() }
        assertEquals(listOf("Canada (+1)"), marked)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
