/*
 * Lets a suspended SaveSavedGeoAddress.execute call pick up again on the owner it was created for.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for SaveSavedGeoAddress.execute; result and label persist.
 */
public final class SaveGeoAddressContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveSavedGeoAddress owner;

    public SaveGeoAddressContinuation(SaveSavedGeoAddress saveSavedGeoAddress, ContinuationImpl continuation) {
        super(continuation);
        this.owner = saveSavedGeoAddress;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then re-enters execute with null and this continuation,
        // leaving the resumed value in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
