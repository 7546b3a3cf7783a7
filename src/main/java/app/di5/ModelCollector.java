/*
 * Flow collector that hands each emitted value to its EpaperViewModel and returns Unit at once,
 * without suspending. Modes 0 and 1 both cast the value to Result and pass it to applyResult. Any
 * other mode, including the 2 set by the one-argument constructor, writes the value directly into
 * uiStateLiveData.
 */
package app.di5;

import app.result.Result;

import coroutine.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import runtime.Unit;

public final class ModelCollector implements FlowCollector {
    public final int mode;
    public final EpaperViewModel owner;

    public ModelCollector(EpaperViewModel owner) {
        this.mode = 2;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    final Result result = (Result) value;
                    EpaperViewModel.applyResult(owner, result);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    final Result result = (Result) value;
                    EpaperViewModel.applyResult(owner, result);
                    return Unit.INSTANCE;
                }
            default:
                {
                    final Result uiState = (Result) value;
                    // LiveData.setValue must be called on the main thread, so this mode depends on
                    // the flow being collected there.
                    owner.uiStateLiveData.setValue(uiState);
                    return Unit.INSTANCE;
                }
        }
    }

    public ModelCollector(EpaperViewModel owner, String label, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
