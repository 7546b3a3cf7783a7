/*
 * Binds one video feed row to an ExoPlayer and its on-screen controls. preparePlayer creates the
 * player on demand when updateVideoState receives PREPARE, PLAY or RESUME. releasePlayer tears it
 * down on RELEASE, on unbind, or when an error occurs while the row is inactive. Position messages
 * posted on the player call onPositionChanged, which reports the subscription and mark-viewed
 * thresholds through seekProgressListener and reveals the share hint. Mute and speed are read from
 * volumeSettings and pushed to both the player and the control icons after every state change.
 */
package app.ui.actions

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import app.adapter.BaseMessageViewHolder
import tracking.TrackingUtils.recordException
import com.valbeto.features.videofeed.databinding.ItemVideoFeedBinding
import logging.logd
import logging.logv
import logging.logw
import app.time.RelativeTimeFormatter
import app.galnemex.PlaybackAction
import galnemex.VideoEvent
import app.galnemex.SeekMethod
import app.galnemex.VideoPlaybackInfo
import app.galnemex.VolumeState
import com.valbeto.features.videofeed.R
import com.valbeto.libraries.video.ui.VisibilityObservableTextView
import subscription.mapper.VideoCtaData
import subscription.mapper.VideoPromptData
import videofeed.items.DownloadState
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder
import videofeed.items.VideoFeedItem

/**
 * The three position values are in player milliseconds, and the listeners receive
 * bindingAdapterPosition as read at the moment of the event.
 */
