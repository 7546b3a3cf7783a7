/*
 * Two-argument suspend lambda that logs each NetworkStatus it receives through Timber at verbose
 * priority, then returns Unit. create builds a fresh instance holding the status, and invoke
 * creates one and runs its body at once.
 */
package search.feed;

import app.network.NetworkStatus;
import timber.log.Timber;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NetworkStateLogger extends SuspendLambda implements Function2 {
    public Object state;

    public NetworkStateLogger(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(Object networkState, Continuation $completion) {
        NetworkStateLogger invokeSuspend = new NetworkStateLogger(2, $completion);
        invokeSuspend.state = networkState;
        return invokeSuspend;
    }

    @Override
    public final Object invoke(Object networkState, Object $completion) {
        NetworkStateLogger invokeSuspend = (NetworkStateLogger) create((NetworkStatus) networkState, (Continuation) $completion);
        Object obj = Unit.INSTANCE;
        // The body never suspends, so invoke can run it directly and return Unit itself.
        invokeSuspend.invokeSuspend(obj);
        return obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed value is a failure, before the stored state is read.
        ResultKt.throwOnFailure($result);
        NetworkStatus networkState = (NetworkStatus) this.state;
        Timber.Forest logger = Timber.Forest;
        // Building the message is skipped when no Timber trees are planted.
        if (Timber.treeCount() > 0) {
            logger.log(2, (Throwable) null, "collecting combined Network State -> " + networkState);
        }
        return Unit.INSTANCE;
    }
}
