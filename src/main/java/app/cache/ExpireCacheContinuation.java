/*
 * Resume state for the static CacheRepository.expireCache. After saving the resumed value it calls
 * expireCache again with the owning repository and itself. It also carries a boolean slot, Z$0,
 * that this class never writes.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExpireCacheContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Object result;
    public int label;
    public final CacheRepository this$0;

    public ExpireCacheContinuation(CacheRepository cacheRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CacheRepository.expireCache(this.this$0, null, null, 0L, false, 0L, this);
    }
}
