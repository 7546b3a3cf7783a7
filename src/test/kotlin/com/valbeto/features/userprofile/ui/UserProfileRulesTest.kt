/*
 * Holds two kinds of checks. The first injects a UserProfileFragment through
 * DaggerUserProfileComponent, takes a ProfileViewModel from its factory, and drives it through its
 * LiveData fields. The stored details come from LoginPreferences.userData, written before the
 * component is built, and reach the view model's mutableSelection once loaded. The second calls
 * ProfileUpdateSource directly with a UserProfileApi whose updateProfile always throws the given
 * failure, and inspects what is raised.
 */
package com.valbeto.features.userprofile.ui

import android.app.Application
import android.os.Looper
import app.error.ApiErrorException
import app.errors.ErrorMessageResolver
import app.login3.LoginPreferences
import app.login4.LoginScreenInfo
import app.profile2.ProfileViewModel
import app.screen3.ScreenInfo
import com.valbeto.AppStatics
import com.valbeto.features.userprofile.data.sources.remote.UpdateProfilePost
import com.valbeto.features.userprofile.data.sources.remote.UserProfileDTO
import com.valbeto.features.userprofile.di.DaggerUserProfileComponent
import com.valbeto.libraries.core.basecomponent.BaseApplication
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import userprofile.ProfileUpdateSource
import userprofile.UserProfileApi
import userprofile.UserProfileData

/**
 * The user details' rules: saving is on only while the edit differs from the stored
 * details (back off once edited back); a refused update shows the server's own message (a refusal
 * whose body is no error JSON still comes as the API error), and a failure without an HTTP answer
 * is passed on unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserProfileRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `saving is on only while the edit differs from the stored details`() {
        val app = RuntimeEnvironment.getApplication()
        // The stored details as JSON; the loaded selection is expected to be
        // UserProfileData("01/01/1990", "Male").
        LoginPreferences(app).userData = """{"dob":"01/01/1990","gender":"Male"}"""
        val fragment = UserProfileFragment()
        DaggerUserProfileComponent.factory()
            .create((app as BaseApplication).coreComponent(), app, LoginScreenInfo(ScreenInfo("Test", "Profile Details Screen", null), "Test"))
            .inject(fragment)
        val vm = fragment.viewModelFactory.create(ProfileViewModel::class.java)
        var enabled: Boolean? = null
        // results carries the save button's state in content, and enabled keeps the latest value.
        vm.results.observeForever { enabled = it.content }
        val deadline = System.currentTimeMillis() + 10_000
        // The details load asynchronously, so the main looper is idled every 20 ms until the
        // selection arrives or 10 seconds pass.
        while (vm.mutableSelection.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(UserProfileData("01/01/1990", "Male"), vm.mutableSelection.value)
        assertEquals(false, enabled)

        // Each edit is checked right after it is assigned, so results must update at once on the
        // main thread. "Female" differs from the stored "Male", so saving turns on; setting "Male"
        // back turns it off.
        vm.mutableRequest.value = UserProfileData("01/01/1990", "Female")
        assertEquals(true, enabled)
        vm.mutableRequest.value = UserProfileData("01/01/1990", "Male")
        assertEquals(false, enabled)
    }

    @Test
    fun `a refused update shows the server's message and other failures pass unchanged`() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        // A 400 whose JSON body carries a message.
        val refused = HttpException(Response.error<Any>(400, """{"message":"Date of birth is not valid"}""".toResponseBody("application/json".toMediaType())))
        try {
            ProfileUpdateSource(failingApi(refused)).updateProfile(UpdateProfilePost("x", null), "en")
            fail("the refusal was not raised")
        } catch (e: ApiErrorException) {
            // ErrorMessageResolver turns the caught exception into the server's message text.
            assertEquals("Date of birth is not valid", ErrorMessageResolver(app).toUserMessage(e))
        }

        // A 502 with an HTML body still arrives as ApiErrorException, and its response code stays
        // 502.
        val gateway = HttpException(Response.error<Any>(502, "<html>Bad Gateway</html>".toResponseBody("text/html".toMediaType())))
        try {
            ProfileUpdateSource(failingApi(gateway)).updateProfile(UpdateProfilePost("x", null), "en")
            fail("the refusal was not raised")
        } catch (e: ApiErrorException) {
            assertEquals(502, e.response.code)
        }

        // An IOException has no HTTP answer, and the very same instance must come out.
        val offline = IOException("no network")
        try {
            ProfileUpdateSource(failingApi(offline)).updateProfile(UpdateProfilePost("x", null), "en")
            fail("the failure was not raised")
        } catch (e: IOException) {
            assertSame(offline, e)
        }
    }

    /**
     * Every call throws the given failure, so each ProfileUpdateSource call fails the same way.
     */
    private fun failingApi(failure: Throwable) = object : UserProfileApi {
        override suspend fun updateProfile(post: UpdateProfilePost, language: String): UserProfileDTO = throw failure
    }
}
