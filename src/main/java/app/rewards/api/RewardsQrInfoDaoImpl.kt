/*
 * Implements the DAO with Room's connection API. The query is a Flow that runs again whenever
 * rewards_qr_info changes, deletes and inserts run as suspending writes, and the replace method
 * wraps the interface's default body in one transaction.
 */
package app.rewards.api

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.database.queries2.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * The TransientDatabase implementation of [RewardsQrInfoDao] (rewards_qr_info); inserts go through
 * the rewards_qr_info insert adapter (kind 2).
 */
class RewardsQrInfoDaoImpl(private val __db: RoomDatabase) : RewardsQrInfoDao {
    /**
     * Created once per DAO and reused by every insertAll call.
     */
    private val insertAdapter = MultiEntityInsertAdapter(2)

    /**
     * The false argument means the query does not run inside a transaction; the table name array
     * is what triggers a new query after each write to rewards_qr_info.
     */
    override fun getRewardsQrInfo(appVersion: Long): Flow<List<RewardsQrInfoEntity>> =
        createFlow(__db, false, arrayOf("rewards_qr_info")) { connection ->
            connection.prepare(
                "SELECT * FROM rewards_qr_info WHERE minAppVersion <= ? AND maxAppVersion >= ? ORDER BY autoId"
            ).use { stmt ->
                stmt.bindLong(1, appVersion)
                // Both placeholders take the same value, so a row matches when minAppVersion <=
                // appVersion <= maxAppVersion; for example, version 120 matches the range 100..150
                // but not 121..200.
                stmt.bindLong(2, appVersion)
                // Column indexes are looked up once before stepping, and a missing column throws
                // instead of reading the wrong field.
                val id = getColumnIndexOrThrow(stmt, "id")
                val title = getColumnIndexOrThrow(stmt, "title")
                val imgUrl = getColumnIndexOrThrow(stmt, "imgUrl")
                val subTitle = getColumnIndexOrThrow(stmt, "subTitle")
                val minAppVersion = getColumnIndexOrThrow(stmt, "minAppVersion")
                val maxAppVersion = getColumnIndexOrThrow(stmt, "maxAppVersion")
                val autoId = getColumnIndexOrThrow(stmt, "autoId")
                val result = mutableListOf<RewardsQrInfoEntity>()
                while (stmt.step()) {
                    val item = RewardsQrInfoEntity(
                        stmt.getText(id),
                        stmt.getText(title),
                        stmt.getText(imgUrl),
                        stmt.getText(subTitle),
                        stmt.getLong(minAppVersion),
                        stmt.getLong(maxAppVersion),
                    )
                    // autoId is not a constructor parameter, so it is set after the entity is
                    // built.
                    item.autoId = stmt.getLong(autoId)
                    result.add(item)
                }
                result
            }
        }

    override suspend fun deleteAll() {
        // The arguments false and true make this a write that runs inside its own transaction.
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM rewards_qr_info").use { it.step() }
        }
    }

    override suspend fun insertAll(items: List<RewardsQrInfoEntity>) {
        // The adapter writes the whole list in a single transactional write.
        performSuspending(__db, false, true) { insertAdapter.insert(it, items) }
    }

    /**
     * super calls the interface's default body, so the delete and the insert share this outer
     * transaction instead of each committing alone.
     */
    override suspend fun deleteAllAndInsertRewardsQrInfo(items: List<RewardsQrInfoEntity>) =
        performInTransactionSuspending(__db) { super.deleteAllAndInsertRewardsQrInfo(items) }
}
