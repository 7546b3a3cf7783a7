/*
 * Carries the suspended state of DeviceInfoTracker.collectDeviceInfo: its public fields keep
 * values that must outlive a suspension, and label records the resume point. invokeSuspend stores
 * the value it was resumed with in result and calls collectDeviceInfo again, passing this
 * continuation and null as the first argument.
 */
package app.di10;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import device.identity.DeviceIdProvider;

import tuples.Pair;

public final class PagingFetchContinuation extends ContinuationImpl {
    public DeviceIdProvider idProvider;
    public Pair[] pairs;
    public DeviceInfoTracker receiver;
    public String key;
    public Pair[] remainingPairs;
    public String value;
    public int index;
    public Object result;
    public int label;
    public final DeviceInfoTracker tracker;

    public PagingFetchContinuation(DeviceInfoTracker deviceInfoTracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = deviceInfoTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.tracker.collectDeviceInfo(null, this);
    }
}
