/*
 * Stores a suspended status save's dao, entity, result and label between resumes. When resumed, it
 * calls ResultUtils.saveStatus with two null arguments and itself.
 */
package app.subscription6;

import results.ResultUtils;

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveStatusContinuation extends ContinuationImpl {
    public SubscriptionStatusDao dao;
    public SubscriptionStatusEntity entity;
    public Object result;
    public int label;

    public SaveStatusContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits, before re-entering saveStatus.
        this.label |= 0x80000000;
        return ResultUtils.saveStatus(null, null, this);
    }
}
