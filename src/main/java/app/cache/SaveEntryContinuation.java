/*
 * Resume state for CacheRepository.saveEntry. It stores the resumed value and re-enters saveEntry
 * with itself. Its L$0 slot holds a CacheEntry that this class never assigns.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveEntryContinuation extends ContinuationImpl {
    public CacheEntry L$0;
    public Object result;
    public int label;
    public final CacheRepository this$0;

    public SaveEntryContinuation(CacheRepository cacheRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveEntry(null, this);
    }
}
