/*
 * Checks NotificationActions. addActionButtons turns a NotificationInfo's action list into builder
 * buttons, and createActionPendingIntent builds the PendingIntent that NotificationReceiver
 * handles. Robolectric shadows expose each PendingIntent's saved Intent, so the target component,
 * action string and ActionData extra can be read without sending it. The second test posts a real
 * notification with id 7 and drives the receiver with the saved intent. It then checks that a
 * CANCEL action removes that notification from the NotificationManager.
 */
package app.notification.workers

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import app.notification.parcel.ActionData
import com.valbeto.notification.NotificationTrampolineActivity
import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.service.NotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The action buttons of a pushed notification: at most two SHARE/VAIN buttons, a share opening
 * the trampoline activity and the other actions going to the receiver, which carries them out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationActionsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The actions come in this order. The first SHARE and the VAIN are the two expected buttons.
     * OPEN gets no button, and the second SHARE falls past the two-button limit.
     */
    private val info = NotificationInfo(
        nId = "n-7",
        title = "Title",
        message = "Message",
        notificationId = 7,
        actionList = listOf(
            Actions("SHARE", "Share", "https://example.com/7"),
            Actions("OPEN", "Open", "https://example.com/open"),
            Actions("VAIN", "Not useful", ""),
            Actions("SHARE", "Share again", ""),
        ),
    )

    @Test
    fun onlyTheFirstTwoShareOrVainActionsBecomeButtons() {
        val builder = NotificationCompat.Builder(context, "news")

        NotificationActions.addActionButtons(context, builder, info)

        // mActions holds the builder's added actions in the order they were added.
        assertEquals(listOf("Share", "Not useful"), builder.mActions.map { it.title.toString() })
        val share = shadowOf(builder.mActions[0].actionIntent)
        // A share button targets the trampoline activity and carries its ActionData under the
        // actionInfo extra.
        assertEquals(NotificationTrampolineActivity::class.java.name, share.savedIntent.component?.className)
        assertEquals("SHARE", share.savedIntent.getParcelableExtra<ActionData>("actionInfo")?.actionType)
        val vain = shadowOf(builder.mActions[1].actionIntent)
        // The other button is a broadcast to NotificationReceiver with the NOTIFICATION_ACTION
        // action string.
        assertEquals(NotificationReceiver::class.java.name, vain.savedIntent.component?.className)
        assertEquals("com.valbeto.notification.action.NOTIFICATION_ACTION", vain.savedIntent.action)
    }

    @Test
    fun theReceiverCancelsTheNotificationOfACancelAction() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A small icon is set because Android rejects a notification posted without one.
        manager.notify(7, NotificationCompat.Builder(context, "news").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        // Id 7 matches the notification posted above, so the cancel must remove that one.
        val action = ActionData(7, "CANCEL", "", null, null, "Title", null, "n-7")

        val pending = shadowOf(NotificationActions.createActionPendingIntent(context, action))
        // The receiver is called directly with the pending intent's saved Intent, so no broadcast
        // is sent.
        NotificationReceiver().onReceive(context, pending.savedIntent)

        assertNull(shadowOf(manager).getNotification(7))
    }
}
