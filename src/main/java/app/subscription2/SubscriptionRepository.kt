/*
 * Puts subscription status and config storage behind one class, passing reads and writes to two
 * DAOs and a preferences holder. clearSubscriptionData wipes both stores and resets the
 * intro-screen flag to false.
 */
package app.subscription2

import app.subscription.SubscriptionPrefs
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.flow.Flow

class SubscriptionRepository(
    private val subscriptionStatusDao: SubscriptionStatusDao,
    private val subscriptionConfigDao: SubscriptionConfigDao,
    val subscriptionSharedPreferences: SubscriptionPrefs
) {
    suspend fun saveConfig(entity: SubscriptionConfigEntity) = subscriptionConfigDao.saveConfig(entity)

    suspend fun saveStatus(entity: SubscriptionStatusEntity) = subscriptionStatusDao.saveStatus(entity)

    /**
     * Runs config, then status, then the flag; if a DAO call throws, the later steps do not run.
     */
    suspend fun clearSubscriptionData() {
        subscriptionConfigDao.clearSubscriptionConfig()
        subscriptionStatusDao.clearSubscriptionStatus()
        subscriptionSharedPreferences.subscriptionIntroScreenDisplayed = false
    }

    /**
     * One blocking read of the stored status, null if absent; the subscription flow below gives
     * ongoing updates instead.
     */
    fun getStatus(): SubscriptionStatusEntity? = subscriptionStatusDao.getSubscriptionStatus()

    val subscription: Flow<SubscriptionStatusEntity?>
        get() = subscriptionStatusDao.subscription

    /** A fresh flow of the stored subscription config on each access; emits null when none exists. */
    val subscriptionConfig: Flow<SubscriptionConfigEntity?>
        get() = subscriptionConfigDao.query()
}
