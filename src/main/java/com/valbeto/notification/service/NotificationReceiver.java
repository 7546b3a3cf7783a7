/*
 * Receives notification broadcasts and splits them by action. A click action reads the parcelled
 * ActionData, logs its type and hands it to NotificationActions, then below platform level 31 asks
 * the system to close its dialogs. A delete action logs the dismissal and, only for notification
 * id 1001, launches a WorkSchedulerTask on a background coroutine scope.
 */
package com.valbeto.notification.service;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLauncher;

import logging.Logger;
import logging.LoggerHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.notification.parcel.ActionData;
import app.notification.workers.NotificationActions;

import notification.handler.WorkSchedulerTask;

import text.StringUtils;

public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or a null action falls through with nothing done.
        String action = intent != null ? intent.getAction() : null;

        if (action != null) {
            // The case labels are hash codes of the action strings. Each case still compares with
            // equals, because different strings can share a hash.
            switch (action.hashCode()) {
                case -99103111:
                    if (action.equals("com.valbeto.notification.action.NOTIFICATION_ACTION")) {
                        if (context != null) {
                            // A missing extra gives null, which skips logging and handling but
                            // still closes system dialogs below level 31.
                            ActionData actionInfo = intent.getParcelableExtra("actionInfo");
                            if (actionInfo != null) {

                                Logger logger = LoggerHolder.logger;
                                // Logging runs only when at least one delegate is installed, so
                                // the tag and message are set only then.
                                if (LoggerHolder.delegates.length > 0) {
                                    logger.tag("NOTIFICATION");
                                    logger.log(3, null, StringUtils.concat("Action Clicked:- ", actionInfo.getActionType()));
                                }
                                NotificationActions.handleAction(context, actionInfo);
                            }
                            // Collapse the notification shade on older platform versions
                            if ((Build.VERSION.SDK_INT) < 31) {
                                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            }
                        }
                    }
                    break;
                case -11610642:
                    if (action.equals("com.valbeto.notification.action.NOTIFICATION_DELETE")) {

                        Logger logger = LoggerHolder.logger;
                        if (LoggerHolder.delegates.length > 0) {
                            logger.tag("NOTIFICATION");
                            logger.log(2, null, "Delete from notification tray");
                        }
                        // The delete log is written even when context is null; only the work
                        // launch needs a context.
                        if (context == null) return;
                        // A missing id extra reads as 0, so nothing is launched.
                        int mNotificationId = intent.getIntExtra("notificationID", 0);
                        if (mNotificationId == 1001) {
                            CoroutineLauncher.launch(
                                    3,
                                    CoroutineLauncher.createScope(CoroutineDispatchers.background),
                                    null,
                                    new WorkSchedulerTask(context, null)
                            );
                        }
                    }
                    break;
            }
        }
    }
}
