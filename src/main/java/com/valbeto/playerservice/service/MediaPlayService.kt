/*
 * Runs audio playback as a Media3 session service with a playback notification. onCreate builds
 * the player, session and notification controller through a chain of providers in which each one
 * reads the previous, so the session and the controller share one player. Each onStartCommand goes
 * into the foreground with a placeholder notification, then replaces the controller's
 * PlayerNotificationManager with a new one bound to the session. onDestroy stops and releases the
 * player and session, removes the foreground notification and detaches the manager. Both lateinit
 * fields must be set in onCreate before any other callback runs.
 */
package com.valbeto.playerservice.service

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.ui.PlayerNotificationManager
import com.valbeto.playerservice.R
import providers.ProviderUtils
import injection.ServiceModule
import dagger.internal.Provider
import playernotification.NotificationStateListener
import playernotification.PlaybackNotificationAdapter
import playernotification.PlayerNotificationController

class MediaPlayService : MediaSessionService() {

	private lateinit var mediaSession: MediaSession

	private lateinit var notificationManager: PlayerNotificationController

	override fun onCreate() {
		super.onCreate()
		val serviceModule = ServiceModule(this)
		// The chain runs audio attributes, then player, then session and controller.
		val dependencyProvider = ProviderUtils.memoize(Provider { serviceModule.provideAudioAttributes() })
		val playerProvider = ProviderUtils.memoize(Provider { serviceModule.providePlayer(dependencyProvider.get()) })
		val sessionProvider = ProviderUtils.memoize(Provider { serviceModule.provideMediaSession(playerProvider.get()) })
		val controllerProvider = ProviderUtils.memoize(Provider { serviceModule.provideNotificationController(playerProvider.get()) })
		// The casts assume the module returns these exact types; a different type throws
		// ClassCastException.
		mediaSession = sessionProvider.get() as MediaSession
		notificationManager = controllerProvider.get() as PlayerNotificationController
	}

	override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
		return mediaSession
	}

	@SuppressLint("WrongConstant")
	override fun onDestroy() {
		// Playback is stopped only when the player is not idle, but the player and session are
		// released in every case.
		if (mediaSession.player.playbackState != Player.STATE_IDLE) {
			mediaSession.player.playWhenReady = false
			mediaSession.player.stop()
		}
		mediaSession.player.release()
		mediaSession.release()
		// The STOP_FOREGROUND_REMOVE form exists from API 24; older releases use the boolean
		// overload, which also removes the notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			stopForeground(STOP_FOREGROUND_REMOVE)
		} else {
			stopForeground(true)
		}
		// Detaching the player keeps the notification manager from updating a notification for a
		// released player.
		notificationManager.notificationManager?.setPlayer(null)
		super.onDestroy()
	}

	@SuppressLint("MissingPermission")
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		val context = notificationManager.context
		val builder: NotificationCompat.Builder =
			NotificationCompat.Builder(context, "Podcast")
				.setCategory(NotificationCompat.CATEGORY_SERVICE)
				.setSmallIcon(R.drawable.ic_dbpodcast)
		// ID 200 and channel "Podcast" match the manager built below, so its notification replaces
		// this placeholder.
		startForeground(200, builder.build())

		// onStartCommand can run more than once, so the previous manager is detached before a new
		// one takes over.
		notificationManager.notificationManager?.setPlayer(null)
		val manager =
			PlayerNotificationManager.Builder(context, 200, "Podcast")
				.setMediaDescriptionAdapter(
					PlaybackNotificationAdapter(
						context,
						mediaSession.sessionActivity
					)
				)
				.setSmallIconResourceId(R.drawable.ic_dbpodcast)
				.setRewindActionIconResourceId(R.drawable.ic_back10)
				.setFastForwardActionIconResourceId(R.drawable.ic_forward10)
				.setNotificationListener(NotificationStateListener(notificationManager, this))
				.build()

		// The compact view shows only rewind and fast forward; next and previous are hidden
		// everywhere.
		with(manager) {
			setMediaSessionToken(mediaSession.sessionCompatToken)
			setUseFastForwardActionInCompactView(true)
			setUseRewindActionInCompactView(true)
			setUseRewindAction(true)
			setUseFastForwardAction(true)
			setUseNextActionInCompactView(false)
			setUsePreviousActionInCompactView(false)
			setUsePreviousAction(false)
			setUseNextAction(false)
			setPriority(Notification.PRIORITY_LOW)
			setPlayer(notificationManager.player)
		}
		// Stored on the controller so a later start command or onDestroy can detach it.
		notificationManager.notificationManager = manager
		return super.onStartCommand(intent, flags, startId)
	}
}
