package com.valbeto.features.notificationsettings.ui.view

import app.location.model.NotificationAutoStartInfo

/**
 * What the auto-start sheet is told to do (written from NotificationAutoStartFragment, its only
 * reader): nothing yet, an event already handled, or show the prompt for this phone's brand.
 */
sealed class AutoStartSettingsEvent {
    object Idle : AutoStartSettingsEvent()

    object Consumed : AutoStartSettingsEvent()

    data class OpenPrompt(val info: NotificationAutoStartInfo) : AutoStartSettingsEvent() {
        val title: String get() = info.title
    }
}
