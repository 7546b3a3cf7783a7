package app.subscription6

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity

/**
 * Insert adapter of subscription_config_data: the nested configs are flattened into their columns
 * (absent config: its columns NULL); cta lists go through the owner's [SubscriptionDatabase.converter],
 * featuresList through its [SubscriptionDatabase.typeConverter].
 */
class SubscriptionConfigInsertAdapter(private val owner: SubscriptionDatabase) :
    EntityInsertAdapter<SubscriptionConfigEntity>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `subscription_config_data` (`autoId`,`intro_header`,`detail_intro_header`,`intro_cta`,`nudge_header`,`nudge_subhead`,`nudge_cta`,`expiry_header`,`expiry_cta`,`subscribed_header`,`subscribed_subhead`,`featuresText`,`featuresList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: SubscriptionConfigEntity) {
        statement.bindLong(1, entity.autoId)
        for (index in 2..13) statement.bindNull(index)
        entity.subsIntroConfig?.let {
            statement.bindText(2, it.header)
            statement.bindText(3, it.detailHeader)
            statement.bindText(4, owner.converter.toJson(it.cta))
        }
        entity.nudge?.let {
            statement.bindText(5, it.header)
            statement.bindText(6, it.subHead)
            statement.bindText(7, owner.converter.toJson(it.cta))
        }
        entity.expiryInfoConfig?.let {
            statement.bindText(8, it.header)
            statement.bindText(9, owner.converter.toJson(it.cta))
        }
        entity.subscribedUserConfig?.let {
            statement.bindText(10, it.header)
            statement.bindText(11, it.subHead)
            statement.bindText(12, it.featuresText)
            statement.bindText(13, owner.typeConverter.fromList(it.featuresList))
        }
    }
}
