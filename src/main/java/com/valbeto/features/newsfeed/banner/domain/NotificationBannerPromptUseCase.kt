/*
 * Decides whether the news feed should show a notification-permission prompt, and which one.
 * execute combines the non-dismissed banners with the widget stream, and the permission status is
 * checked only when both are empty. A granted permission is recorded in the repository and yields
 * no prompt. Otherwise the rescinded or never-given prompt is returned once it is enabled and its
 * session gate passes.
 */
package com.valbeto.features.newsfeed.banner.domain

import android.os.Build
import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository
import com.valbeto.features.newsfeed.banner.data.repository.NotificationBannerPromptRepository
import com.valbeto.features.newsfeed.banner.utils.NotificationBannerUtils
import app.result.unwrapOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logging.LoggerHolder.logger
import app.result.Result
import app.result.Success
import session.NewsFeedAppSessionProps
import app.core.usecase.FlowUseCase
import app.widget.WidgetRepository
import app.type.TypeProvider

/**
 * params is passed straight to getNotDismissedBanners, and the dispatcher is handed to
 * FlowUseCase.
 */
class NotificationBannerPromptUseCase(
    private val bannerRepository: BannerRepository,
    private val widgetRepository: WidgetRepository,
    private val notificationBannerPromptRepository: NotificationBannerPromptRepository,
    private val notificationBannerUtils: NotificationBannerUtils,
    private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
    dispatcher: CoroutineDispatcher,
) :
    FlowUseCase<Long, Result<NotificationBannerPrompt>>(
        dispatcher,
    ) {
    /**
     * On API 33 and above, a missing permission counts as RESCINDED only if the repository reports
     * an earlier grant, and as NEVER_GIVEN otherwise. Below API 33, any missing permission counts
     * as RESCINDED, so NEVER_GIVEN is never returned there.
     */
    private fun checkNotificationPermissionStatus(): NotificationPermissionStatus {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notificationBannerUtils.isNotificationPermissionGranted(true)) {
                return NotificationPermissionStatus.GRANTED
            } else if (notificationBannerPromptRepository.getNotificationPermissionGranted()) {
                return NotificationPermissionStatus.RESCINDED
            } else {
                return NotificationPermissionStatus.NEVER_GIVEN
            }
        } else {
            if (notificationBannerUtils.isNotificationPermissionGranted(false)) {
                return NotificationPermissionStatus.GRANTED
            } else {
                return NotificationPermissionStatus.RESCINDED
            }
        }
    }

    /**
     * Returns the stored prompt for the given status only when that prompt is enabled and one of
     * the two session checks passes. In every other case it returns NO_NOTIFICATION_BANNER_PROMPT.
     */
    private fun getNotificationBannerPromptWhilePermissionNotGranted(status: NotificationPermissionStatus): NotificationBannerPrompt {
        val localNotificationBanner =
            if (status == NotificationPermissionStatus.RESCINDED) {
                notificationBannerPromptRepository.getRescindedNotificationBannerPrompt()
            } else {
                notificationBannerPromptRepository.getNeverGivenNotificationBannerPrompt()
            }
        logger.debug { "Notification-Banner-Prompt:  localNotificationBanner-> $localNotificationBanner" }
        logger.debug { "Notification-Banner-Prompt:  Shown Session Count-> ${notificationBannerPromptRepository.getBannerSessionCount() + localNotificationBanner.sessionCount}" }
        if (localNotificationBanner.isEnabled) {
            val appSessionCount = notificationBannerPromptRepository.getAppSessionCount()
            // While the banner session count is still zero, the current app session count is
            // written through setNotificationShownSessionCount, and this runs on every call that
            // sees zero.
            if (notificationBannerPromptRepository.getBannerSessionCount() == 0L) {
                notificationBannerPromptRepository.setNotificationShownSessionCount(appSessionCount)
            }
            logger.debug { "Notification-Banner-Prompt:  AppSession Count-> $appSessionCount" }
            // The first check keeps the prompt showing within the session recorded in
            // newsFeedAppSessionProps. The second is an inclusive threshold: with a banner session
            // count of 5 and a sessionCount of 3, session 8 and every later session qualify, but
            // session 7 does not.
            if (ifAlreadyNotificationSessionSetInThisSession(appSessionCount) ||
                ifCurrentAppSessionEligibleToShowBanner(appSessionCount, localNotificationBanner.sessionCount)
            ) {
                return localNotificationBanner
            }
            return NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
        } else {
            return NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
        }
    }

    private fun ifAlreadyNotificationSessionSetInThisSession(appSessionCount: Long) = (newsFeedAppSessionProps.notificationShownSessionCount == appSessionCount)

    private fun ifCurrentAppSessionEligibleToShowBanner(
        appSessionCount: Long,
        sessionCount: Int,
    ) = (appSessionCount >= (notificationBannerPromptRepository.getBannerSessionCount() + sessionCount))

    /**
     * The result is recomputed whenever either stream emits. A failed or empty banner result
     * unwraps to NO_BANNER, so it is treated the same as having no banner.
     */
    override fun execute(params: Long): Flow<Result<NotificationBannerPrompt>> =
        combine(
            bannerRepository
                .getNotDismissedBanners(params),
            widgetRepository.observeWidgets(),
        ) { bannerList, widgetList ->
            val banner = bannerList.unwrapOrNull()?.firstOrNull()?.bannerEntity ?: Banner.NO_BANNER
            // Only the first widget decides the result. An empty list maps to TypeProvider.dummy.
            val widget = (widgetList.firstOrNull()?.let { widgetRepository.parseWidget(it) } ?: TypeProvider.dummy)
            logger.debug { "Notification-Banner-Prompt:  Banner-> ${banner == Banner.NO_BANNER}  - Widget->  ${widget == TypeProvider.dummy} " }
            // Any real banner or widget suppresses the permission prompt, and in that case the
            // permission status is not read at all.
            val notificationBannerPrompt =
                if (banner == Banner.NO_BANNER && widget == TypeProvider.dummy) {
                    val notificationPermissionStatus = checkNotificationPermissionStatus()
                    if (notificationPermissionStatus == NotificationPermissionStatus.GRANTED) {
                        // This runs on every emission where the permission is granted, so the
                        // repository is written again each time while the grant lasts.
                        notificationBannerPromptRepository.markNotificationPermissionGranted()
                        NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
                    } else {
                        getNotificationBannerPromptWhilePermissionNotGranted(notificationPermissionStatus)
                    }
                } else {
                    NotificationBannerPrompt.NO_NOTIFICATION_BANNER_PROMPT
                }
            logger.debug { "Notification-Banner-Prompt:  BannerPrompt-> $notificationBannerPrompt" }
            // The result is always wrapped in Success, even when the banner stream carried a
            // failure.
            Success(notificationBannerPrompt)
        }
}
