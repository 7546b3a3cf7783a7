/*
 * Wraps the transient database's subscription DAOs so that building the repository touches no
 * database. Each wrapper forwards every call, at the moment it is made, to the DAO produced by its
 * Lazy. transientDao supplies those Lazy values. transientSubscriptionStatusRepository combines
 * the wrappers, the core graph's subscription preferences and a billing service into a new
 * SubscriptionStatusRepository on each call, which both screen graphs memoize with DoubleCheck.
 */
package com.valbeto.ui

import android.content.Context
import app.di11.DependencyGraph
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.database.openhelper.getDatabase
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The subscription DAOs of the transient database (subscription_status_data, subscription_config_data),
 * each resolved on its first use, as a dagger.Lazy would: [transientDao] gives them from the app's one
 * TransientDatabase.
 */
internal class TransientSubscriptionStatusDao(private val dao: Lazy<SubscriptionStatusDao>) : SubscriptionStatusDao {
    /**
     * Every member calls dao.get() again, so the DAO is obtained on the first call and on each
     * later one. The flow property re-reads it on every access and returns whatever flow the DAO
     * gives at that point.
     */
    override suspend fun saveStatus(entity: SubscriptionStatusEntity) = dao.get().saveStatus(entity)
    override suspend fun clearSubscriptionStatus() = dao.get().clearSubscriptionStatus()
    override fun getSubscriptionStatus(): SubscriptionStatusEntity? = dao.get().getSubscriptionStatus()
    override fun getSubscriptionStatusStream(): Flow<SubscriptionStatusEntity?> = dao.get().getSubscriptionStatusStream()
    override val subscription: Flow<SubscriptionStatusEntity?> get() = dao.get().subscription
}

internal class TransientSubscriptionConfigDao(private val dao: Lazy<SubscriptionConfigDao>) : SubscriptionConfigDao {
    /**
     * Forwards per call in the same way as the status wrapper, here for the config DAO's save,
     * clear and query.
     */
    override suspend fun saveConfig(entity: SubscriptionConfigEntity) = dao.get().saveConfig(entity)
    override suspend fun clearSubscriptionConfig() = dao.get().clearSubscriptionConfig()
    override fun query(): Flow<SubscriptionConfigEntity?> = dao.get().query()
}

/** A DAO of the app's one TransientDatabase, resolved on its first use. */
internal fun <T> transientDao(context: Context, dao: (TransientDatabase) -> T): Lazy<T> = Lazy {
    // The Lazy keeps no cached value: each get() runs this line again, calling getDatabase with
    // the captured context and then applying dao to the result.
    dao(TransientDatabase.Companion.getDatabase(context))
}

/**
 * The subscription status repository of the hand-written screen graphs: the billing service (the stand-in's,
 * unless another is given) over the transient database's subscription DAOs and the core graph's subscription
 * preferences.
 */
internal fun transientSubscriptionStatusRepository(
    context: Context,
    graph: DependencyGraph,
    service: SubscriptionService = BillingStandInService(),
) = SubscriptionStatusRepository(
    SubscriptionHolder(service),
    SubscriptionRepository(
        TransientSubscriptionStatusDao(transientDao(context) { it.getSubscriptionStatusDao() }),
        TransientSubscriptionConfigDao(transientDao(context) { it.getTrendingTopicDao() }),
        graph.subscriptionPrefs(),
    ),
    SubscriptionNonScreenTelemetry(),
)

/** Source of a transient-database DAO that fails on first use (the database was out of the build). */
internal fun <T> transientDatabaseMissing(table: String): Lazy<T> = Lazy {
    throw IllegalStateException("the transient database ($table) is not in the build")
}
