/*
 * Holds the suspended state of DataSyncTask.saveBottomSheets, with a slot that keeps the bottom
 * sheet list across a suspension. On resume it records the outcome, flags label and re-enters that
 * method.
 */
package app.bottomsheet;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BottomSheetFetchContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public List bottomSheets;
  public final DataSyncTask owner;

  public BottomSheetFetchContinuation(DataSyncTask dataSyncTask, ContinuationImpl continuation) {
    super(continuation);
    this.owner = dataSyncTask;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.saveBottomSheets(null, this);
  }
}
