package app.subscription2

import android.app.Application
import app.subscription.SubscriptionPrefs
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 16 (subscription): the stored subscription status is what the premium checks read; logging
 * out clears status and config and lets the subscription intro screen show again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRepositoryTest {

    private class Tables : SubscriptionStatusDao, SubscriptionConfigDao {
        val status = MutableStateFlow<SubscriptionStatusEntity?>(null)
        var config: SubscriptionConfigEntity? = null
        var configCleared = false

        override suspend fun saveStatus(entity: SubscriptionStatusEntity) { status.value = entity }
        override suspend fun clearSubscriptionStatus() { status.value = null }
        override fun getSubscriptionStatus(): SubscriptionStatusEntity? = status.value
        override fun getSubscriptionStatusStream(): Flow<SubscriptionStatusEntity?> = status
        override val subscription: Flow<SubscriptionStatusEntity?> get() = status
        override suspend fun saveConfig(entity: SubscriptionConfigEntity) { config = entity }
        override suspend fun clearSubscriptionConfig() { config = null; configCleared = true }
        override fun query(): Flow<SubscriptionConfigEntity?> = MutableStateFlow(config)
    }

    private val tables = Tables()
    private val prefs = SubscriptionPrefs(RuntimeEnvironment.getApplication())
    private val repository = SubscriptionRepository(tables, tables, prefs)

    @Test
    fun aSavedStatusIsReadBackAndStreamed() = runBlocking {
        assertNull(repository.getStatus())

        val premium = SubscriptionStatusEntity("ACTIVE", "PREMIUM", renewEnabled = true, autopay = false)
        repository.saveStatus(premium)

        assertEquals(premium, repository.getStatus())
        assertEquals(premium, repository.subscription.first())
    }

    @Test
    fun clearingDropsStatusAndConfigAndResetsTheIntroScreen() = runBlocking {
        repository.saveStatus(SubscriptionStatusEntity("ACTIVE", "TRIAL", autopay = true))
        prefs.subscriptionIntroScreenDisplayed = true

        repository.clearSubscriptionData()

        assertNull(repository.getStatus())
        assertTrue(tables.configCleared)
        assertFalse(prefs.subscriptionIntroScreenDisplayed)
    }
}
