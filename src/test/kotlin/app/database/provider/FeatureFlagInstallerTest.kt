/*
 * Builds a FeatureFlagInstaller over a real UserConfigRepository backed by the test application's
 * prefs. It calls attach() to register its stores in the global FeatureResolver.resolvers list,
 * then reads keys through FeatureResolver.resolve. That list is process-wide, so the @After hook
 * clears it and each test attaches from scratch. The second test changes the repository after
 * attach and still sees the new values, so the installed stores reflect later changes to the
 * repository.
 */
package app.database.provider

import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import app.prefs.listeners.ConfigPrefs
import app.prefs.listeners.UserAccountPrefs
import app.remoteconfig.AppConfigKey
import app.remoteconfig.DisabledTrackingDestinationsKey
import app.remoteconfig.ImageSizeLargeKey
import app.remoteconfig.PersistentWidgetKey
import app.userconfig.sync.UserConfigRepository
import com.valbeto.libraries.core.userConfig.data.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The feature flags the app installs at start (DBApplication's attach): the user config's tweaks
 * and flags, Remote Config with its in-app defaults, and the Default table, in FeatureResolver.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class FeatureFlagInstallerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance, so each test's attach installs stores over a new repository object.
     */
    private val userConfig = UserConfigRepository(ConfigPrefs(app), UserAccountPrefs(app))

    @After
    fun uninstall() = FeatureResolver.resolvers.clear()

    @Test
    fun remoteConfigKeysResolveToTheirInAppDefaultsBeforeAnyFetch() {
        FeatureFlagInstaller(app, userConfig).attach()

        // Remote Config answers these keys first; with nothing fetched it must give the in-app
        // default, not its empty 0 / "".
        assertEquals(1080L, FeatureResolver.resolve(ImageSizeLargeKey.imageSizeLarge))
        assertEquals(15L, FeatureResolver.resolve(AppConfigKey.newsFeedPrefetchThresholdInMin))
        assertEquals("", FeatureResolver.resolve(DisabledTrackingDestinationsKey.disabledTrackingDestinations))
        // Typed keys read as numbers while the app starts have a default too.
        assertEquals(0L, FeatureResolver.resolve(RemoteConfigKeys.IMAGE_LOADER_CONFIG))
        assertEquals(1000L, FeatureResolver.resolve(RemoteConfigKeys.impressionLogMinVisibleTimeMs))
        assertEquals(50f, FeatureResolver.resolve(RemoteConfigKeys.impressionLogMinVisibleHeight))
    }

    @Test
    fun userConfigTweaksAndFlagsWinOverTheDefaults() {
        FeatureFlagInstaller(app, userConfig).attach()
        // Before any tweak or flag exists, these are the fallback values that the asserts below
        // must see change.
        assertEquals("default", FeatureResolver.resolve(AppConfigKey.hybLocation))
        assertEquals(false, FeatureResolver.resolve(PersistentWidgetKey.persistentWidgetEnabled))

        // The flag is set under the name hybPersistentWidget, yet it changes
        // PersistentWidgetKey.persistentWidgetEnabled, so the installed store maps that flag name
        // onto that key.
        userConfig.setTweaks(listOf(Config.TweakDTO("hybLocation", 0, 999, "gps")))
        userConfig.setFlags(listOf(Config.Flag("hybPersistentWidget", true)))

        // There is no second attach here, so the user-config store must pick up changes made after
        // attach and rank above Remote Config and the Default table.
        assertEquals("gps", FeatureResolver.resolve(AppConfigKey.hybLocation))
        assertEquals(true, FeatureResolver.resolve(PersistentWidgetKey.persistentWidgetEnabled))
    }
}
