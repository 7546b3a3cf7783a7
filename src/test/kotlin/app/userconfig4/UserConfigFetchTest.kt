/*
 * Tests the user config path, starting from UserConfigApi and going through ConfigRepository, the
 * two use cases and UserConfigRepository. The config ends up in preferences and in the static
 * cachedConfig. The fake API records which call ran and the argument it got. Everything runs on
 * Dispatchers.Unconfined. The second class checks the rules around this path: the version window,
 * tweak merging, the fallback to the raw cached response, rate limiting against a forced refresh,
 * and the TweakConfigLoader interceptor. cachedConfig sits on UserConfigRepository itself and
 * outlives a test instance, so it is reset after every test together with the preference files.
 */
package app.userconfig4

import android.app.Application
import android.content.Context
import app.base.AppInfo2
import app.core.RateLimiter
import app.prefs.listeners.ConfigPrefs
import app.prefs.listeners.UserAccountPrefs
import app.userconfig.TweakConfigLoader
import app.userconfig.UserConfigDependencies
import app.userconfig2.ConfigFetchUseCase
import app.userconfig2.ConfigFlowUseCase
import app.userconfig2.UserConfigParams
import app.userconfig.sync.UserConfigRepository as ConfigStore
import app.result.Success
import app.userconfig3.ConfigRepository
import app.userconfig3.UserConfigApi
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * App start: the user config is fetched through UserConfigApi, stored list by list in the
 * user config preferences and kept as the cached config that the request interceptors read.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class UserConfigFetchTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Each entry is "cached:" or "uncached:" plus the argument, so a test can check both which
     * call ran and what it was given.
     */
    private val calls = mutableListOf<String>()
    /**
     * Both API calls return this response, and it is compared by equality with what is cached,
     * handed to the callback and stored.
     */
    private var served = UserConfigResponseDTO(
        tweaks = listOf(Config.TweakDTO("srv_feed", 30, 0, "on", true)),
        headers = listOf(Config.Header("x-ab", 30, 0, listOf("feed"), "b", true)),
        flags = listOf(Config.Flag("darkMode", true, true)),
    )

    private val api = object : UserConfigApi {
        override suspend fun getUserConfig(str: String?): UserConfigResponseDTO {
            calls += "cached:$str"
            return served
        }

        override suspend fun getUncachedUserConfig(str: String?): UserConfigResponseDTO {
            calls += "uncached:$str"
            return served
        }
    }

    private val localStore = ConfigStore(ConfigPrefs(application), UserAccountPrefs(application))
    private val dependencies = UserConfigDependencies(localStore, ConfigRepository(api), RateLimiter())
    /**
     * A fixed AppInfo2 gives the repository the same version and channel in every run.
     */
    private val appInfo = object : AppInfo2 {
        override val versionName = "1.0"
        override val versionCode = 39
        override val channelId = 521
    }
    private val repository = UserConfigRepository(
        application,
        ConfigFlowUseCase(dependencies, Dispatchers.Unconfined),
        ConfigFetchUseCase(dependencies, Dispatchers.Unconfined),
        Dispatchers.Unconfined,
        appInfo,
    )

    @After
    fun clear() {
        // cachedConfig is static, so without this reset the next test would start with this test's
        // config.
        UserConfigRepository.cachedConfig = null
        application.getSharedPreferences("user_config_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        // The campaign name stored here is read by the fetch, so it is cleared to keep it out of
        // other tests.
        application.getSharedPreferences("com.valbeto_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun theStartFetchStoresTheConfigAndHandsItsListsToTheCallback() = runBlocking {
        // The stored campaign name becomes the API argument: the call is recorded as
        // "cached:summer".
        application.getSharedPreferences("com.valbeto_preferences", Context.MODE_PRIVATE).edit()
            .putString("acq_campaign_name", "summer").commit()
        var handed: Triple<Any?, Any?, Any?>? = null

        // With the second argument false the fetch takes the cached API call; the callback
        // receives the tweaks, headers and flags lists in that order.
        repository.refresh(15, false) { tweaks, headers, flags -> handed = Triple(tweaks, headers, flags) }

        assertEquals(listOf("cached:summer"), calls)
        assertEquals(served, UserConfigRepository.cachedConfig)
        assertEquals(Triple(served.tweaks, served.headers, served.flags), handed)
        // Besides the static cache, the tweaks and flags lists are persisted in the local store.
        assertEquals(served.tweaks, localStore.getTweaks())
        assertEquals(served.flags, localStore.getFlags())
    }
}

/** The rules the config fetch and its use rest on. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class UserConfigRulesTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val localStore = ConfigStore(ConfigPrefs(application), UserAccountPrefs(application))

    @After
    fun clear() {
        UserConfigRepository.cachedConfig = null
        application.getSharedPreferences("user_config_preferences", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun anEntryAppliesFromItsStartVersionUpToButNotIncludingItsEndVersion() {
        // The two numbers are start and end version, and 0 as the end means no upper bound. 30..0
        // and 39..40 apply, 30..39 does not because the end is excluded, and a start of 40 is not
        // yet reached. Together these pin the compared version to 39.
        assertTrue(UserConfigRepository.shouldApplyConfig(Config.TweakDTO("t", 30, 0, "v")))
        assertTrue(UserConfigRepository.shouldApplyConfig(Config.TweakDTO("t", 39, 40, "v")))
        assertFalse(UserConfigRepository.shouldApplyConfig(Config.TweakDTO("t", 30, 39, "v")))
        assertFalse(UserConfigRepository.shouldApplyConfig(Config.Header("h", 40, 0, emptyList(), "v")))
        // A Flag built with its remaining constructor values at their defaults is not applied by
        // this check.
        assertFalse(UserConfigRepository.shouldApplyConfig(Config.Flag("f", true)))
    }

    @Test
    fun mergedTweaksKeepTheSessionFlagAlreadyStoredUnderTheirName() {
        // The stored tweak named kept has its session flag true before the merge.
        localStore.setTweaks(listOf(Config.TweakDTO("kept", 1, 0, "a", true)))

        // The merge takes each default from the new list but keeps the session flag stored under
        // the same name; a name not stored before keeps its own flag. kept ends as b/true and new
        // as c/false.
        localStore.mergeTweaks(
            listOf(Config.TweakDTO("kept", 1, 0, "b", false), Config.TweakDTO("new", 1, 0, "c", false)),
        )

        val stored = localStore.getTweaks()!!
        assertEquals(listOf("b", "c"), stored.map { it.default })
        assertEquals(listOf(true, false), stored.map { it.shouldApplyInCurrentSession })
    }

    @Test
    fun withNoListStoredTheTweaksComeFromTheCachedResponse() {
        // Only the raw response JSON is written, with no tweak list of its own, so getTweaks
        // parses the tweaks out of it. The JSON has no extended open configs, so those read back
        // as null.
        ConfigPrefs(application).configData = """{"tweaks": [{"name": "srv_x", "startVer": 1, "endVer": 0, "default": "d"}]}"""

        assertEquals(listOf("srv_x"), localStore.getTweaks()!!.map { it.name })
        assertNull(localStore.getExtendedOpenConfigs())
    }

    @Test
    fun aForcedRefreshUsesTheUncachedCallAndOtherwiseTheRateWindowHoldsFetchesBack() = runBlocking {
        val calls = mutableListOf<String>()
        val api = object : UserConfigApi {
            override suspend fun getUserConfig(str: String?): UserConfigResponseDTO {
                calls += "cached"
                return UserConfigResponseDTO()
            }

            override suspend fun getUncachedUserConfig(str: String?): UserConfigResponseDTO {
                calls += "uncached"
                return UserConfigResponseDTO()
            }
        }
        val dependencies = UserConfigDependencies(localStore, ConfigRepository(api), RateLimiter())
        val configFlow = ConfigFlowUseCase(dependencies, Dispatchers.Unconfined)
        val appInfo = object : AppInfo2 {
            override val versionName = "1.0"
            override val versionCode = 39
            override val channelId = 521
        }
        val repository = UserConfigRepository(
            application, configFlow, ConfigFetchUseCase(dependencies, Dispatchers.Unconfined), Dispatchers.Unconfined, appInfo,
        )

        // Two unforced refreshes in a row reach the API only once: the RateLimiter holds the
        // second one back.
        repository.refresh(15, false) { _, _, _ -> }
        repository.refresh(15, false) { _, _, _ -> }
        assertEquals(listOf("cached"), calls)

        // A forced request (second value true) bypasses the rate window and uses the uncached
        // call; first waits for the Success emission.
        configFlow(UserConfigParams(15, true)).first { it is Success<*> }
        assertEquals(listOf("cached", "uncached"), calls)
    }

    @Test
    fun theTweakInterceptorPutsServerAndHybridTweaksOnTheRequest() {
        // Only srv_feed and hyb_ads reach the request. srv_later is not flagged for this session,
        // other has neither prefix, and srv_old's window ended at 20.
        UserConfigRepository.cachedConfig = UserConfigResponseDTO(
            tweaks = listOf(
                Config.TweakDTO("srv_feed", 1, 0, "on", true),
                Config.TweakDTO("hyb_ads", 1, 0, "off", true),
                Config.TweakDTO("srv_later", 1, 0, "x", false),
                Config.TweakDTO("other", 1, 0, "y", true),
                Config.TweakDTO("srv_old", 1, 20, "z", true),
            ),
        )
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(TweakConfigLoader(application, object : ConsentManager {
                override suspend fun refresh(cacheTimeMinute: Int, shouldRefresh: Boolean, actionCallback: (Any?, Any?, Any?) -> Unit) = Unit
            }))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            })
            .build()

        client.newCall(Request.Builder().url("https://api.example/api/1.0/feed").build()).execute().close()

        // Each header is named after a tweak and carries that tweak's default value.
        val headers = sent!!.headers
        assertEquals("on", headers["srv_feed"])
        assertEquals("off", headers["hyb_ads"])
        assertNull(headers["srv_later"])
        assertNull(headers["other"])
        assertNull(headers["srv_old"])
    }
}
