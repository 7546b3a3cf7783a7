package app.subscription6

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the subscription_status_data table; SubscriptionStatusDao2 implements it.
 */
@Dao
interface SubscriptionStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveStatus(entity: SubscriptionStatusEntity)

    @Query("DELETE FROM subscription_status_data")
    suspend fun clearSubscriptionStatus()

    @Query("SELECT * FROM subscription_status_data")
    fun getSubscriptionStatus(): SubscriptionStatusEntity?

    @Query("SELECT * FROM subscription_status_data")
    fun getSubscriptionStatusStream(): Flow<SubscriptionStatusEntity?>

    @get:Query("SELECT * FROM subscription_status_data")
    val subscription: Flow<SubscriptionStatusEntity?>
}
