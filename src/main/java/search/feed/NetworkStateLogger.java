package search.feed;

import app.network.NetworkStatus;
import Ej.a_2;
import Ej.b_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that only logs each network state it receives and then returns Unit.
 */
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
        // Runs the body straight away with Unit as the result, since this lambda never suspends.
        invokeSuspend.invokeSuspend(obj);
        return obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        NetworkStatus networkState = (NetworkStatus) this.state;
        a_2 logger = b_2.a;
        // Logs only when at least one log sink is registered, which also skips building the
        // string.
        if (b_2.c.length > 0) {
            logger.c(2, null, "collecting combined Network State -> " + networkState);
        }
        return Unit.INSTANCE;
    }
}
