/*
 * Coroutine body that handles one address Result. It logs the result, then on Success stores the
 * carried value in the owner's mutableAddressState. On Failure it sets that state to null and
 * reports the error to the owner's telemetry, with the current time in milliseconds. create makes
 * a fresh instance bound to a continuation and holding the emitted value. invoke builds that
 * instance and runs its body once, then returns Unit.
 */
package app.locationselection2;

import kotlin.coroutines.Continuation;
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

public final class AddressUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationSelectionViewModel owner;
    /**
     * Set only by create on the new instance. invokeSuspend casts it to Result, so it must hold
     * one before the body runs.
     */
    public Object value;

    public AddressUpdateCollector(LocationSelectionViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddressUpdateCollector lambda = new AddressUpdateCollector(this.owner, continuation);
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-null obj of any type other than Result makes this cast throw ClassCastException
        // before any work is done.
        AddressUpdateCollector lambda = (AddressUpdateCollector) this.create((Result) obj, (Continuation) obj2);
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
        // The message is built and logged only when at least one logger is registered, so no
        // concatenation happens otherwise.
        if(LoggerHolder.loggers.length > 0) {
            logger.log(2, null, StringUtils.concat("GPS : address update : ", result));
        }
        if(result instanceof Success) {
            this.owner.mutableAddressState.setValue(((Success)result).value);
        }
        else if(result instanceof Failure) {
            this.owner.mutableAddressState.setValue(null);
            this.owner.locationSelectionTelemetry.trackGpsFetched(System.currentTimeMillis(), null, ((Failure)result).error);
        }
        return Unit.INSTANCE;
    }
}
