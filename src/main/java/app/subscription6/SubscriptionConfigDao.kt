package app.subscription6

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the subscription_config_data table; SubscriptionDatabase implements it.
 */
@Dao
interface SubscriptionConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveConfig(entity: SubscriptionConfigEntity)

    @Query("DELETE FROM subscription_config_data")
    suspend fun clearSubscriptionConfig()

    /** The stored config (one row), again on every change; null while none is stored. */
    @Query("SELECT * FROM subscription_config_data")
    fun query(): Flow<SubscriptionConfigEntity?>
}
