/*
 * Handles a button press in the download status dialog, and the kind fixed at construction picks
 * the action. Kind 0 hands the story's fields back to VideoDownloadService to start the download
 * again. Any other kind builds a send intent for the downloaded file, aims it at the com.whatsapp
 * package when that package is found, and opens a chooser. The chooser carries a broadcast
 * PendingIntent to ShareIntentReceiver, which holds the tracking data. All story values are read
 * from the fragment's deepLinkData.
 */
package app.dialog

import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.os.bundleOf
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.watermark.ShareWatermarks
import app.watermark.buildShareText
import com.valbeto.features.videofeed.R
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.features.videofeed.common.ui.dialog.DownloadStatusDialogFragment
import com.valbeto.libraries.share.ShareIntentReceiver
import logging.Logger
import analytics.ArticleMetadata
import analytics.ShareEventAttributes
import tracking.TrackingUtils.trackEvent

class DownloadDialogClickListener(
    private val fragment: DownloadStatusDialogFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * The which argument is never read, so kind alone decides what the press does.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kind 0 restarts the download; any other kind shares the downloaded video.
        if (kind == 0) {
            val intent = Intent(fragment.requireContext(), VideoDownloadService::class.java)
            // The log message is built only when at least one logging tree is registered.
            if (Logger.trees.isNotEmpty()) {
                Logger.log(
                    3,
                    null,
                    "VIDEO: download : failedDialog startToDownload: filePath: ${fragment.deepLinkData.filePath}, videoUrl: ${fragment.deepLinkData.videoUrl}"
                )
            }
            // The service must read these same extra keys to restart the download.
            intent.putExtra("storyId", fragment.deepLinkData.storyId)
            intent.putExtra("title", fragment.deepLinkData.title)
            intent.putExtra("slug", fragment.deepLinkData.slug)
            intent.putExtra("shareUrl", fragment.deepLinkData.shareUrl)
            intent.putExtra("smallThumbUrl", fragment.deepLinkData.smallThumbUrl)
            intent.putExtra("videoUrl", fragment.deepLinkData.videoUrl)
            // requireContext and requireActivity throw IllegalStateException if the fragment is no
            // longer attached when the button is pressed.
            fragment.requireActivity().startService(intent)
        } else {
            val slug = fragment.deepLinkData.slug
            var title = fragment.deepLinkData.title
            // A slug "sports" with the title "Goal" gives "*sports:* Goal". A null or blank slug
            // leaves the title unchanged.
            if (slug != null && !slug.isBlank()) {
                val prefix = "*" + slug + ":* "
                title = prefix + title
            }
            val shareText = buildShareText(title, fragment.deepLinkData.shareUrl, null as String?)
            val context = fragment.requireContext()
            val videoFilePath = fragment.deepLinkData.filePath
            // The story id is stored as a string, and the destination set below is the only field
            // changed after construction.
            val trackingData = ArticleMetadata(
                129012,
                "Video",
                fragment.deepLinkData.storyId.toString(),
                null,
                fragment.deepLinkData.title,
                null,
                null,
                null,
                null,
                null,
                null,
                fragment.deepLinkData.videoUrl,
                null,
                null,
                null,
                null
            )
            val watermarkConfig = ShareWatermarks.coroutineConfig
            if (Logger.trees.isNotEmpty()) {
                Logger.log(3, null, "VIDEO: download : share - videoPath : $videoFilePath")
            }
            val intent = Intent()
            intent.apply {
                action = Intent.ACTION_SEND
                type = "video/*"
                putExtra(Intent.EXTRA_TEXT, shareText)
                putExtra(Intent.EXTRA_SUBJECT, "Checkout this APP!")
                putExtra(Intent.EXTRA_STREAM, Uri.parse(videoFilePath))
                addFlags(3 /* FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION */)
            }
            // Shares straight to WhatsApp when it is installed.
            var sharedDirectly = 0
            if (!"com.whatsapp".isBlank()) {
                val packageManager = context.packageManager
                try {
                    // getPackageInfo throws NameNotFoundException when the package is missing. The
                    // catch then leaves the intent without a package, so the chooser lists every
                    // app that can take it.
                    packageManager.getPackageInfo("com.whatsapp", 1)
                    intent.setPackage("com.whatsapp")
                    trackingData.destination = "Direct"
                    sharedDirectly = 1
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            val receiverIntent = Intent(context, ShareIntentReceiver::class.java)
            val shareData =
                bundleOf(*arrayOf(
                    ("shareMethod" to "content_shared"),
                    ("trackingData" to trackingData),
                    ("packageName" to "com.whatsapp")
                ))
            receiverIntent.putExtra("data", shareData)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending broadcast and
            // replaces its extras, so only the latest share's data is delivered.
            val broadcast = PendingIntent.getBroadcast(
                context, 0, receiverIntent,
                201326592 /* FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE */
            )
            // The platform fires the intentSender when the user picks a target, which sends the
            // bundled data to ShareIntentReceiver.
            val chooserIntent = Intent.createChooser(intent, context.getString(R.string.share_chooser_title), broadcast.intentSender)
            chooserIntent.addFlags(268435456)
            context.startActivity(chooserIntent)
            // The event is tracked here only when the target package was not found.
            if (sharedDirectly == 0) {
                trackEvent(
                    TrackingManager,
                    "Content Shared",
                    ShareEventAttributes.buildShareAttributes(trackingData) as Map<String, Any?>,
                    null,
                    mapOf("Content Shared" to 1),
                    null,
                    null,
                    TrackingOptions(false, false, false, true, 39),
                    116,
                )
            }
        }
    }
}
