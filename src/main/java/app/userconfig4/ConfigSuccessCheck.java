/*
 * Suspend lambda over two arguments that reports whether a Result has finished. create builds a
 * fresh instance holding the Result, and invoke runs that instance at once with Unit.
 * invokeSuspend answers true for a Success or a Failure and false for any other Result.
 */
package app.userconfig4;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.Failure;
import app.result.Result;
import app.result.Success;

public final class ConfigSuccessCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public ConfigSuccessCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each Result in its own result field; arity 2 matches the
        // Result and Continuation arguments.
        ConfigSuccessCheck configSuccessCheck = new ConfigSuccessCheck(2, continuation);
        configSuccessCheck.result = obj;
        return configSuccessCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigSuccessCheck) create((Result) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed kotlin.Result, its exception is rethrown here before the
        // check runs.
        kotlin.ResultKt.throwOnFailure(obj);
        Result obj2 = (Result) this.result;
        // A Loading value or a null result fails both instanceof tests, so the answer is false.
        return Boolean.valueOf((obj2 instanceof Success) || (obj2 instanceof Failure));
    }
}
