/*
 * Puts SubscriptionRepository over an in-memory TransientDatabase and real SubscriptionPrefs. One
 * test then walks the store through its life: empty, status saved, config saved, cleared. Status
 * is read both through the one-shot getStatus and the first emission of the subscription flow. The
 * config is read only through the subscriptionConfig flow. The prefs flag is set before clearing
 * to show that clearing reaches shared preferences as well as the tables.
 */
package app.subscription2

import android.app.Application
import androidx.room.Room
import app.subscription.SubscriptionPrefs
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaDataEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The subscription store of the transient database (the status and config the subscription sync
 * saves and every paywall check reads): a saved status and config are read back as saved, absent
 * nested configs stay absent, and clearing removes both and lets the intro screen show again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The in-memory database lives only as long as this test instance. allowMainThreadQueries
     * keeps blocking DAO calls made from the runBlocking thread from being refused.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = SubscriptionRepository(
        db.getSubscriptionStatusDao(),
        db.getTrendingTopicDao(),
        SubscriptionPrefs(app),
    )

    /**
     * Closing drops the in-memory database, so no rows carry over to another test.
     */
    @After
    fun close() = db.close()

    @Test
    fun statusAndConfigAreStoredReadBackAndCleared() = runBlocking {
        // An empty store answers null on both reads rather than a default object.
        assertNull(repository.getStatus())
        assertNull(repository.subscriptionConfig.first())

        // The two nulls are absent optional fields. They must round-trip as null for the equality
        // checks below to hold.
        val status = SubscriptionStatusEntity("ACTIVE", "PREMIUM", "2030-01-31", null, null, autopay = true)
        repository.saveStatus(status)
        assertEquals(status, repository.getStatus())
        // The flow's first emission equals the saved entity, so it reads the same stored row as
        // getStatus.
        assertEquals(status, repository.subscription.first())

        // Only nudge and subscribedUserConfig are given; the other nested configs take their
        // defaults.
        val config = SubscriptionConfigEntity(
            nudge = NudgeEntity("Go premium", "No ads", listOf(CtaDataEntity("Subscribe", "PLANS"))),
            subscribedUserConfig = SubscribedUserConfigEntity("Premium", "Thanks", "You get", listOf("No ads", "ePaper")),
        )
        repository.saveConfig(config)
        val stored = repository.subscriptionConfig.first()
        assertEquals(config, stored)
        // The omitted nested configs come back null, not as empty objects.
        assertNull(stored!!.subsIntroConfig)
        assertNull(stored.expiryInfoConfig)

        // Set to true first, so the later assertFalse shows that clearing resets it. A flag that
        // was never set would pass trivially.
        repository.subscriptionSharedPreferences.subscriptionIntroScreenDisplayed = true
        repository.clearSubscriptionData()
        assertNull(repository.getStatus())
        assertNull(repository.subscriptionConfig.first())
        assertFalse(repository.subscriptionSharedPreferences.subscriptionIntroScreenDisplayed)
    }
}
