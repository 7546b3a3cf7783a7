/*
 * Coroutine body that reads the latest referring parameters from the Branch instance for the
 * captured context. It returns them in a ReferringParamsResult with null and false. The captured
 * activity reference and intent only feed a verbose log line saying whether the activity was
 * cleared and the intent absent. create copies the three captured values into a fresh instance for
 * each run, and invoke runs it immediately.
 */
package app.deeplink3;

import kotlin.ResultKt;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class ReferringParamsSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final WeakReference $weakActivity;
    public final Intent $intentWithBranch;

    public ReferringParamsSync(Context context, WeakReference weakReference, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$weakActivity = weakReference;
        this.$intentWithBranch = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReferringParamsSync(this.$context, this.$weakActivity, this.$intentWithBranch, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReferringParamsSync) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        JSONObject latestReferringParamsSync = io.branch.referral.Branch.getInstance(this.$context).getLatestReferringParamsSync();
        WeakReference weakReference = this.$weakActivity;
        Intent intent = this.$intentWithBranch;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // only build the log message when a log tree is planted
        if (timber.log.Timber.treeCount() > 0) {
            boolean activityCleared = weakReference.get() == null;
            boolean intentMissing = intent == null;
            // Priority 2 is Android's verbose level; the line shows the params followed by two
            // true/false flags.
            logger.log(2, (Throwable) null, "latestReferringParamsSync  " + latestReferringParamsSync + " " + activityCleared + " " + intentMissing);
        }
        // The body never suspends, so it returns the result directly.
        return new ReferringParamsResult(latestReferringParamsSync, null, false);
    }
}
