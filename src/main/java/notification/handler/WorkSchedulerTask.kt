/*
 * Hides the sticky notification by setting its stored visibility to false, and wraps that call in
 * a suspend function type so it can be launched as a coroutine block that takes a CoroutineScope.
 */
package notification.handler

import android.content.Context
import app.notification2.NotificationDatabaseProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun Context.workSchedulerTask() {
    NotificationDatabaseProvider.getRepository(this).setStickyNotificationVisibility(false)
}

/** The coroutine block that runs [workSchedulerTask] on [context], as NotificationReceiver launches it. */
class WorkSchedulerTask(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and each call only runs workSchedulerTask on the captured
     * context.
     */
    override suspend fun invoke(scope: CoroutineScope) = context.workSchedulerTask()
}
