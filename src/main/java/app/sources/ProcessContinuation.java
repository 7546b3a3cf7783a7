/*
 * Coroutine continuation for RecordArticleVideoClickUseCase.recordClick, carrying a
 * StoryViewedParam next to result and label; resuming calls recordClick again with null and
 * itself.
 */
package app.sources;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public StoryViewedParam param;

    public Object result;

    public int label;

    public final RecordArticleVideoClickUseCase useCase;

    public ProcessContinuation(RecordArticleVideoClickUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.recordClick(null, this);
    }
}
