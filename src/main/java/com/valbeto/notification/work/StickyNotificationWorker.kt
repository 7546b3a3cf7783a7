/*
 * Fetches the sticky notification for the id that is on display and shows it through
 * NotificationHelper. If the fetch fails, it can fall back to a delayed notification built from a
 * NotificationInfo passed as JSON in the worker's input. executeWork decodes both inputs and hands
 * them to refreshNotification.
 */
package com.valbeto.notification.work

import app.notification2.AnalyticsTracker
import android.content.Context
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.work.DBWorker
import com.valbeto.notification.model.NotificationInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import logging.LoggerHolder
import app.notification2.NotificationHelper
import app.notification2.NotificationHelperProvider2
import app.notification2.NotificationRepository
import app.result.Failure
import app.result.Success
import app.notification4.FetchStickyNotificationUseCase
import app.notification.parcel.StickyNotificationInfo

class StickyNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher
) : DBWorker(context, workerParameters, dispatcher) {

    suspend fun refreshNotification(displayedNId: String, exObj: NotificationInfo?) {
        val notificationRepository =
            NotificationRepository.getRepository(applicationContext)
        val notificationUseCase = FetchStickyNotificationUseCase(
            notificationRepository,
            Dispatchers.IO
        )
        // On Success the fetched info is scheduled. On Failure, the fallback is used only when
        // exObj was given. Any other result does nothing.
        when (val result = notificationUseCase.invoke(displayedNId)) {
            is Success<StickyNotificationInfo> -> {
                LoggerHolder.v(tag = "NOTIFICATION") { "Notification list success ${result.value}" }
                val notificationHelper = NotificationHelper.getNotificationHelper(
                    applicationContext
                )
                notificationHelper.scheduleNotification(result.value)
            }

            is Failure<StickyNotificationInfo> -> {
                LoggerHolder.v(tag = "NOTIFICATION") { "Notification list error" }
                // With no fallback object, a failed fetch shows nothing.
                exObj?.let {
                    val notificationHelper = NotificationHelper.getNotificationHelper(
                        applicationContext
                    )
                    // The helper's context is used both for the second provider and for the
                    // repository whose notification settings go into the delayed notification.
                    val helperContext = notificationHelper.context
                    NotificationHelperProvider2.getNotificationHelper(
                        helperContext
                    ).generateDelayedNotification(helperContext, it, NotificationRepository.getRepository(
                        helperContext
                    ).notificationSettings, AnalyticsTracker(it))
                }
            }

            else -> Unit
        }
    }

    override suspend fun executeWork(): Result {
        LoggerHolder.v("WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        // A missing id becomes an empty string and is still passed to the use case.
        val displayedNId = inputData.getString("displayedNId").orEmpty()
        val notificationInfoObj = inputData.getString("notificationInfo")
        // A missing or blank JSON string means no fallback. Unknown keys are ignored, so extra
        // fields in the input do not stop decoding.
        val exObj: NotificationInfo? = when {
            notificationInfoObj.isNullOrBlank() -> null
            else -> Json { ignoreUnknownKeys = true }.decodeFromString(
                NotificationInfo.serializer(),
                notificationInfoObj
            )
        }
        refreshNotification(displayedNId, exObj)
        // Success is returned even when the fetch failed and no notification was shown.
        return Result.success()
    }
}
