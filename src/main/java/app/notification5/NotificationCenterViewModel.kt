/*
 * ViewModel that only holds the notification center telemetry.
 */
package app.notification5

import androidx.lifecycle.ViewModel
import app.notificationcenter.NotificationCenterTelemetry

class NotificationCenterViewModel(
    val notificationCenterTelemetry: NotificationCenterTelemetry,
) : ViewModel()
