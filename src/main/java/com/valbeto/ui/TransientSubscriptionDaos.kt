package com.valbeto.ui

import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import dagger.Lazy
import kotlinx.coroutines.flow.Flow

/**
 * The subscription DAOs of the transient database (subscription_status_data, subscription_config_data),
 * each resolved on its first use, as a dagger.Lazy would. The transient database
 * (com.valbeto.libraries.appcoredatabase.TransientDatabase_Impl with its DAO implementations) is not in
 * the build yet, so [transientDatabaseMissing] is the only source so far: a first use fails with its
 * message instead of the start.
 */
internal class TransientSubscriptionStatusDao(private val dao: Lazy<SubscriptionStatusDao>) : SubscriptionStatusDao {
    override suspend fun saveStatus(entity: SubscriptionStatusEntity) = dao.get().saveStatus(entity)
    override suspend fun clearSubscriptionStatus() = dao.get().clearSubscriptionStatus()
    override fun getSubscriptionStatus(): SubscriptionStatusEntity? = dao.get().getSubscriptionStatus()
    override fun getSubscriptionStatusStream(): Flow<SubscriptionStatusEntity?> = dao.get().getSubscriptionStatusStream()
    override val subscription: Flow<SubscriptionStatusEntity?> get() = dao.get().subscription
}

internal class TransientSubscriptionConfigDao(private val dao: Lazy<SubscriptionConfigDao>) : SubscriptionConfigDao {
    override suspend fun saveConfig(entity: SubscriptionConfigEntity) = dao.get().saveConfig(entity)
    override suspend fun clearSubscriptionConfig() = dao.get().clearSubscriptionConfig()
    override fun query(): Flow<SubscriptionConfigEntity?> = dao.get().query()
}

/** Source of a transient-database DAO while that database is out of the build. */
internal fun <T> transientDatabaseMissing(table: String): Lazy<T> = Lazy {
    throw IllegalStateException("the transient database ($table) is not in the build")
}
