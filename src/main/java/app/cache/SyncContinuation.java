/*
 * Resume state for CacheRepository.sync. It saves the resumed value, sets the sign bit of label
 * and calls sync again with itself. Its public slots hold an ArrayMap, a CacheRecord, an h_2 and a
 * long, and none of them is set in this class.
 */
package app.cache;

import androidx.collection.ArrayMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import Ni.h_2;

public final class SyncContinuation extends ContinuationImpl {
    public ArrayMap L$0;
    public CacheRecord L$1;
    public h_2 L$2;
    public long J$0;
    public Object result;
    public int label;
    public final CacheRepository this$0;

    public SyncContinuation(CacheRepository cacheRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, 0L, null, this);
    }
}
