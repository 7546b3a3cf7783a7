/*
 * Acts on finished Firebase messaging tasks according to the kind fixed at construction. A
 * successful kind-0 task chains a new kind-1 listener onto a further Firebase call, so the
 * store-token branch runs after the reset.
 */
package app.messaging

import android.content.Context
import app.notification3.NotificationTokenStore
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import logging.LoggerHolder
import tasks.TaskCompleteListener
import util.StringUtils

/**
 * Completion listener for FCM token tasks; kind 0 resets the registration state
 * and requests the token again, any other kind stores the new token.
 */

class FcmTokenListener(
    private val amc: AdapterMessageCallback,
    private val kind: Int
) : TaskCompleteListener<Any> {


    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                if (task.l()) {
                    amc.notificationTokenStore.setTokenRegisteredOnServer(amc.context, false)
               // Also sets the onboarding preference flag for the re-updated token back to false.
               val pref=     amc.notificationTokenStore.onboardingSharedPreferences.get()
                            pref.fcmTokenReupdatedToClevertap=false

                    FirebaseMessaging.c().f().c(FcmTokenListener(amc,1))
                }
            }

            else -> {
                val amc = amc
                if (task.l()) {
                    val oldToken = NotificationTokenStore.getNotificationToken(amc.context)
                    // The task result is cast to String, so a non-String result throws
                    // ClassCastException before anything is saved.
                    val newToken = task.j() as String
                    NotificationTokenStore.saveNotificationToken(amc.context, newToken)

                    val logger = LoggerHolder.logger
                    // Both messages are logged at level 2 only when at least one tree is
                    // registered. The old token was read before the save, so it still shows the
                    // previous value.
                    if (LoggerHolder.trees.size > 0) {
                        logger.log(2, null, StringUtils.concat("FCM TOKEN : old : ", oldToken))
                    }
                    if (LoggerHolder.trees.size > 0) {
                        logger.log(2, null, "FCM TOKEN : new : " + newToken)
                    }
                }
            }
        }
    }

}
