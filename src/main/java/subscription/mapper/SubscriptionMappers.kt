/*
 * Converts subscription service DTOs into stored entities and in-memory data. toSubscriptionData
 * handles a status answer: it maps subsData to a status entity and maps each optional config block
 * (intro, nudge, expiry info, subscribed user) to its entity, leaving missing blocks null.
 * toVideoSubscriptionStatusData does the same for the video status answer, using private helpers
 * for the prompt, its ctas and the paywall stats. Every helper only copies fields and keeps no
 * state, so they can run in any order.
 */
package subscription.mapper

import androidx.annotation.VisibleForTesting
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.CtaDataEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.ExpiryInfoConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubsIntroConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.subscriptioncommons.data.CtaData
import com.valbeto.libraries.subscriptioncommons.data.remote.CtaDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.ExpiryInfoConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.NudgeDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.PaywallStatsDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsIntroConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscribedUserConfigDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoCtaDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoPromptDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.VideoSubscriptionStatusDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData

object SubscriptionMappers {
    const val DEFAULT_CODE = 0


    @JvmStatic
    fun CtaDTO.toCtaData(): CtaData {
        // text is passed by name but type by position, so type must stay CtaData's second
        // constructor parameter.
        return CtaData(
            text = text,
            type,
        )
    }

    /**
     * The expiry, nudge and intro mappers share this and run it on every cta in their lists.
     */
    private fun CtaDTO.toCtaDataEntity(): CtaDataEntity {
        return CtaDataEntity(text, type)
    }

    /**
     * It is internal and marked VisibleForTesting so unit tests in the module can call it
     * directly.
     */
    @JvmStatic
    @VisibleForTesting
    internal fun ExpiryInfoConfigDTO.toExpiryInfoConfigEntity(): ExpiryInfoConfigEntity {
        // Ctas keep their order, and an empty list from the service gives an empty entity list.
        return ExpiryInfoConfigEntity(header = header, cta = cta.map { it.toCtaDataEntity() })
    }

    @JvmStatic
    @VisibleForTesting
    internal fun NudgeDTO.toNudgeEntity(): NudgeEntity {
        return NudgeEntity(header = header, subHead= subHead, cta =cta.map { it.toCtaDataEntity() })
    }

    /**
     * SubscriptionStatusRepository.createOrder also uses this to store the status that comes back
     * with an order.
     */
    @JvmStatic
    @VisibleForTesting
    internal fun SubsDataDTO.toSubscriptionStatusEntity(): SubscriptionStatusEntity {
        // All six fields are copied unchanged, including the pay token pt and the autopay and
        // renewal flags.
        return SubscriptionStatusEntity(
            subscriptionStatus = subscriptionStatus,
            subscriptionType = subscriptionType,
            expiryDate = expiryDate,
            pt = pt,
            renewEnabled = renewEnabled,
            autopay = autopay,
        )
    }

    @JvmStatic
    @VisibleForTesting
    internal fun SubsIntroConfigDTO.toSubsIntroConfigEntity(): SubsIntroConfigEntity {
        return SubsIntroConfigEntity(
            header = header,
            detailHeader = detailHeader,
            cta = cta.map { it.toCtaDataEntity() },
        )
    }

    @JvmStatic
    @VisibleForTesting
    internal fun SubscribedUserConfigDTO.toSubscribedUserConfigEntity(): SubscribedUserConfigEntity {
        return SubscribedUserConfigEntity(
            header = header,
            subHead = subHead,
            featuresText = featuresText,
            featuresList = featuresList,
        )
    }

    @JvmStatic
    fun SubscriptionStatusDTO.toSubscriptionData(): SubscriptionData {
        // subsData is always mapped, but each config block is mapped only when present, so an
        // answer with just a nudge gives a config whose other three fields are null.
        return SubscriptionData(
            subscriptionStatusEntity = subsData.toSubscriptionStatusEntity(),
            subscriptionConfigEntity = SubscriptionConfigEntity(
                subsIntroConfig = subsIntroConfig?.toSubsIntroConfigEntity(),
                nudge = nudge?.toNudgeEntity(),
                expiryInfoConfig = expiryInfoConfig?.toExpiryInfoConfigEntity(),
                subscribedUserConfig = subscribedUserConfig?.toSubscribedUserConfigEntity(),
            ),
        )
    }

    /**
     * Only toVideoPromptData uses this, for its button list.
     */
    private fun VideoCtaDTO.toVideoCtaData(): VideoCtaData {
        return VideoCtaData(
            text = text,
            type = type
        )
    }

    /**
     * Copies the meter counters unchanged, and toVideoSubscriptionStatusData calls it only when
     * stats are present.
     */
    private fun PaywallStatsDTO.toPaywallStatsData(): PaywallStatsData{
        return PaywallStatsData(
            remainingStories = remainingStories,
            meterEndDate = meterEndDate,
            meterLimit = meterLimit
        )
    }

    private fun VideoPromptDTO.toVideoPromptData(): VideoPromptData {
        return VideoPromptData(
            viewType = viewType,
            header = header,
            subHead = subHead,
            cta = cta.map { it.toVideoCtaData() } as ArrayList<VideoCtaData?>
        )
    }

    @JvmStatic
    fun VideoSubscriptionStatusDTO.toVideoSubscriptionStatusData(): VideoSubscriptionStatusData{
        // prompt and paywallStats stay null when the service sends none, and storyId and
        // articleLockType are copied as they are.
        return VideoSubscriptionStatusData(
            storyId = storyId,
            prompt = prompt?.toVideoPromptData(),
            paywallStats = paywallStats?.toPaywallStatsData(),
            articleLockType = articleLockType
        )
    }
}
