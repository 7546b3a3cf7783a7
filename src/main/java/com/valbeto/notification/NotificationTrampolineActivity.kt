/*
 * Handles a tap on a notification action. It reads ActionData from the "actionInfo" extra and
 * hands it to NotificationActions. It then always finishes, so nothing is shown, and a missing
 * extra just closes.
 */
package com.valbeto.notification

import logging.logD
import android.os.Bundle
import app.notification.workers.NotificationActions
import app.notification.parcel.ActionData
import base.BaseActivity as BaseScreenActivity

class NotificationTrampolineActivity : BaseScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionData = intent.getParcelableExtra<ActionData>("actionInfo")
        if (actionData != null) {
            logD(logTag = "NOTIFICATION") { "NotificationTrampolineActivity, Action Clicked:- ${actionData.actionType}" }
            NotificationActions.handleAction(this, actionData)
        }
        finish()
    }
}
