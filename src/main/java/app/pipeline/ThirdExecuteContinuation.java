/*
 * Saves the suspended state of SubscriptionNewUserUsecase.execute, keeping a
 * SubscriptionStatusEntity across a suspension, and re-enters execute with this frame when the
 * coroutine resumes.
 */
package app.pipeline;

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;

public final class ThirdExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SubscriptionStatusEntity subscriptionStatus;
    public Object result;
    public int label;
    public final SubscriptionNewUserUsecase this$0;

    public ThirdExecuteContinuation(SubscriptionNewUserUsecase subscriptionNewUserUsecase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscriptionNewUserUsecase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Making label negative flags the call as a resumption rather than a new invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
