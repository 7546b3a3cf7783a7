/*
 * Starts user-facing actions from an app Context: sharing an invite message, opening the store
 * listing, and launching feedback by email or chat. Each launch adds FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when starting an activity from a non-Activity context.
 */
package app.share

import app.features2.FeatureResolver
import analytics.ArticleMetadata
import app.share.ShareHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.base.AppInfo2
import app.config.keys.RemoteConfigKeys
import app.feedback.FeedbackIntentBuilder

internal class AppActions(
    val appContext: Context,
    private val appInfo: AppInfo2,
) {
    fun shareInviteLink(articleMetadata: ArticleMetadata) {
        // Each as String cast throws if the config value is not a String.
        val appUrl: String = FeatureResolver.resolve(RemoteConfigKeys.dbAppUrl) as String
        val inviteTemplate: String = FeatureResolver.resolve(RemoteConfigKeys.inviteFriendsTemplate) as String
        // Every "<applink>" is replaced and a space is appended, so the template "Get it:
        // <applink>" with url U gives "Get it: U ".
        val inviteMessage = inviteTemplate.replace("<applink>", appUrl) + " "
        ShareHandler.share(
            appContext,
            inviteMessage,
            null,
            "text/plain",
            articleMetadata,
            "invite_link",
            null,
            false,
        )
    }

    fun openPlayStoreListing() {
        // Tries the market scheme first; any exception, such as no app handling it, falls back to
        // the web listing, and a failure there is not caught.
        try {
            val uri = Uri.parse("market://details?id=" + appContext.applicationContext.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(appContext, goToMarket, null)
        } catch (e: Exception) {
            val uri =
                Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.applicationContext.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(appContext, goToMarket, null)
        }
    }

    fun sendFeedbackEmail(feedbackData: String): Boolean {
        val intent = FeedbackIntentBuilder(appContext).createFeedbackIntent(2132017480, feedbackData, null)
        // The intent is started only when some activity resolves it; otherwise the method returns
        // false, so the caller can react instead of catching an exception.
        if (intent.resolveActivity(appContext.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return true
        }

        return false
    }

    fun sendFeedbackChat(feedbackData: String): Boolean {
        // Differs from sendFeedbackEmail only in the first argument passed to
        // createFeedbackIntent.
        val intent = FeedbackIntentBuilder(appContext).createFeedbackIntent(2132017476, feedbackData, null)
        if (intent.resolveActivity(appContext.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return true
        }
        return false
    }
}
