/*
 * Converts the subscription parts sent with an e-paper edition's status into one
 * SubscriptionConfigEntity, using the shared subscription mapper extension for each part.
 */
package editionmapper

import com.valbeto.epaper.epaperedition.data.remotedatasource.EpaperEditionStatusDTO
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import subscription.mapper.SubscriptionMappers.toExpiryInfoConfigEntity
import subscription.mapper.SubscriptionMappers.toNudgeEntity
import subscription.mapper.SubscriptionMappers.toSubsIntroConfigEntity
import subscription.mapper.SubscriptionMappers.toSubscribedUserConfigEntity

/** Maps the subscription status that comes with an e-paper edition to the stored config. */
object EditionStatusMappers {
    /**
     * Each of the four parts is mapped on its own. A part missing from the status stays null in
     * the entity instead of failing, so an edition without a nudge still yields the other three
     * parts.
     */
    fun toSubscriptionConfigEntity(status: EpaperEditionStatusDTO): SubscriptionConfigEntity =
        SubscriptionConfigEntity(
            subsIntroConfig = status.subsIntroConfig?.toSubsIntroConfigEntity(),
            nudge = status.nudge?.toNudgeEntity(),
            expiryInfoConfig = status.expiryInfoConfig?.toExpiryInfoConfigEntity(),
            subscribedUserConfig = status.subscribedUserConfig?.toSubscribedUserConfigEntity(),
        )
}
