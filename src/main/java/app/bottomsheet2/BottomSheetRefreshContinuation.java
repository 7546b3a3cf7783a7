/*
 * Continuation that re-enters RefreshBottomSheetDataWorker.executeWork after a suspension,
 * carrying the resumed value in result and a flagged label.
 */
package app.bottomsheet2;

import com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BottomSheetRefreshContinuation extends ContinuationImpl
{

    public int label;
    public Object result;
    public final RefreshBottomSheetDataWorker worker;

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Stored before re-entry so executeWork can read the value the suspension produced.
        result = obj;
        // Sign bit marks the continuation as being resumed
        label = label | 0x80000000;
        // Passes itself back, so executeWork continues with this same state object.
        return worker.executeWork(this);
    }

    public BottomSheetRefreshContinuation(RefreshBottomSheetDataWorker refreshbottomsheetdataworker, ContinuationImpl completion)
    {
        super(completion);
        worker = refreshbottomsheetdataworker;
    }
}
