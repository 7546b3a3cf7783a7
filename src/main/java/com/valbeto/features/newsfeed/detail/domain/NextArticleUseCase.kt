/*
 * Builds the list of stories to offer after the one being read. It combines the locally stored
 * subscription status stream with the repository's next-article stream. On each emission from
 * either, a premium check and a remote-config experiment flag decide the free tag, and the records
 * are reordered and mapped into feed components.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.core.usecase.FlowUseCase
import app.result.Result
import app.result.transform
import app.date.ShortDateFormatter
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import com.valbeto.features.newsfeed.detail.data.repository.NextArticleRepository
import com.valbeto.features.newsfeed.detail.data.repository.toNewsFeedParsedDataModel
import com.valbeto.features.newsfeed.detail.ui.DataItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.subscription7.SubscriptionType as SubscriptionPlanType
import subscription.mapper.SubscriptionStatus
import subscription.mapper.SubscriptionStatusRepository

class NextArticleUseCase(
  dispatcher: CoroutineDispatcher,
  private val displayDateFormatter: ShortDateFormatter,
  private val nextArticleRepository: NextArticleRepository,
  private val subscriptionCommonRepository: SubscriptionStatusRepository,
) : FlowUseCase<NextArticleUseCase.Params, Result<List<DataItem.FeedDataComponent>>>(dispatcher) {
  /**
   * storyId both selects the request and marks where the following stories begin in the response.
   */
  data class Params(val catId: Long, val storyId: Long)

  override fun execute(parameters: Params): Flow<Result<List<DataItem.FeedDataComponent>>> {
    /**
     * The flag is read once per execute call; the cast throws if the config value is not a String.
     */
    val isDigitalExperimentEnable: Boolean =
      (FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall) as String).toBoolean()

    val subscriptionStatusStream =
      subscriptionCommonRepository.subscriptionCommonLocalDataSource.subscription

    /**
     * A subscription change re-emits the list with updated tags. A null status counts as not
     * premium.
     */
    return subscriptionStatusStream.combine(
      nextArticleRepository.getNextArticles(
        NextArticleRepository.NextArticleApiParams(
          catId = parameters.catId,
          storyId = parameters.storyId,
        )
      ),
    ) { subscriptionStatus, response ->
      val isSubscriptionPremiumAndActive =
        subscriptionStatus?.subscriptionType == SubscriptionPlanType.PREMIUM.name &&
          subscriptionStatus?.subscriptionStatus == SubscriptionStatus.ACTIVE.name

      // The free tag keeps its own value only for non-premium users in the digital experiment.
      val isShowFreeTag = if (
        isDigitalExperimentEnable &&
        !isSubscriptionPremiumAndActive
      ) {
        // null leaves showFreeTag as the mapper set it.
        null
      } else {
        // Premium users and users outside the experiment get the tag forced off.
        false
      }

      response.transform { records ->
        val allRecords = records.asSequence()
        // Stories after the current one; when there are none, every other story.
        allRecords
          .dropWhile { it.nextArticleFeedInfoEntity.storyId != parameters.storyId }
          .drop(1)
          .distinct()
          .ifEmpty {
            // Records A, B and C with storyId B give C, and with C give A and B. If the story is
            // absent, all records are returned. distinct compares whole records.
            allRecords
              .filter { it.nextArticleFeedInfoEntity.storyId != parameters.storyId }
              .distinct()
          }
          .toList()
          .map { record ->
            val newsFeedDataModel = record.toNewsFeedParsedDataModel(displayDateFormatter)
            if (isShowFreeTag != null) {
              newsFeedDataModel.showFreeTag = isShowFreeTag
            }
            DataItem.FeedDataComponent(newsFeedDataModel)
          }
      }
    }
  }
}
