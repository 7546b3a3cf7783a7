/*
 * Checks PodcastPlayViewModel.loadPodcast and view-model clearing against a real subscription
 * stack. The stack is SubscriptionStatusRepository over a SubscriptionHolder, a
 * SubscriptionRepository whose DAOs return null, and EnsureVideoSubscriptionUseCase on
 * Dispatchers.Unconfined. Each test builds the view model over a chosen SubscriptionService and
 * records every podcastState value. It then calls loadPodcast, idles the main looper and filters
 * the recorded states down to the play and lock outcomes. FeatureResolver.resolvers and
 * BillingStandInService's paid flag live on the classes rather than on an instance, so both are
 * reset after every test.
 */
package app.podcast.player

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.database.provider.ResultStore
import app.features2.FeatureResolver
import app.image2.GlideImageCache
import app.player.PlayerStateReporter
import app.podcast.PodcastData
import app.remoteconfig.AppConfigKey
import app.remoteconfig.ConfigKey
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription4.EnsureVideoSubscriptionUseCase
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import telemetry.PodcastTelemetry

/**
 * The podcast check (PodcastPlayViewModel.loadPodcast): with the paywall flag off the podcast plays
 * without asking; with it on, the subscription service's answer decides: a BLOCKER prompt locks it
 * (the billing stand-in's answer for a user without a subscription), no prompt plays it, a failed
 * call does neither.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastPlayRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The id 7001 is the contentId the lock test expects in the deep link.
     */
    private val podcast = PodcastData(
        "Home", 7001L, "Monsoon session opens", "Politics", null, "http://localhost:9/audio/7001.mp3",
        null, "Politics", null, 320L, null, null,
    )

    @After
    fun reset() {
        FeatureResolver.resolvers.clear()
        BillingStandInService.setPaid(false)
    }

    private fun paywallOn() {
        // Answers only the hybDigitalPaywall key, with the string "true", and leaves every other
        // key to the other resolvers.
        FeatureResolver.resolvers.add(object : ResultStore {
            // The smallest store answers first: this remote-config answer wins over the app's own.
            override fun size() = 0
            override fun isCached(cfgKey: ConfigKey) = cfgKey.key == AppConfigKey.hybDigitalPaywall.key
            override fun fetch(cfgKey: ConfigKey): Any = "true"
        })
    }

    /** The podcast view model over [service], playing through [player]. */
    private fun viewModel(service: SubscriptionService, player: ExoPlayer = ExoPlayer.Builder(app).build()): PodcastPlayViewModel {
        // No subscription is stored on the device: the status DAO finds none.
        val statusDao = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(SubscriptionStatusDao::class.java),
        ) { _, _, _ -> null } as SubscriptionStatusDao
        // The config DAO likewise answers null to every call.
        val configDao = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(SubscriptionConfigDao::class.java),
        ) { _, _, _ -> null } as SubscriptionConfigDao
        // The repository reaches the service only through SubscriptionHolder, so the service
        // chosen for each test decides every status call.
        val repository = SubscriptionStatusRepository(
            SubscriptionHolder(service),
            SubscriptionRepository(statusDao, configDao, SubscriptionPrefs(app)),
            SubscriptionNonScreenTelemetry(),
        )
        return PodcastPlayViewModel(
            app,
            PlayerStateReporter(player),
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(app)),
            EnsureVideoSubscriptionUseCase(repository, Dispatchers.Unconfined),
            PodcastTelemetry(),
            GlideImageCache(app),
        )
    }

    /** The states the screen sees while the podcast is checked. */
    private fun statesOf(service: SubscriptionService): List<PodcastState> {
        val viewModel = viewModel(service)
        val states = mutableListOf<PodcastState>()
        // observeForever needs no lifecycle owner, so every value set is recorded, including the
        // loader states.
        viewModel.podcastState.observeForever { states += it }
        viewModel.loadPodcast(podcast)
        // Idling the main looper runs the posted work, so all states are recorded before they are
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        // loadPodcast keeps the podcast it was given, whatever the outcome.
        assertEquals(podcast, viewModel.podcastData)
        return states
    }

    @Test
    fun withThePaywallOffThePodcastPlaysWithoutAskingTheService() {
        val asked = mutableListOf<String>()
        // Delegates everything to BillingStandInService except the status call. That call records
        // the story id and throws, so any call both shows up in asked and breaks the load.
        val service = object : SubscriptionService by BillingStandInService() {
            override suspend fun getVideoSubscriptionStatus(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO {
                asked += body.storyId
                throw AssertionError("asked the service")
            }
        }

        val states = statesOf(service)

        // Only PlayPodcast and LockPodcast are compared; the loader states in between are ignored.
        assertEquals(listOf(PlayPodcast(podcast)), states.filter { it is PlayPodcast || it is LockPodcast })
        assertTrue(asked.isEmpty())
    }

    @Test
    fun withThePaywallOnALockedEpisodeOpensTheBlockerAndAnOpenOnePlays() {
        paywallOn()

        // With the paid flag unset, the service's answer must lock the podcast exactly once.
        val locked = statesOf(BillingStandInService()).filterIsInstance<LockPodcast>().single()
        // The deep link copies the prompt's header, the first CTA's text, the podcast id and the
        // lock type.
        val link = locked.paywallDeepLink()
        assertEquals("LOCKED", locked.articleLockType)
        assertEquals(locked.prompt.header, link.header)
        assertEquals(locked.prompt.cta[0]?.text, link.premiumText)
        assertEquals(7001L, link.contentId)
        assertEquals("LOCKED", link.articleLockType)

        // With setPaid(true), a new service answers with no prompt, so the same podcast now plays.
        BillingStandInService.setPaid(true)
        val states = statesOf(BillingStandInService())
        assertEquals(listOf(PlayPodcast(podcast)), states.filter { it is PlayPodcast || it is LockPodcast })
    }

    @Test
    fun aFailedCheckNeitherPlaysNorLocksAndEndsTheLoading() {
        paywallOn()
        val service = object : SubscriptionService by BillingStandInService() {
            // Only the status call fails; every other call still goes to BillingStandInService.
            override suspend fun getVideoSubscriptionStatus(body: VideoSubscriptionRequestDTO): VideoSubscriptionStatusDTO =
                throw java.io.IOException("no network")
        }

        val states = statesOf(service)

        assertTrue(states.none { it is PlayPodcast || it is LockPodcast })
        // The last state turns the subscription loader off, so loading ends even though there is
        // no outcome.
        assertEquals(CheckSubLoader(false), states.last())
    }

    @Test
    fun clearingTheViewModelPausesItsPlayer() {
        val player = ExoPlayer.Builder(app).build()
        val store = ViewModelStore()
        // The factory lets the ViewModelStore own the view model, so clearing the store clears the
        // view model.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel(BillingStandInService(), player) as T
        })[PodcastPlayViewModel::class.java]
        // Playing through the view model's handler sets playWhenReady on the same player passed
        // in.
        viewModel.mediaPlayServiceHandler.player.play()
        assertTrue(player.playWhenReady)

        // After the store is cleared and the looper has run, the view model has paused the player.
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
        // This test creates the player itself, so it releases it too.
        player.release()
    }
}
