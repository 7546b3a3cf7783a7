/*
 * Passes values from observed streams into the main activity, with one handler instance per
 * stream, chosen by its integer kind. Kind 0 drives the podcast mini player and the ExoPlayer held
 * by the podcast view model. Kinds 1, 4, 6, 12 and any unlisted kind open deep links. Kinds 2 and
 * 11 show or hide the offering bar, 5 manages snackbars and 7 switches to the blocker screen. Each
 * branch casts the value to the type it expects, so a kind paired with the wrong stream fails at
 * the cast.
 */
package app.home

import app.registry3.toDeepLink
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import app.base.Event
import app.databinding.MiraRixBarBinding
import app.logging.AppLog
import app.nav.util.NavHelpers
import app.podcast.player.LockPodcastAction
import app.podcast.player.PlayPodcastAction
import app.podcast.player.PodcastLoading
import app.podcast.player.PodcastProgress
import app.podcast.player.PodcastUiState
import app.podcast.player.StartPodcastService
import app.registry3.DeepLinkResult
import app.ui.actions.PaywallClickListener
import app.utils.ThemeUtils
import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity
import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.actions.data.GdprConsentDeepLinkData
import com.valbeto.libraries.actions.data.NotificationPermissionPromptDeepLinkData
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import com.valbeto.libraries.core.video.data.source.local.BottomBarData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.playerservice.service.MediaPlayService
import com.valbeto.ui.MainActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar

/**
 * The kind is fixed at construction and picks the branch on every call, so this one class can
 * observe several streams of different types.
 */
