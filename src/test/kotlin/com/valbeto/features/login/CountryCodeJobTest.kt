package com.valbeto.features.login

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Login, the country code list: tapping the phone step's country row opens the list of
 * the server's countries (/api/1.0/static/common/countrycodes); the search box keeps the countries
 * whose name holds the typed text, says so when none does, and the picked country's calling code
 * goes back to the phone step, which then judges the number by it.
 */
@RunWith(RobolectricTestRunner::class)
class CountryCodeJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the country row opens the list, the search filters it and the picked code returns to the login`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://logininternal/?source=Profile%20Section&skippable=true")
        fun fragments() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()
        fun login() = fragments().filterIsInstance<LoginFragment>().firstOrNull()
        fun list() = fragments().filterIsInstance<CountryCodeFragment>().firstOrNull()
        controller.waitFor("the phone step") { login()?.view != null && login()!!.binding.titleText.text.isNotEmpty() }
        assertEquals("+91", login()!!.binding.titleText.text.toString())

        login()!!.binding.toolbar.performClick()
        fun rows(): List<String> {
            val recyclerView: RecyclerView = list()?.binding?.recyclerView ?: return emptyList()
            return (0 until recyclerView.childCount).flatMap { shownTexts(recyclerView.getChildAt(it)) }
        }
        controller.waitFor("the country list") { rows().size == 7 }
        assertEquals(
            listOf("India (+91)", "United States (+1)", "Canada (+1)", "United Kingdom (+44)",
                "United Arab Emirates (+971)", "Nepal (+977)", "Australia (+61)"),
            rows(),
        )

        val binding = list()!!.binding!!
        binding.searchEditText.requestFocus()
        binding.searchEditText.setText("UNITED")
        controller.waitFor("the search", step = 50) { rows().size == 3 }
        assertEquals(listOf("United States (+1)", "United Kingdom (+44)", "United Arab Emirates (+971)"), rows())
        assertEquals(View.GONE, binding.textViewNoSearchResult.visibility)

        binding.searchEditText.setText("atlantis")
        controller.waitFor("the empty search", step = 50) { binding.textViewNoSearchResult.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), rows())

        binding.searchEditText.setText("kingdom")
        controller.waitFor("the second search", step = 50) { rows() == listOf("United Kingdom (+44)") }
        binding.recyclerView.getChildAt(0).performClick()

        controller.waitFor("the phone step again") { list() == null && login()?.view != null }
        val loginBinding = login()!!.binding
        controller.waitFor("the picked code") { loginBinding.titleText.text.toString() == "+44" }
        loginBinding.inputField.setText("07400 123456")
        controller.waitFor("continue to be enabled") { loginBinding.actionButton.isEnabled }
        assertTrue(loginBinding.actionButton.isEnabled)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
