@file:JvmName("SubscriptionDaoQueries")

package app.subscription6

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.ExpiryInfoConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubsIntroConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.flow.Flow

// The queries of the subscription DAOs of the transient database (SubscriptionStatusDao2 and
// SubscriptionDatabase call them).

private const val STATUS_QUERY = "SELECT * FROM subscription_status_data"

suspend fun saveStatus(dao: SubscriptionStatusDao2, entity: SubscriptionStatusEntity) {
    performSuspending(dao.database, false, true) { dao.adapter.insert(it, entity) }
}

suspend fun clearSubscriptionStatus(dao: SubscriptionStatusDao2) {
    performSuspending(dao.database, false, true) { connection ->
        connection.prepare("DELETE FROM subscription_status_data").use { it.step() }
    }
}

fun getSubscriptionStatus(dao: SubscriptionStatusDao2): SubscriptionStatusEntity? =
    performBlocking(dao.database, true, false) { readStatus(it) }

fun getSubscriptionStatusStream(dao: SubscriptionStatusDao2): Flow<SubscriptionStatusEntity?> =
    createFlow(dao.database, false, arrayOf("subscription_status_data")) { readStatus(it) }

private fun readStatus(connection: SQLiteConnection): SubscriptionStatusEntity? =
    connection.prepare(STATUS_QUERY).use { stmt ->
        if (!stmt.step()) return@use null
        val expiryDate = getColumnIndexOrThrow(stmt, "expiryDate")
        val pt = getColumnIndexOrThrow(stmt, "pt")
        val renewEnabled = getColumnIndexOrThrow(stmt, "renewEnabled")
        val entity = SubscriptionStatusEntity(
            stmt.getText(getColumnIndexOrThrow(stmt, "subscriptionStatus")),
            stmt.getText(getColumnIndexOrThrow(stmt, "subscriptionType")),
            if (stmt.isNull(expiryDate)) null else stmt.getText(expiryDate),
            if (stmt.isNull(pt)) null else stmt.getText(pt),
            if (stmt.isNull(renewEnabled)) null else stmt.getLong(renewEnabled) != 0L,
            stmt.getLong(getColumnIndexOrThrow(stmt, "autopay")) != 0L,
        )
        entity.autoId = stmt.getLong(getColumnIndexOrThrow(stmt, "autoId"))
        entity
    }

suspend fun saveConfig(dao: SubscriptionDatabase, entity: SubscriptionConfigEntity) {
    performSuspending(dao.database, false, true) { dao.configDao.insert(it, entity) }
}

suspend fun clearSubscriptionConfig(dao: SubscriptionDatabase) {
    performSuspending(dao.database, false, true) { connection ->
        connection.prepare("DELETE FROM subscription_config_data").use { it.step() }
    }
}

/** The stored config; a nested config whose columns are all NULL was stored absent. */
fun query(dao: SubscriptionDatabase): Flow<SubscriptionConfigEntity?> =
    createFlow(dao.database, false, arrayOf("subscription_config_data")) { connection ->
        connection.prepare("SELECT * FROM subscription_config_data").use { stmt ->
            if (!stmt.step()) return@use null
            fun text(name: String): String? {
                val index = getColumnIndexOrThrow(stmt, name)
                return if (stmt.isNull(index)) null else stmt.getText(index)
            }
            fun allNull(vararg values: String?) = values.all { it == null }
            val introHeader = text("intro_header")
            val detailIntroHeader = text("detail_intro_header")
            val introCta = text("intro_cta")
            val nudgeHeader = text("nudge_header")
            val nudgeSubhead = text("nudge_subhead")
            val nudgeCta = text("nudge_cta")
            val expiryHeader = text("expiry_header")
            val expiryCta = text("expiry_cta")
            val subscribedHeader = text("subscribed_header")
            val subscribedSubhead = text("subscribed_subhead")
            val featuresText = text("featuresText")
            val featuresList = text("featuresList")
            val entity = SubscriptionConfigEntity(
                if (allNull(introHeader, detailIntroHeader, introCta)) null else
                    SubsIntroConfigEntity(introHeader!!, detailIntroHeader!!, dao.converter.fromJson(introCta)!!),
                if (allNull(nudgeHeader, nudgeSubhead, nudgeCta)) null else
                    NudgeEntity(nudgeHeader!!, nudgeSubhead!!, dao.converter.fromJson(nudgeCta)!!),
                if (allNull(expiryHeader, expiryCta)) null else
                    ExpiryInfoConfigEntity(expiryHeader!!, dao.converter.fromJson(expiryCta)!!),
                if (allNull(subscribedHeader, subscribedSubhead, featuresText, featuresList)) null else
                    SubscribedUserConfigEntity(subscribedHeader!!, subscribedSubhead!!, featuresText!!, dao.typeConverter.toList(featuresList)!!),
            )
            entity.autoId = stmt.getLong(getColumnIndexOrThrow(stmt, "autoId"))
            entity
        }
    }