class MainActivityUiHandler(
    val activity: MainActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        with(activity) {
            when (kind) {
                0    -> {
                    val podcastUiState = t as PodcastUiState
                    if (podcastUiState is StartPodcastService) {
                        // The activity flag makes the service start only once per activity
                        // instance, even when StartPodcastService is emitted repeatedly.
                        if (!isPodcastServiceStarted) {
                            startService(Intent(this, MediaPlayService::class.java))
                            isPodcastServiceStarted = true
                        }
                    } else if (podcastUiState is PodcastProgress) {
                        val miniPlayer = miniPlayerBinding
                        // Progress is dropped while no mini player binding exists; otherwise it is
                        // scaled by 100 and truncated, so 0.375 becomes 37.
                        if (miniPlayer != null) {
                            (miniPlayer.seekBar as SeekBar).progress = (podcastUiState.progress * 100).toInt()
                        }
                    } else if (podcastUiState is LockPodcastAction) {
                        val content = podcastUiState.content
                        val podcast = podcastUiState.podcast
                        val source = podcastUiState.source
                        val miniPlayer = miniPlayerBinding
                        // Locked content gets a paywall look: the badge and lock icon are shown,
                        // playback views are hidden, and a tap on the container goes to the
                        // paywall listener.
                        if (miniPlayer != null) {
                            (miniPlayer.lockedBadge as ImageView).visibility = View.VISIBLE
                            (miniPlayer.thumbnailCard as MaterialCardView).visibility = View.GONE
                            val titleView = miniPlayer.titleText as TextView
                            titleView.text = content.title
                            titleView.isSelected = true
                            (miniPlayer.playingIndicator as ImageView).visibility = View.GONE
                            (miniPlayer.lockIcon as ImageView).visibility = View.VISIBLE
                            (miniPlayer.seekBar as SeekBar).visibility = View.GONE
                            (miniPlayer.playerControls as PlayerControlView).visibility = View.GONE
                            (miniPlayer.miniPlayerContainer as ConstraintLayout).setOnClickListener(PaywallClickListener(podcast, this, content, source))
                            (miniPlayer.closeButton as ImageView).setOnClickListener(MiniPlayerClickListener(miniPlayer, this, 1))
                        }
                    } else if (podcastUiState is PlayPodcastAction) {
                        // An empty audio URL skips both binding and playback.
                        if (podcastUiState.podcast.audioUrl.length > 0) {
                            bindPodcast(podcastUiState.podcast)
                            val playerViewModel = podcastViewModel
                            val podcast = podcastUiState.podcast
                            val audioUrl = podcast.audioUrl
                            val subtitle = podcast.subtitle
                            val imageUrl = podcast.imageUrl
                            val title = podcast.title
                            val itemBuilder = MediaItem.Builder().setUri(audioUrl)
                            val metadataBuilder = MediaMetadata.Builder()
                            // Artwork is set only when an image URL exists, and it is requested
                            // through the image resizer at 256 by 256.
                            if (imageUrl != null) {
                                metadataBuilder.setArtworkUri(Uri.parse(playerViewModel.imageResizer.getResizedUrl(256, 256, imageUrl)))
                            }
                            // Title and subtitle are each written to two metadata fields, so the
                            // same text appears whichever of them a media surface reads.
                            metadataBuilder.setTitle(title)
                            metadataBuilder.setAlbumTitle(title)
                            metadataBuilder.setDisplayTitle(subtitle)
                            metadataBuilder.setSubtitle(subtitle)
                            val item: MediaItem = itemBuilder.setMediaMetadata(metadataBuilder.build()).build()
                            val mediaSource: ProgressiveMediaSource = playerViewModel.mediaSourceFactory.createMediaSource(item)
                            val player: ExoPlayer = playerViewModel.playerHolder.player
                            // setMediaSource replaces what was queued before, and prepare must
                            // come before play for the player to leave its idle state.
                            player.setMediaSource(mediaSource)
                            player.prepare()
                            player.play()
                        }
                    } else if (podcastUiState is PodcastLoading) {
                        val miniPlayer = miniPlayerBinding
                        if (miniPlayer != null) {
                            // While loading, the spinner replaces the close button and the
                            // play/pause control, and the container ignores taps; all of these
                            // flip back when loading ends.
                            val progressBar: View = miniPlayer.progressBar as ProgressBar
                            progressBar.visibility = if (podcastUiState.isLoading) View.VISIBLE else View.GONE
                            (miniPlayer.closeButton as ImageView).visibility = if (!podcastUiState.isLoading) View.VISIBLE else View.GONE
                            (miniPlayer.miniPlayerContainer as ConstraintLayout).isClickable = !podcastUiState.isLoading
                            val playPause: View = (miniPlayer.playerControls as PlayerControlView).findViewById(R.id.exo_play_pause)
                            playPause.visibility = if (!podcastUiState.isLoading) View.VISIBLE else View.GONE
                        }
                    } else {
                        // Any other podcast state is only logged, and only when AppLog has trees.
                        if (AppLog.trees.isNotEmpty()) {
                            AppLog.forest.log(2, null, "Podcast: UIState $podcastUiState")
                        }
                    }
                }
                // A null from getContentIfNotHandled skips navigation; otherwise the card's
                // identifier is turned into a bottom-sheet deep link.
                1    -> { (t as Event<GenericBottomSheetCard?>).getContentIfNotHandled()?.let { card -> NavHelpers.openDeepLink(BottomSheetDeeplinkData(card.identifier).toDeepLink(), this) } }
                2    -> {
                    // True only asks the view model to load the offering bar; false hides the
                    // bar's container directly.
                    val showMiraRix = t as Boolean
                    if (showMiraRix) {
                        viewModel.loadMiraRix()
                    } else {
                        ((binding.e_2 as MiraRixBarBinding).container as ConstraintLayout).visibility = View.GONE
                    }
                }
                // Only the menu item with this id is forwarded; other selections are ignored here.
                3    -> { (t as MenuItem).apply { if (itemId == 2131362888) viewModel.onBottomMenuSelected() } }
                // A consumed event, null or false does nothing; true opens the consent deep link
                // built from "App Launch" and false.
                4    -> { (t as Event<Boolean?>).getContentIfNotHandled()?.let { if (it) NavHelpers.openDeepLink(GdprConsentDeepLinkData("App Launch", false).toDeepLink(), this) } }
                5    -> {
                    // Reconnecting dismisses the stored snackbar and clears the field.
                    val isConnected = t as Boolean
                    if (isConnected) {
                        connectivitySnackbar?.dismiss()
                        connectivitySnackbar = null
                    } else {
                        val current = connectivitySnackbar
                        // A new snackbar is built only when none is stored or the stored one is
                        // not shown, so repeated offline reports do not stack duplicates.
                        if (current == null || !current.isShown) {
                            val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(2131363156), getString(2132017854), Snackbar.LENGTH_INDEFINITE)
                            val tint = ColorStateList.valueOf(ThemeUtils.resolveColorAttr(2130968899, this))
                            val snackbarView = snackbar.view
                            snackbarView.backgroundTintList = tint
                            connectivitySnackbar = snackbar
                            // The snackbar's own children are removed and replaced by the inflated
                            // view, so only that layout appears inside the tinted container.
                            val customView: View = LayoutInflater.from(this).inflate(2131558457, null)
                            val layout: ViewGroup = snackbarView as Snackbar.SnackbarLayout
                            layout.removeAllViews()
                            layout.addView(customView, 0)
                            connectivitySnackbar?.show()
                        }
                    }
                    // In both cases the queued snackbar is shown only if the connectivity one is
                    // not on screen; after reconnecting, the field is null, so the queued one
                    // shows.
                    if (connectivitySnackbar?.isShown != true) {
                        queuedSnackbar?.show()
                    }
                }
                // This uses a plain let, so a consumed event arrives as null, and the it == true
                // check filters it out along with false.
                6    -> { (t as Event<Boolean?>).getContentIfNotHandled().let { if (it == true) NavHelpers.openDeepLink(NotificationPermissionPromptDeepLinkData("App Launch", true).toDeepLink(), this) } }
                7    -> {
                    (t as Event<Unit?>).getContentIfNotHandled()?.let {
                        val intent = Intent(this, BlockerScreenActivity::class.java)
                        // SINGLE_TOP reuses a blocker screen already on top, and finishAffinity
                        // closes this activity and those below it that share its affinity.
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        finishAffinity()
                    }
                }
                // Kind 8 forwards only while the view model's refresh flag reads true, while kind
                // 9 forwards with no condition; kind 10 differs from 9 only in its label.
                8    -> { val event = t as Event<DeepLinkResult?>; if (viewModel.refreshFlag.get()) { setUpDeeplinkResult(event, "Deferred Deeplink") } }
                9    -> { setUpDeeplinkResult(t as Event<DeepLinkResult?>, "Deferred Deeplink") }
                10   -> { setUpDeeplinkResult(t as Event<DeepLinkResult?>, "Top News") }
                11   -> {
                    // A ShowBottomBar with no offering changes nothing, and markers other than the
                    // two handled types are ignored.
                    val marker = t as UiMarker
                    if (marker is ShowBottomBar) {
                        val offering: MiraRixData? = marker.miraRix
                        // The bar's visibility follows the view model's bottom bar switch, and the
                        // close and CTA listeners differ only in their last argument, 0 or 1.
                        if (offering != null) {
                            ((binding.e_2 as MiraRixBarBinding).container as ConstraintLayout).visibility = if (viewModel.isBottomBarEnabled) View.VISIBLE else View.GONE
                            val titleView = (binding.e_2 as MiraRixBarBinding).title as TextView
                            val bottomBarData: BottomBarData = offering.bottomBarData
                            titleView.text = bottomBarData.title
                            ((binding.e_2 as MiraRixBarBinding).title as TextView).isSelected = true
                            ((binding.e_2 as MiraRixBarBinding).ctaText as TextView).text = bottomBarData.ctaText
                            ((binding.e_2 as MiraRixBarBinding).closeButton as ImageView).setOnClickListener(OfferingClickListener(this, offering, 0))
                            ((binding.e_2 as MiraRixBarBinding).ctaText as TextView).setOnClickListener(OfferingClickListener(this, offering, 1))
                        }
                    } else if (marker is HideBottomBar) {
                        hideBottomBar()
                    }
                }
                // Kind 12 and every unlisted kind behave the same way: an unhandled deep link
                // result is opened through NavHelpers.
                12   -> { (t as Event<DeepLinkResult?>).getContentIfNotHandled()?.let { NavHelpers.openDeepLink(it, this) } }
                else -> { (t as Event<DeepLinkResult?>).getContentIfNotHandled()?.let { NavHelpers.openDeepLink(it, this) } }
            }
        }
    }
}
