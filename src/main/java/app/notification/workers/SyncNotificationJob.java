/*
 * Shows a single notification from the held builder under the held id, packaged as a suspend
 * lambda of two arguments. invoke binds a new instance to the given continuation and drives its
 * body straight to the end, since no step suspends.
 */
package app.notification.workers;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import results.ResultUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/** Suspend lambda that posts the built notification. */
public final class SyncNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationManager notificationManager;
    public final int notificationId;
    public final NotificationCompat.Builder builder;


    /** The job as the code creates it, before the coroutine machinery gives it a completion. */
    public SyncNotificationJob(NotificationManager notificationManager, int notificationId, NotificationCompat.Builder builder) {
        this(notificationManager, notificationId, builder, null);
    }
    public SyncNotificationJob(
            NotificationManager notificationManager,
            int notificationId,
            NotificationCompat.Builder builder,
            Continuation completion) {
        // 2 is the arity, matching Function2.
        super(2, completion);
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.builder = builder;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If this throws, the builder is never built and nothing is posted.
        ResultUtils.throwOnFailure($result);
        // The builder is built at run time, so settings applied before that are included.
        Notification notif = builder.build();
        notificationManager.notify(notificationId, notif);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Everything but the completion is copied from this instance, and value goes unused.
        SyncNotificationJob job =
                new SyncNotificationJob(notificationManager, notificationId, builder, completion);
        return job;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Returns Unit after posting; calling it again posts again under the same id, replacing
        // the earlier one.
        return ((SyncNotificationJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
