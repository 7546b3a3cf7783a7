/*
 * Forwards values from a flow into QrInfoViewModel state, with kind choosing the target: kind 0
 * updates the title holder and any other kind updates the info holder. Both paths return Unit
 * without suspending.
 */
package app.factory;

import app.result.Result;
import app.result.Success;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class QrScanStateCollector implements FlowCollector {
  public final int kind;
  public final QrInfoViewModel owner;

  public QrScanStateCollector(QrInfoViewModel owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    switch (this.kind)
    {
      case 0:
        Result result = (Result) obj;
        // Only Success results reach the title; any other Result subtype is dropped, so the title
        // keeps its last successful value.
        if (result instanceof Success) {
          QrInfoViewModel qrInfoViewModel = this.owner;
          qrInfoViewModel.mutableQrInfoTitle.setValue(result);
        }
        return Unit.INSTANCE;
      default:
        Result result2 = (Result) obj;
        // Every result, successful or not, is published unchanged.
        this.owner.mutableQrInfo.setValue(result2);
        return Unit.INSTANCE;
    }
  }
}
