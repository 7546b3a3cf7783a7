/*
 * Turns a tapped banner into an action to perform, checking in a fixed order: a landing category
 * id first, then non-blank action data, then a non-blank action URL with a known target, and
 * otherwise no action. For a landing category id, the repository decides whether to build a
 * home-feed deep link or a category deep link, and both carry the current screen. The work runs on
 * the dispatcher passed to the SuspendUseCase base.
 */
package com.valbeto.features.newsfeed.feed.domain

import app.registry3.toDeepLink
import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinks
import app.screen3.ScreenInfo
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.common.toHyperLink
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData

class NewsFeedHomeDeepLinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val screenInfo: ScreenInfo,
    private val newsFeedRepository: NewsFeedRepository,
) : SuspendUseCase<Banner, ActionType>(dispatcher) {

    /**
     * Returns true if the category exists, or if it is the home category; the home check is only
     * made when the existence check fails.
     */
    private suspend fun isValidActionForCategorySwitch(catId: Long): Boolean {
        if (newsFeedRepository.isCategoryExist(catId)) return true
        return newsFeedRepository.isHomeCategory(catId)
    }

    override suspend fun execute(params: Banner): ActionType {
        return when {
            // The order of the branches matters: a banner that has both a landing category id and
            // action data takes this path, and its action data is ignored.
            params.landingCatId != null -> {
                if (isValidActionForCategorySwitch(params.landingCatId)) {
                    ActionType.ActionOpenable(
                        NewsFeedHomeDeepLinkData(
                                screenInfo.current,
                                params.landingCatId
                            ).toDeepLink()
                    )
                } else {
                    // The category is neither known nor home, so it is opened through a category
                    // deep link with the id as text; all other optional fields are left null.
                    ActionType.ActionOpenable(
                        NewsCategoryDeepLinkData(
                                params.landingCatId.toString(),
                                null,
                                null,
                                null,
                                screenInfo.current,
                                null,
                            ).toDeepLink()
                    )
                }
            }

            // isNullOrBlank rejects null, an empty string and a string of only whitespace.
            !params.actionData.isNullOrBlank() -> {
                ActionType.ActionIntent(
                    DeepLinks.internalNavIntent(
                        params.actionData,
                        "BANNER",
                    )
                )
            }

            // Both tests must pass: a URL with an UNKNOWN target falls through to NoActionData.
            !params.actionUrl.isNullOrBlank() && params.actionTarget != Banner.ActionTarget.UNKNOWN -> {
                ActionType.ActionHyperlink(params.toHyperLink())
            }

            else -> ActionType.NoActionData
        }
    }

}
