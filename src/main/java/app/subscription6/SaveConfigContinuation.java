/*
 * Stores a suspended config save's dao, entity, result and label between resumes. When resumed, it
 * calls d_2.b with two null arguments and itself.
 */
package app.subscription6;

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveConfigContinuation extends ContinuationImpl {
    public SubscriptionConfigDao dao;
    public SubscriptionConfigEntity entity;
    public Object result;
    public int label;

    public SaveConfigContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits, before re-entering d_2.b.
        this.label |= 0x80000000;
        return com.bumptech.glide.d_2.b(null, null, this);
    }
}