class VideoViewHolder(
    val binding: ItemVideoFeedBinding,
    relativeTimeFormatter: RelativeTimeFormatter,
    val playerProvider: PlayerFactory,
    val volumeSettings: VolumeSettings,
    onReadArticleClickListener: (Int) -> Unit,
    onShareClickListener: (Int, VideoPlaybackInfo?, Boolean) -> Unit,
    onDownloadClickListener: (Int, DownloadState, VideoPlaybackInfo?) -> Unit,
    val eventListener: (Int, VideoEvent) -> Unit,
    val seekProgressListener: (Int, Long, String) -> Unit,
    val subscriptionPosition: Long,
    val subscriptionCtaListener: (VideoCtaData, String, String?) -> Unit,
    val markViewedPosition: Long,
    val downloadEnabled: Boolean,
    val categoryClickListener: (Int, String) -> Unit,
) : BaseMessageViewHolder<Any?>(binding.root) {

    /**
     * Null until preparePlayer builds one; releasePlayer sets it back to null, so every use goes
     * through a safe call.
     */
    var player: ExoPlayer? = null

    /**
     * Becomes true once playback reaches HINT_SHOW_DURATION, so the share hint animates only once
     * per bind. updateVideoState reads it to choose the share icon, and bindData resets it.
     */
    var hintShown = false

    /**
     * When true, the next PAUSE in updateVideoState copies the player position into savedPosition
     * and clears this flag.
     */
    var savePositionPending = false
    /**
     * Restored by the next PLAY or RESUME and then reset to 0; a value of 0 means there is nothing
     * to restore.
     */
    var savedPosition = 0L

    /**
     * The player error handler releases the player only while this is false.
     */
    var isActive = false

    /**
     * Passed to the download click listener and redrawn by updateDownloadIcon.
     */
    var downloadState = DownloadState.NONE
    /**
     * One listener instance per holder, added to each new player in preparePlayer.
     */
    val playerListener = PlayerStateListener(this)
    var drawable: Drawable? = null

    companion object {
        /**
         * Milliseconds of playback after which the share hint appears; preparePlayer posts a
         * message at the same 15000 ms.
         */
        private const val HINT_SHOW_DURATION = 15000L

        /**
         * Tags passed to seekProgressListener telling which threshold, or both, the position has
         * reached.
         */
        internal const val SEEK_CHECK_SUBSCRIPTION_MARK_VIEWED = "check_subs_and_mark_viewed"
        internal const val SEEK_MARK_VIEWED = "mark_viewed"
        internal const val SEEK_CHECK_SUBSCRIPTION = "check_subscription"
    }

    /**
     * Keeps the current pitch and changes only the speed. The label matches the float exactly:
     * 1.25f, 1.5f, 1.75f and 2f get their own strings, and any other value, including 1f, shows
     * the 1x string. The label text is parsed as legacy HTML.
     */
    fun setPlaybackSpeed(speed: Float) {
        player?.apply {
            playbackParameters = PlaybackParameters(speed, playbackParameters.pitch)
        }
        binding.apply {
            val speedView = PlayerControllerBinding.bind(
                playerView.findViewById<View>(R.id.exo_controller)
            ).controlView.findViewById<TextView>(R.id.exo_speed)
            val speedText = when (speed) {
                1.25f -> root.context.getString(R.string.speed_1_25)
                1.5f -> root.context.getString(R.string.speed_1_5)
                1.75f -> root.context.getString(R.string.speed_1_75)
                2f -> root.context.getString(R.string.speed_2)
                else -> root.context.getString(R.string.speed_1)
            }
            speedView.text = HtmlCompat.fromHtml(speedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Wires the controller views once per holder; the handlers read player at click time, so they
     * follow whatever player is current.
     */
    init {
        binding.apply {
            val controlView = PlayerControllerBinding.bind(
                playerView.findViewById<View>(R.id.exo_controller)
            ).controlView
            // Reapplies the stored mute setting to the player volume and to the icon level.
            controlView.findViewById<ImageButton>(R.id.exo_volume).setOnClickListener {
                applyVolume()
            }
            // Fast-forward and rewind move the position by 5000 ms from the current position.
            controlView.findViewById<ImageButton>(androidx.media3.ui.R.id.exo_ffwd).setOnClickListener {
                player?.apply {
                    seekTo(currentPosition + 5000)
                }
            }
            controlView.findViewById<ImageButton>(androidx.media3.ui.R.id.exo_rew).setOnClickListener {
                player?.apply {
                    seekTo(currentPosition - 5000)
                }
            }
            // Cycles the stored speed 1 → 1.25 → 1.5 → 1.75 → 2 → 1; any unlisted value restarts
            // at 1. The new stored value is then applied to the player and the label.
            controlView.findViewById<TextView>(R.id.exo_speed).setOnClickListener {
                when (volumeSettings.playbackSpeed()) {
                    1f -> volumeSettings.setPlaybackSpeed(1.25f)
                    1.25f -> volumeSettings.setPlaybackSpeed(1.5f)
                    1.5f -> volumeSettings.setPlaybackSpeed(1.75f)
                    1.75f -> volumeSettings.setPlaybackSpeed(2f)
                    2f -> volumeSettings.setPlaybackSpeed(1f)
                    else -> volumeSettings.setPlaybackSpeed(1f)
                }

                setPlaybackSpeed(volumeSettings.playbackSpeed())
            }
        }

        // Runs before any player exists, so at this point only the volume icon and speed label
        // change; updateVideoState applies both again to the player.
        applyVolume()
        setPlaybackSpeed(volumeSettings.playbackSpeed())

        binding.apply {
            // Position where the current scrub started
            var currentMs = 0L
            PlayerControllerBinding.bind(
                playerView.findViewById<View>(R.id.exo_controller)
            ).controlView.findViewById<DefaultTimeBar>(R.id.exo_progress)
                .addListener(object : TimeBar.OnScrubListener {
                    override fun onScrubStart(timeBar: TimeBar, position: Long) {
                        currentMs = position
                    }

                    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

                    // Canceled scrubs are ignored. The overlay shows only the direction: a scrub
                    // that starts at 10000 and stops at 25000 plays the "ahead" animation.
                    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                        if (!canceled) {
                            player?.seekTo(position)
                            showOverlayText(position > currentMs)
                        }
                    }

                })
            // Click handlers pass bindingAdapterPosition as read at click time, not at bind time.
            readArticleView.setOnClickListener {
                onReadArticleClickListener(bindingAdapterPosition)
            }

            shareView.setOnClickListener {
                onShareClickListener(bindingAdapterPosition, getPlaybackState(), false)
            }
            // The lambda argument is the window focus flag; when the window regains focus, the
            // download icon is redrawn from downloadState.
            shareView.viewTreeObserver.addOnWindowFocusChangeListener { isScrolledToTop ->
                if (isScrolledToTop) updateDownloadIcon(downloadState)
            }
            // With downloads disabled, both views are hidden and no download click handler is set.
            if (!downloadEnabled) {
                binding.downloadContainer.visibility = View.GONE
                binding.downloadLabel.visibility = View.GONE
            } else {
                binding.downloadContainer.setOnClickListener {
                    onDownloadClickListener(bindingAdapterPosition, downloadState, getPlaybackState())
                }
                logd { "VIDEO: download, initDownloadView : $downloadState" }
                updateDownloadIcon(downloadState)
            }
            shareIcon.setOnClickListener {
                onShareClickListener(bindingAdapterPosition, getPlaybackState(), true)
            }

            playerView.apply {
                // Hides the controller and, if this row is not active, releases the player. It
                // returns the pair of 0 and the text that the player view shows as its error
                // message.
                setErrorMessageProvider { error ->
                    hideController()
                    logw { "VIDEO: Player Error Occurred : ${error.fillInStackTrace()}" }
                    if (!isActive) {
                        releasePlayer()
                    }
                    android.util.Pair.create(0, "Error playing video. Try again")
                }
                val errorMessageView = findViewById<VisibilityObservableTextView>(androidx.media3.ui.R.id.exo_error_message)
                val retryButton = findViewById<Button>(R.id.playerRetryBtn)
                // The retry button copies the error message's visibility, so it appears only while
                // an error is shown.
                errorMessageView.visibilityChangeListener = { visibility ->
                    retryButton.visibility = visibility
                }
            }
            categoryView.setOnClickListener {
                categoryClickListener(bindingAdapterPosition, categoryView.text.toString())
            }
            // Toggles between play and pause; does nothing when no player exists.
            playPauseArea.setOnClickListener {
                val player = player
                if (player?.isPlaying == true) {
                    player.pause()
                } else player?.play()
            }
        }

    }

    /**
     * Resets per-item state on each bind: category text, the share hint flag, the retry target and
     * the download views.
     */
    fun bindData(data: VideoFeedItem) {
        logv { "VIDEO: videoviewholder: bind : ${bindingAdapterPosition}" }
        binding.apply {
            categoryView.text = data.category?.displayName.orEmpty()
            hintShown = false
            playerView.findViewById<Button>(R.id.playerRetryBtn).apply {
                // Retry uses the item bound here and RESUME mode; preparePlayer then re-prepares a
                // failed player.
                setOnClickListener {
                    preparePlayer(data, PlayMode.RESUME)
                }
            }

            if (downloadEnabled) {
                // The download views show only when the item has a download URL.
                binding.downloadContainer.visibility = if (data.videoSummary.downloadUrl != null) View.VISIBLE else View.GONE
                binding.downloadLabel.visibility = if (data.videoSummary.downloadUrl == null) View.GONE else View.VISIBLE
            } else {
                binding.downloadContainer.visibility = View.GONE
                binding.downloadLabel.visibility = View.GONE
            }
        }
    }

    override fun bind(data: Any?) {
        // Any data that is not a VideoFeedItem throws ClassCastException here.
        bindData(data as VideoFeedItem)
    }

    /**
     * When both thresholds are reached, one combined event is sent; otherwise each reached
     * threshold sends its own tag. For example, with subscription at 30000 and mark-viewed at
     * 10000, position 10000 sends mark_viewed only, and 30000 sends the combined tag. Separately,
     * the share hint animates once at 15000 ms or later.
     */
    fun onPositionChanged(position: Long) {
        val subscriptionPosition = subscriptionPosition
        val markViewedPosition = markViewedPosition

        if (position >= subscriptionPosition && position >= markViewedPosition) {
            seekProgressListener(bindingAdapterPosition, position, SEEK_CHECK_SUBSCRIPTION_MARK_VIEWED)
        } else {
            if (position >= markViewedPosition) {
                seekProgressListener(bindingAdapterPosition, position, SEEK_MARK_VIEWED)
            }
            if (position >= subscriptionPosition) {
                seekProgressListener(bindingAdapterPosition, position, SEEK_CHECK_SUBSCRIPTION)
            }
        }

        if (position >= HINT_SHOW_DURATION && !hintShown) {
            hintShown = true
            binding.shareView.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(context, R.drawable.ic_share_white),
                    null,
                    null
                )
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.text_view_scale_anim
                    )
                )
            }
        }

    }

    /**
     * Snapshot of duration, position, mute, speed and playing state; null when no player exists.
     */
    fun getPlaybackState(): VideoPlaybackInfo? {
        return player?.let {
            VideoPlaybackInfo(
                it.duration,
                it.currentPosition,
                volumeSettings.isMuted(),
                it.playbackParameters.speed,
                it.isPlaying
            )
        }
    }

    /**
     * Pauses the player without releasing it, so it can resume if the row is attached again.
     */
    override fun detachedFromWindow() {
        player?.playWhenReady = false
    }

    /**
     * Icon level 0 means sound on and level 1 means muted.
     */
    fun applyVolume() {
        val volume = if (volumeSettings.isMuted()) 0f else 1f

        player?.volume = volume

        val volumeIcon = PlayerControllerBinding.bind(
            binding.playerView.findViewById<View>(R.id.exo_controller)
        ).controlView.findViewById<ImageButton>(R.id.exo_volume)
        volumeIcon.setImageLevel(if (volume > 0) 0 else 1)
    }

    /**
     * Stops and releases the player, then clears both the field and the view's reference so the
     * view no longer holds a released player.
     */
    fun releasePlayer() {
        if (player != null) {
            val player = player
            player!!.stop()
            player.release()
        }

        this.player = null
        binding.playerView.player = null
    }

    /**
     * Sets the seek details on a fresh snapshot. With no player, the snapshot is null and the
     * action carries null state.
     */
    fun dispatchEvent(
        event: VolumeState,
        seekLength: Long? = null,
        seekMethod: SeekMethod? = null
    ) {
        val playbackState = getPlaybackState()?.apply {
            this.seekLength = seekLength
        }?.apply { this.seekMethod = seekMethod }

        eventListener(bindingAdapterPosition, PlaybackAction(event, playbackState))
    }

    /**
     * Only PROGRESS shows the progress bar; COMPLETED and NONE hide it.
     */
    fun updateDownloadIcon(state: DownloadState) {
        logd { "VIDEO: download, setDownloadIcon : $state" }
        when (state) {
            DownloadState.PROGRESS -> {
                binding.apply {
                    downloadIcon.setImageResource(R.drawable.ic_download_paused)
                    progressBarDownload.visibility = View.VISIBLE
                }
            }
            DownloadState.COMPLETED -> {
                binding.apply {
                    downloadIcon.setImageResource(R.drawable.ic_downloaded)
                    progressBarDownload.visibility = View.GONE
                }
            }
            DownloadState.NONE -> {
                binding.apply {
                    downloadIcon.setImageResource(R.drawable.ic_download_not_started)
                    progressBarDownload.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the jump text and its up or down animation. The overlay is hidden again when the
     * animation ends.
     */
    fun showOverlayText(isIncreasing: Boolean) {
        with(binding) {
            val anim = if (isIncreasing) {
                overlayText.text = root.context.getString(R.string.jump_ahead_by_5)
                AnimationUtils.loadAnimation(root.context, R.anim.text_view_up_anim)
            } else {
                overlayText.text = root.context.getString(R.string.jump_back_by_5)
                AnimationUtils.loadAnimation(root.context, R.anim.text_view_down_anim)
            }


            with(overlayText) {
                startAnimation(anim)
                isVisible = true
            }
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.overlayText.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * The tap area stays clickable unless the player reports an error, and it is also clickable
     * when player is null. The icon flashes once and hides at the end of the animation, then a
     * RESUME or PAUSE event is dispatched.
     */
    fun animatePlayPauseIcon(player: ExoPlayer?, newIsPlaying: Boolean) {
        with(binding) {
            playPauseArea.isClickable = player?.playerError == null

            val anim = AnimationUtils.loadAnimation(root.context, R.anim.text_view_show_hide)

            playPauseIcon.apply {
                if (newIsPlaying) {
                    setImageResource(R.drawable.ic_play)
                } else setImageResource(R.drawable.ic_pause)

                startAnimation(anim)
                isVisible = true
            }

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.playPauseIcon.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            dispatchEvent(if (newIsPlaying) VolumeState.RESUME else VolumeState.PAUSE)
        }
    }

    /**
     * Pauses the player and, if playback has reached the subscription position, moves it back to
     * 1000 ms before that point, clamped at 0. For example, 30000 becomes 29000, and 500 becomes
     * 0. The prompt then shows the header, an optional HTML subhead and one button per known CTA
     * type.
     */
    fun showSubscriptionPrompt(promptData: VideoPromptData, articleLockType: String, id: String?) {
        logd { "VIDEO: videoviewholder: showVideoSubscription : data - $promptData, lockType: $articleLockType, id: $id" }

        player?.playWhenReady = false
        player?.apply {
            if (currentPosition >= subscriptionPosition) {
                val seekPosition = subscriptionPosition - 1000L
                seekTo(if (seekPosition < 0) 0 else seekPosition)
            }
        }

        binding.playPauseIcon.visibility = View.GONE

        binding.subscriptionContainer.root.visibility = View.VISIBLE
        binding.subscriptionContainer.titleView.text = promptData.header
        binding.subscriptionContainer.descriptionView.isVisible = !promptData.subHead.isNullOrEmpty()
        binding.subscriptionContainer.descriptionView.text = promptData.subHead?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // LOGIN and PREMIUM fill the login button and pass the id; BACK fills the back button and
        // passes null. Other types are ignored.
        promptData.cta.filterNotNull().forEach { ctum ->
            when(ctum.type) {
                "LOGIN", "PREMIUM" -> {
                    binding.subscriptionContainer.loginButton.isVisible = true
                    binding.subscriptionContainer.loginButton.text = ctum.text
                    binding.subscriptionContainer.loginButton.setOnClickListener {
                        subscriptionCtaListener(ctum, articleLockType, id)
                    }
                }
                "BACK" -> {
                    binding.subscriptionContainer.backButton.isVisible = true
                    binding.subscriptionContainer.backButton.text = ctum.text
                    binding.subscriptionContainer.backButton.setOnClickListener {
                        subscriptionCtaListener(ctum, articleLockType, null)
                    }
                }
            }
        }
    }

    /**
     * With null data, the problem is recorded and nothing changes. An existing player with an
     * error is prepared again. When there is no player, a new one is built from the item URL,
     * given the shared listener, prepared, and shown through an EventForwardingPlayer wrapper
     * before the position messages are posted.
     */
    fun preparePlayer(currentData: VideoFeedItem?, playMode: PlayMode) {
        if (currentData == null) {
            recordException(
                "video_feed_exception",
                "data is null while changing video state",
                IllegalStateException("data is null while changing video state: $playMode")
            )
            return
        }
        player?.let { if (it.playerError != null) it.prepare() }
        if (player == null) {
            val player = playerProvider.createPlayer()
            val videoSource = playerProvider.createMediaSource(Uri.parse(currentData.videoSummary.url))
            player.addListener(playerListener)
            player.setMediaSource(videoSource)
            player.prepare()
            binding.playerView.setPlayer(EventForwardingPlayer(player, this))

            this.player = player

            logd { "VIDEO: videoviewholder: preparePlayer : $bindingAdapterPosition" }

            // Callbacks at the subscription, mark-viewed and share-hint positions
            this@VideoViewHolder.player?.createMessage { _, _ ->
                onPositionChanged(subscriptionPosition)
            }
                ?.setLooper(Looper.getMainLooper())?.setPosition(0, subscriptionPosition)?.setDeleteAfterDelivery(false)
                ?.send()

            // Local copy captured by the message callback below.
            val markViewedPosition = markViewedPosition
            this@VideoViewHolder.player?.createMessage { _, _ ->
                onPositionChanged(markViewedPosition)
            }
                ?.setLooper(Looper.getMainLooper())?.setPosition(0, markViewedPosition)?.setDeleteAfterDelivery(false)
                ?.send()

            // Kept after delivery, like the other two messages, so seeking back before 15000 ms
            // and playing past it calls onPositionChanged again.
            this@VideoViewHolder.player?.createMessage { _, _ ->
                onPositionChanged(HINT_SHOW_DURATION)
            }
                ?.setLooper(Looper.getMainLooper())?.setPosition(0, 15000L)?.setDeleteAfterDelivery(false)
                ?.send()
        }
    }

    /**
     * Hides the play/pause icon, applies the requested mode, then refreshes volume, speed, the
     * share icon and the download icon, and hides any subscription prompt.
     */
    fun updateVideoState(currentData: VideoFeedItem?, payload: PlaybackStateHolder, position: Int) {
        logd { "VIDEO: videoviewholder: updateVideoState bindWith: pos: $position, payload: $payload, data: $currentData" }
        binding.playPauseIcon.visibility = View.GONE
        when (payload.state) {
            PlayMode.PREPARE -> {
                currentData?.let { data ->
                    preparePlayer(data, payload.state)
                }
            }
            PlayMode.PLAY, PlayMode.RESUME -> {
                currentData?.let { data ->
                    preparePlayer(data, payload.state)
                }
                // Runs after preparePlayer, so a newly created player is also moved to the saved
                // position before playback starts.
                if (savedPosition != 0L) {
                    player?.seekTo(savedPosition)
                    savedPosition = 0L
                }
                player?.playWhenReady = true
            }
            PlayMode.PAUSE -> {
                player?.playWhenReady = false
                if (savePositionPending) {
                    savedPosition = player?.currentPosition ?: 0L
                    savePositionPending = false
                }
                // Seeks even when nothing was captured, so with savedPosition at 0 a pause moves
                // playback back to the start.
                player?.seekTo(savedPosition)
            }
            PlayMode.RELEASE -> releasePlayer()
        }

        applyVolume()
        setPlaybackSpeed(volumeSettings.playbackSpeed())
        binding.subscriptionContainer.root.visibility = View.GONE

        // The white share icon stays once the hint has appeared; before that, the default share
        // icon is used.
        if (hintShown) {
            binding.shareView.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(context, R.drawable.ic_share_white),
                    null,
                    null
                )
            }
        } else {
            binding.shareView.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_share, 0, 0)
            }
        }
        logd { "VIDEO: download, resetViews : $downloadState" }
        updateDownloadIcon(downloadState)
    }

    /**
     * Each unbind releases the player, and the next PREPARE, PLAY or RESUME builds a new one.
     */
    override fun unbind() {
        logd { "VIDEO: videoviewholder: unbind and release player : $bindingAdapterPosition" }
        releasePlayer()
    }
}
