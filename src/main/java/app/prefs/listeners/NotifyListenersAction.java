/*
 * Coroutine body that reports one changed preference key to every listener held by a
 * SharedPrefsStore. create binds a copy of the key and store to the given scope, and invoke builds
 * it and runs it once with Unit. It finishes in one step and never suspends.
 */
package app.prefs.listeners;

import coroutines.CoroutineLauncher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class NotifyListenersAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String key;
    public final SharedPrefsStore registry;

    public NotifyListenersAction(String str, SharedPrefsStore sharedPrefsStore, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.registry = sharedPrefsStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotifyListenersAction notifyListenersAction = new NotifyListenersAction(this.key, this.registry, continuation);
        notifyListenersAction.scope = obj;
        return notifyListenersAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyListenersAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String str = this.key;
        // A null key notifies nobody and skips even the cancellation check.
        if (str != null) {
            // A cancelled scope throws here, before any listener is called.
            CoroutineLauncher.ensureActive(coroutineScope.getCoroutineContext());
            // Listeners are called in the collection's iteration order, each with the same key.
            for (SharedPrefListener listener : this.registry.listeners) {
                listener.onSharedPrefChanged(str);
            }
        }
        return Unit.INSTANCE;
    }
}
