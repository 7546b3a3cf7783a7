/*
 * Holder that bundles the Android context and the local, remote and token-store sources that the
 * notification auto-start resource reads from.
 */
package app.subscription.mapper

import android.content.Context
import app.notification3.NotificationTokenStore
import app.subscription.data.NotificationRemoteDataSource
import notification.settings.NotificationDependencies

class NotificationAutoStartDataSources(

    val context: Context,
    val localDataSource: NotificationDependencies,
    val remoteDataSource: NotificationRemoteDataSource,
    val notificationPrefDatasource : NotificationTokenStore,

)
