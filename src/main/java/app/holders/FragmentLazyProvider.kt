/*
 * Turns an integer kind, fixed at construction, into one deferred body behind a single function
 * type. Most kinds cast source to a fragment type and return it. The delegating kinds expect
 * source to be another FragmentLazyProvider, invoke it, and cast the result to
 * ViewModelStoreOwner. Kinds 6, 17 and 24 do side work instead: they list peer certificates, ping
 * a connection, or check an update request. Nothing is cached, so each invoke repeats its work.
 */
package app.holders

import androidx.lifecycle.ViewModelStoreOwner
import com.valbeto.epaper.magazine.ui.MagazineControllerFragment
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionIntroFragment
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewImageFragment
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.ProfileSettingsHeadlessFragment
import com.valbeto.features.videofeed.subscription.ui.VideoFeedSubscriptionNudgeFragment
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import actions.HandlerAction
import appupdate.UpdateRequest
import errors.UpdateException
import http2.StreamConnection
import logging.Loggers
import playupdate.UpdateInfo
import tls.HandshakeInfo
import java.io.IOException
import java.security.cert.X509Certificate

/**
 * Shared deferred body selected by [kind]: owner fragments, nested view-model store owners
 * and a few other deferred actions.
 */
class FragmentLazyProvider(private val source: Any?, private val kind: Int) : () -> Any? {
    /**
     * A source of the wrong type for its kind throws ClassCastException at the cast. Any kind not
     * listed, including negative values or values above 28, reaches the else branch and casts
     * source to MediaPreviewImageFragment.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> source as MagazineControllerFragment
            // Delegating kind: the source provider is invoked on every call, and its result is
            // cast to ViewModelStoreOwner, so a non-owner result throws here.
            1 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            2 -> source as MagazineFragment
            3 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            4 -> source as OtpVerificationFragment
            5 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            // Builds a new list with each peer certificate from the handshake cast to
            // X509Certificate; a certificate of any other type throws.
            6 -> (source as HandshakeInfo).peerCertificates().map { it as X509Certificate }
            7 -> source as VideoFeedSubscriptionNudgeFragment
            8 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            9 -> source as FeedbackFragment
            10 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            11 -> source as ProfileFragment
            12 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            13 -> source as ProfileSettingsHeadlessFragment
            14 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            15 -> source as VideoSummaryFragment
            16 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            17 -> {
                val connection = source as StreamConnection
                try {
                    // An IOException from the writer is handed to failConnection instead of
                    // escaping invoke.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.failConnection(e)
                }
                // Returns Unit so the side-effect kinds still produce a value for the Any? result.
                Unit
            }
            18 -> source as EpaperDetailSubscriptionIntroFragment
            19 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            20 -> source as EpaperSubscriptionExpireFragment
            21 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            22 -> source as EpaperSubscriptionIntroFragment
            23 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            24 -> {
                // Only the flexible type is checked. A disallowed request logs a warning and fails
                // with UpdateException. An allowed one posts a HandlerAction built from the same
                // request.
                val request = source as UpdateRequest
                // 0 is the flexible update type
                if (!(request.appUpdateInfo as UpdateInfo).isUpdateTypeAllowed(0)) {
                    Loggers.of(request).warn("Update type FLEXIBLE is not allowed!")
                    request.fail(UpdateException("Requested update type not allowed for this update", null))
                } else {
                    request.post(HandlerAction(request, 17))
                }
                Unit
            }
            25 -> source as ExploreFragment
            26 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            27 -> source as FullImageGalleryFragment
            28 -> (source as FragmentLazyProvider).invoke() as ViewModelStoreOwner
            else -> source as MediaPreviewImageFragment
        }
    }
}
