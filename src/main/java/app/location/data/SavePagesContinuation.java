/*
 * Continuation frame for LocationRepository.loadMergedCities, keeping the resume result, a step
 * label and a saved items list.
 */
package app.location.data;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SavePagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationRepository owner;
    public List items;

    public SavePagesContinuation(LocationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters loadMergedCities with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.loadMergedCities(this);
    }
}
