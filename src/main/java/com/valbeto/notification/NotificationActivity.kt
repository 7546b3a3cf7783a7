/*
 * Turns the intent from a tapped notification into a deep-link intent for the base deep-link
 * activity. getDeepLinkIntent reads either a bundle holding parcelable notification info or a
 * plain string extra. The private extension applyDeeplinkExtras then writes the link extras onto
 * that same intent. For parcelable info it also records an opened interaction with analytics, then
 * either marks the story as read through the view model or cancels the sticky notification. The
 * view model is created lazily from viewModelFactory on first use.
 */
package com.valbeto.notification

import logging.logD
import app.notification.analytics.NotificationAnalytics
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.notification.model.NotificationInfo
import app.deeplink7.BaseDeepLinkActivity
import app.notification.workers.NotificationStatus
import org.json.JSONException
import org.json.JSONObject
import app.notification.parcel.StickyNotificationInfo
import app.notification2.NotificationActivityViewModel

class NotificationActivity : BaseDeepLinkActivity() {

    private val viewModel: NotificationActivityViewModel by viewModels { viewModelFactory }

    // Builds the dependency graph from the application's core component and injects the base activity's fields
    override fun injectDependencies() {
        // The cast expects the application to be a BaseApplication; any other application class
        // throws here.
        val coreComponent = (applicationContext as BaseApplication).coreComponent()
        DaggerNotificationComponent.factory()
            .create(this, coreComponent)
            .inject(this)
    }

    /**
     * Returns the passed intent itself, mutated in place, or null when no intent was passed.
     */
    override fun getDeepLinkIntent(passedIntent: Intent?): Intent? =
        passedIntent?.apply {
            val bundleExtra = getBundleExtra("notificationBundle")
            if (bundleExtra != null) {
                // Info of any other parcelable type, or no info, matches neither branch, so the
                // intent comes back without link extras.
                when (val info = bundleExtra.getParcelable<Parcelable>("notificationInfo")) {
                    is NotificationInfo -> {
                        applyDeeplinkExtras(info.branchDeeplink, info.localDeepLink)
                        NotificationAnalytics
                            .trackNotificationInteraction(
                                NotificationAnalytics.notificationInfoToMap(info),
                                NotificationStatus.OPENED
                            )
                        viewModel.markStoryAsRead(info.nId)
                    }

                    is StickyNotificationInfo -> {
                        applyDeeplinkExtras(info.branchDeeplink, info.localDeepLink)
                        NotificationAnalytics
                            .trackNotificationInteraction(
                                NotificationAnalytics.richInfoToMap(info),
                                NotificationStatus.OPENED
                            )
                        val notificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Removes the sticky notification from the tray by the id carried in its
                        // info, since opening it does not dismiss it on its own.
                        notificationManager.cancel(info.notificationId)
                    }
                }
            } else {
                // Fallback when there is no bundle: only a local deep link string can be read, so
                // no analytics or read-marking happens on this path.
                val value = getStringExtra("notificationDeeplink")
                logD { "NOTIFICATION: notificationActivity, localDeeplink: $value" }
                if (value != null) {
                    applyDeeplinkExtras(null, value)
                }
            }
        }

    private fun Intent.applyDeeplinkExtras(branchDeeplink: String?, localDeepLink: String?) {
        when {
            // A non-blank branch link wins, and any local link is then ignored.
            branchDeeplink.isNullOrBlank().not() -> {
                putExtra("branch_deeplink", branchDeeplink)
                putExtra("source", "Notification")
            }

            localDeepLink.isNullOrBlank().not() -> {
                try {
                    // The local link must parse as a JSON object, for example {"a":1} becomes
                    // db_metadata {"link":{"a":1}}; anything else throws and is caught below.
                    val jsonObject = JSONObject().apply {
                        put("link", JSONObject(localDeepLink))
                    }
                    putExtra("db_metadata", jsonObject.toString())
                    putExtra("source", "Notification")
                } catch (e: JSONException) {
                    // On a parse failure the error is logged and neither db_metadata nor source is
                    // added.
                    logD {
                        "NOTIFICATION: notificationActivity, localDeeplink ERROR: ${e.message}"
                    }
                    Unit
                }
            }

            else -> null
        }
    }

}
