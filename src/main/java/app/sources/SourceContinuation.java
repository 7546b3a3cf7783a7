/*
 * Coroutine continuation for CheckAndSaveVideoUseCase.checkAndSave, carrying a SourceParams next
 * to result and label; resuming calls checkAndSave again with null and itself.
 */
package app.sources;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public SourceParams params;

    public Object result;

    public int label;

    public final CheckAndSaveVideoUseCase useCase;

    public SourceContinuation(CheckAndSaveVideoUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, e.g. label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.checkAndSave(null, this);
    }
}
