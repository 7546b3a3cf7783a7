/*
 * Coroutine body that checks one location Result. On Success it enqueues FetchAdCustomParamWorker
 * with the owner's app context. It then launches ObserveGpsUpdatesCoroutine in the owner's
 * viewModelScope, handing it a SuccessUpdateLambda that holds the owner and the result. On Failure
 * it sets the owner's mutableLocationMessage to an ErrorGpsLocation wrapping the error. create and
 * invoke follow the same pattern as the other collectors: a fresh instance holds the emitted value
 * and runs once.
 */
package app.locationselection2;

import androidx.lifecycle.ViewModelKt;

import callbacks.SuccessUpdateLambda;
import app.flow.continuations.ErrorGpsLocation;
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import logging.Logger;
import logging.LoggerHolder;
import app.result.Failure;
import app.result.Result;
import app.result.Success;
import text.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;

public final class LocationUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSelectionViewModel owner;
    /**
     * Filled by create. invokeSuspend casts it to Result, so a null value falls through both
     * branches after being logged.
     */
    public Object value;

    public LocationUpdateCollector(LocationSelectionViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LocationUpdateCollector lambda = new LocationUpdateCollector(this.owner, continuation);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationUpdateCollector lambda = (LocationUpdateCollector) this.create((Result) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Result result = (Result)this.value;
        Logger logger = LoggerHolder.logger;
        if(LoggerHolder.loggers.length > 0) {
            logger.log(2, null, StringUtils.concat("GPS : check validation : ", result));
        }
        if(result instanceof Success) {
            LocationSelectionViewModel viewModel = this.owner;
            // The worker is enqueued before the observing coroutine is launched. It is enqueued on
            // every Success, so repeated successes enqueue it repeatedly.
            FetchAdCustomParamWorker.Companion.enqueue(viewModel.appContext);
            LocationSelectionViewModel scopeOwner = this.owner;
            SuccessUpdateLambda onSuccess = new SuccessUpdateLambda(2, scopeOwner, result);
            // Launching in the owner's viewModelScope ties the observer's lifetime to that scope.
            // This body returns right away instead of waiting for the observer.
            CoroutineLauncher.launch(3, ViewModelKt.getViewModelScope(scopeOwner), null, new ObserveGpsUpdatesCoroutine(scopeOwner, onSuccess, null));
        }
        else if(result instanceof Failure) {
            this.owner.mutableLocationMessage.setValue(new ErrorGpsLocation(((Failure)result).error));
        }
        return Unit.INSTANCE;
    }
}
